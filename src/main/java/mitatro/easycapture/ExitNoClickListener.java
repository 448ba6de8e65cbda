package mitatro.easycapture;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the exit screen's no button: goes back home, as Back does.
 */
final class ExitNoClickListener implements View.OnClickListener {

    /**
     * Exit screen the button belongs to.
     */
    private AdExitActivity activity;

    /**
     * Creates the listener that opens the home screen.
     *
     * @param    activity    Instance of the AdExitActivity.
     */
    ExitNoClickListener(AdExitActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the home screen.
     *
     * @param    view    Clicked button.
     */
    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Clap_HomeActivity.class));
    }

}
