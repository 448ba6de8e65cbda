package mitatro.easycapture;

import android.view.View;

/**
 * Switches clap detection off and on. The activity's ready flag holds the state, which
 * RecordTimerTask reads.
 */
final class ClapClickListener
        implements View.OnClickListener
{
    private Clap_CameraActivity1 cameraActivity;

    ClapClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Toggles ready and shows the new state on the button.
     */
    public final void onClick(View view)
    {
        cameraActivity.ready = !cameraActivity.ready;
        cameraActivity.btnClap.setImageResource(cameraActivity.ready ? R.drawable.clap_on_button1 : R.drawable.clap_off_button1);
    }
}
