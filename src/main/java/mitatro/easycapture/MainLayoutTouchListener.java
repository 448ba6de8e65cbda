package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gets the touches on the photo that no sticker took.
 */
final class MainLayoutTouchListener implements View.OnTouchListener {
    private Clap_ActivityEditor editor;

    MainLayoutTouchListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Takes the selected sticker out of edit; the touch is not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        if (Clap_ActivityEditor.selectedSticker != null) {
            Clap_ActivityEditor.selectedSticker.setInEdit(false);
        }
        return false;
    }
}
