/*
 * Tracks device tilt and switches the camera activity's orientation string between portrait and
 * landscape, calling rotateButtons on each switch.
 */
package mitatro.easycapture;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class OrientationChangeListener
        extends OrientationEventListener
{

    private Clap_CameraActivity1 cameraActivity;

    OrientationChangeListener(Clap_CameraActivity1 activity, Context context, int i) {
        super(context, SensorManager.SENSOR_DELAY_GAME);
        cameraActivity = activity;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        // Portrait is entered within 45 degrees of upright (315-359 or 0-45) and landscape only
        // within 226-314. Angles between these bands, and the unknown reading -1, leave the state
        // unchanged, so small wobbles do not toggle it.
        if(cameraActivity.orientation.equalsIgnoreCase("landscape") &&
                ((degrees >= 315 && degrees < 360) || (degrees >= 0 && degrees <= 45))) {
            cameraActivity.orientation = "portrait";
            cameraActivity.rotateButtons();
        } else if(cameraActivity.orientation.equalsIgnoreCase("portrait") && degrees < 315 && degrees > 225) {
            cameraActivity.orientation = "landscape";
            cameraActivity.rotateButtons();
        }
    }
}
