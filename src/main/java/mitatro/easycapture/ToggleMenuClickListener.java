package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.view.View;

final class ToggleMenuClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    ToggleMenuClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE; WrongConstant is suppressed because raw ints are
     * passed.
     */
    @SuppressLint({"WrongConstant"}) public final void onClick(View view) {
        if(Clap_ActivityEditor.selectedSticker != null) {
            Clap_ActivityEditor.selectedSticker.setInEdit(false);
        }

        // The eye and category lists are always hidden before the filter scroll is toggled.
        this.editor.eyeSelectList.setVisibility(8);
        this.editor.categoryLayout.setVisibility(8);
        if(this.editor.filterScroll.getVisibility() == 8) {
            this.editor.filterScroll.setVisibility(0);
            // Fill the filter list only the first time it is shown
            if(this.editor.filterList.getChildCount() <= 0) {
                new FilterListLoader(this.editor).execute();
            }

            // Returning skips the hide below, so each tap flips the filter scroll between shown
            // and hidden.
            return;
        }

        this.editor.filterScroll.setVisibility(8);
    }
}
