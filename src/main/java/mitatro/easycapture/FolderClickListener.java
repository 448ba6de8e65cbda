package mitatro.easycapture;

import android.content.Intent;
import android.view.View;

/**
 * Click listener to open the folder activity.
 */
final class FolderClickListener implements View.OnClickListener {

    /**
     * Activity to start the folder activity from.
     */
    private Clap_HomeActivity activity;

    /**
     * Creates a click listener to show the stored folder.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    FolderClickListener(Clap_HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the folder activity.
     *
     * @param    view    Just an empty placeholder for the view that was
     *                    clicked.
     */
    @Override
    public final void onClick(View view) {
        // This sets no intent flags and plays no animation, unlike the camera button, so each
        // click sends a fresh start request for the folder activity.
        activity.startActivity(new Intent(activity, Clap_FolderActivity.class));
    }

}
