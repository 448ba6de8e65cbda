package mitatro.easycapture;

/**
 * Runnable to re-layout the element contents.
 */
final class LayoutRunnable implements Runnable {

    /**
     * View, on which the contents will be re-layouted.
     */
    private Clap_HorizontalView view;

    /**
     * Generates the runnable object.
     *
     * @param   view    View, on which the contents will be layouted.
     */
    LayoutRunnable(Clap_HorizontalView view) {
        // This wraps requestLayout as a Runnable so a layout pass can be scheduled rather than
        // requested directly. It holds the view until run.
        this.view = view;
    }

    /**
     * Requests a new layout of the view.
     */
    @Override
    public final void run() {

        //Run layout process.
        view.requestLayout();

    }

}
