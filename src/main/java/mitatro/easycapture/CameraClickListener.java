package mitatro.easycapture;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Listener for when the user clicks on the button to start the camera.
 */
final class CameraClickListener implements View.OnClickListener {

    /**
     * Activity to show the camera in.
     */
    private Clap_HomeActivity activity;

    /**
     * Generates a listener to show the camera when the user presses a
     * button.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    CameraClickListener(Clap_HomeActivity activity) {
        // onClick starts the camera activity right after starting the push animation. It does not
        // wait for the animation, so the new screen may cover it before it ends.
        this.activity = activity;
    }

    /**
     * Plays an animation and starts the camera activity.
     *
     * @param    view    Clicked button.
     */
    @Override
    public final void onClick(View view) {

        //Play animation.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));

        //Start the camera activity.
        activity.startActivity(new Intent(activity, Clap_CameraActivity1.class));

    }

}
