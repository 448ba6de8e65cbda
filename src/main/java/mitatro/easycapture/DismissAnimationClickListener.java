/*
 * Click handler for the editor's delete dialog: it plays the button_push animation on the tapped
 * view and dismisses the dialog.
 */
package mitatro.easycapture;

import android.view.View;
import android.view.animation.AnimationUtils;

final class DismissAnimationClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    DismissAnimationClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.editor, R.anim.button_push));
        this.editor.deleteDialog.dismiss();
    }
}
