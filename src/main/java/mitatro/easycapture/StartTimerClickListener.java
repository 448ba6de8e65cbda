/*
 * Starts the self-timer on click: it disables the controls and, unless a countdown is already
 * running, marks recording and schedules a CountdownTask to fire at once and then every second.
 */
package mitatro.easycapture;

import android.view.View;

import java.util.Timer;

final class StartTimerClickListener
        implements View.OnClickListener
{
    final Clap_CameraActivity1 cameraActivity;
    StartTimerClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    public final void onClick(View view)
    {
        cameraActivity.disableButtons();
        cameraActivity.btnCapture.setEnabled(false);
        if(!cameraActivity.recording) {
            // Setting recording before scheduling makes any repeat tap during the countdown only
            // disable the buttons again.
            cameraActivity.recording = true;
            cameraActivity.delayTimer = new Timer();
            cameraActivity.delayTimer.schedule(new CountdownTask(this), 0L, 1000L);
            cameraActivity.stopRecording();
        }
    }
}
