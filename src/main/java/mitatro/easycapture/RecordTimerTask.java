package mitatro.easycapture;

import android.media.MediaRecorder;
import android.util.Log;

import java.util.TimerTask;

/**
 * Timer-thread task that listens for a clap. A loud sound on the microphone starts the same
 * countdown capture as the capture button.
 */
final class RecordTimerTask
        extends TimerTask
{
    /**
     * Loudest level since the previous tick that counts as a clap. The recorder reports levels up
     * to 32767.
     */
    static final int CLAP_THRESHOLD = 18000;

    final Clap_CameraActivity1 cameraActivity;

    RecordTimerTask(Clap_CameraActivity1 activity) {
        super();
        cameraActivity = activity;
    }

    /**
     * Reads the recorder's max amplitude when clap detection is on (ready) and no capture is under
     * way (recording). A clap clicks the capture button on the UI thread.
     */
    public final void run()
    {
        MediaRecorder recorder = cameraActivity.recorder;
        if(!cameraActivity.ready || cameraActivity.recording || recorder == null) return;
        try
        {
            // getMaxAmplitude returns the loudest level since its last call, so each tick hears
            // the whole second before it.
            if(recorder.getMaxAmplitude() > CLAP_THRESHOLD) {
                cameraActivity.runOnUiThread(new ClapCaptureRunnable(cameraActivity));
            }
        }
        catch(Exception exception)
        {
            // The recorder can be released on the UI thread while this tick reads it.
            Log.e(cameraActivity.getString(R.string.app_name), exception.toString());
        }
    }
}
