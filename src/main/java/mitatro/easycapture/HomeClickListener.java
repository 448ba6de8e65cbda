package mitatro.easycapture;

import android.content.Intent;
import android.view.View;

/**
 * Listener that opens the home activity.
 */
final class HomeClickListener implements View.OnClickListener {

    /**
     * Activity to start the home activity from.
     */
    private FirstActivity activity;

    /**
     * Creates a listener to open the home activity when the user presses
     * a button.
     *
     * @param   activity    Instance of the FirstActivity.
     */
    HomeClickListener(FirstActivity activity) {

        //Save variables.
        this.activity = activity;

    }

    /**
     * Opens the home activity.
     *
     * @param   view    who called.
     */
    @Override
    public final void onClick(View view) {

        //Start changing activity.
        activity.startActivity(new Intent(activity, Clap_HomeActivity.class));

    }

}
