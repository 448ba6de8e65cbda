package mitatro.easycapture;

import android.view.View;

final class ToggleMenuClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    ToggleMenuClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Shows or hides the filter list, filling it the first time it shows.
     */
    public final void onClick(View view) {
        if(Clap_ActivityEditor.selectedSticker != null) {
            Clap_ActivityEditor.selectedSticker.setInEdit(false);
        }

        // The eye and category lists are always hidden before the filter scroll is toggled.
        this.editor.eyeSelectList.setVisibility(View.GONE);
        this.editor.categoryLayout.setVisibility(View.GONE);
        if(this.editor.filterScroll.getVisibility() == View.GONE) {
            this.editor.filterScroll.setVisibility(View.VISIBLE);
            // Fill the filter list only the first time it is shown
            if(this.editor.filterList.getChildCount() <= 0) {
                new FilterListLoader(this.editor).execute();
            }

            // Returning skips the hide below, so each tap flips the filter scroll between shown
            // and hidden.
            return;
        }

        this.editor.filterScroll.setVisibility(View.GONE);
    }
}
