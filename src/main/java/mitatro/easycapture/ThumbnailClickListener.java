package mitatro.easycapture;

import android.view.View;

/**
 * Opens the editor with the last photo taken.
 */
final class ThumbnailClickListener
        implements View.OnClickListener
{
    private Clap_CameraActivity1 cameraActivity;

    ThumbnailClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Hands previewBitmap to the editor through CaptureApplication.sharedBitmap.
     */
    public final void onClick(View view)
    {
        CaptureApplication.sharedBitmap = cameraActivity.previewBitmap;
        cameraActivity.openEditor();
    }
}
