package mitatro.easycapture;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    ResetClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Passes false to the selected sticker, if any, before the save dialog is shown.
     */
    public final void onClick(View view) {
        if(Clap_ActivityEditor.selectedSticker != null) {
            Clap_ActivityEditor.selectedSticker.setInEdit(false);
        }

        Clap_ActivityEditor.showSaveDialog(this.editor);
    }
}
