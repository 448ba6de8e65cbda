package mitatro.easycapture;

import android.view.View;

/**
 * Switches the flash on and off.
 */
final class FlashClickListener
        implements View.OnClickListener
{
    private Clap_CameraActivity1 cameraActivity;

    FlashClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Toggles flashOn, applies it to the camera and shows the new state on the button.
     */
    public final void onClick(View view)
    {
        cameraActivity.flashOn = !cameraActivity.flashOn;
        cameraActivity.applySettings();
        cameraActivity.btnFlash.setImageResource(cameraActivity.flashOn ? R.drawable.flash_button1 : R.drawable.no_flash_button1);
    }
}
