package mitatro.easycapture;

import android.view.View;

/**
 * Switches between the back camera (id 0) and the front camera (id 1).
 */
final class CameraSwitchClickListener
        implements View.OnClickListener
{
    private Clap_CameraActivity1 cameraActivity;

    CameraSwitchClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Stops recording, changes cameraId, then starts recording again, which opens the other
     * camera, shows its preview and applies the settings to it.
     */
    public final void onClick(View view)
    {
        cameraActivity.stopRecording();
        cameraActivity.cameraId = cameraActivity.cameraId == 0 ? 1 : 0;
        cameraActivity.startRecording();
    }
}
