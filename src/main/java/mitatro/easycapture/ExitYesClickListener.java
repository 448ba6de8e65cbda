package mitatro.easycapture;

import android.view.View;

/**
 * Listener for the exit screen's yes button: leaves the app.
 */
final class ExitYesClickListener implements View.OnClickListener {

    /**
     * Exit screen the button belongs to.
     */
    private AdExitActivity activity;

    /**
     * Creates the listener that leaves the app.
     *
     * @param    activity    Instance of the AdExitActivity.
     */
    ExitYesClickListener(AdExitActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the exit screen and every screen beneath it in the task, home included.
     *
     * @param    view    Clicked button.
     */
    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
    }

}
