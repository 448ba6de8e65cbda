package mitatro.easycapture;

/**
 * Runs on the UI thread after a clap: clicks the capture button, so the capture takes the same
 * path as a tap on it.
 */
final class ClapCaptureRunnable
        implements Runnable
{
    private Clap_CameraActivity1 cameraActivity;

    ClapCaptureRunnable(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Does nothing if a capture started, or clap detection was switched off, since the clap was
     * heard.
     */
    public final void run()
    {
        if(cameraActivity.ready && !cameraActivity.recording) {
            cameraActivity.btnCapture.performClick();
        }
    }
}
