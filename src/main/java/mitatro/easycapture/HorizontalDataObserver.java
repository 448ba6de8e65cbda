package mitatro.easycapture;

import android.database.DataSetObserver;

/**
 * Data set observer for the horizontal view.
 */
final class HorizontalDataObserver extends DataSetObserver {

    /**
     * View to show the items on.
     */
    private Clap_HorizontalView view;

    /**
     * Generates a new data observer for the view.
     *
     * @param    view    View, that gets the data observer assigned.
     */
    HorizontalDataObserver(Clap_HorizontalView view) {
        // onInvalidated resets the view before requesting a layout. onChanged only sets the
        // data-changed flag, under the same view lock that HorizontalGestureListener.onScroll
        // uses, and calls no reset.
        this.view = view;
    }

    /**
     * Invalidate view and reset.
     */
    @Override
    public final void onInvalidated() {

        //Clean up layout.
        view.reset();

        //Repaint view.
        view.invalidate();

        //Build layout again.
        view.requestLayout();

    }

    /**
     * Data changed.
     *
     * Mark the data as changed and rebuild the horizontal view.
     */
    @Override
    public final void onChanged() {

        //Wait until done.
        synchronized (view) {

            //Mark data as changed.
            Clap_HorizontalView.setDataChanged(view, true);

            //Repaint the view.
            view.invalidate();

            //Layout the contents again.
            view.requestLayout();

        }

    }

}
