package mitatro.easycapture;

import android.view.View;
import android.widget.Toast;

/**
 * Listener for the save dialog's yes button: saves the picture with its stickers.
 */
final class SaveYesClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    SaveYesClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Saves the photo with its stickers as shown, closes the save dialog and says so.
     */
    public final void onClick(View view) {
        this.editor.editBitmap = Clap_ActivityEditor.captureScreen();
        this.editor.saveImage();
        this.editor.deleteDialog.dismiss();
        Toast.makeText(this.editor, "Picture saved", Toast.LENGTH_SHORT).show();
    }
}
