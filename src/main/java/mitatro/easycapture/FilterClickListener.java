package mitatro.easycapture;

import android.hardware.Camera;
import android.view.View;

import java.util.List;

/**
 * Steps the colour effect through the ones the camera supports.
 */
final class FilterClickListener
        implements View.OnClickListener
{
    private Clap_CameraActivity1 cameraActivity;

    FilterClickListener(Clap_CameraActivity1 activity) {
        cameraActivity = activity;
    }

    /**
     * Moves cameraEffect to the next supported effect, wrapping after the last, applies it and
     * shows on the button whether an effect is on. Does nothing without a camera or effects.
     */
    public final void onClick(View view)
    {
        Camera camera = cameraActivity.getCamera();
        if(camera == null) return;
        List<String> effects = camera.getParameters().getSupportedColorEffects();
        if(effects == null || effects.isEmpty()) return;
        // An effect not in the list (indexOf gives -1) moves to the first one.
        int next = (effects.indexOf(cameraActivity.cameraEffect) + 1) % effects.size();
        cameraActivity.cameraEffect = effects.get(next);
        cameraActivity.applySettings();
        cameraActivity.btnFilter.setImageResource(Camera.Parameters.EFFECT_NONE.equals(cameraActivity.cameraEffect)
                ? R.drawable.no_filter_button1 : R.drawable.filter_button1);
    }
}
