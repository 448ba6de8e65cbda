package mitatro.easycapture;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    ResetClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Passes false to the selected sticker, if any, before the editor is reset.
     */
    public final void onClick(View view) {
        if(Clap_ActivityEditor.selectedSticker != null) {
            Clap_ActivityEditor.selectedSticker.a(false);
        }

        Clap_ActivityEditor.resetEditor(this.editor);
    }
}
