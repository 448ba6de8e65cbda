package mitatro.easycapture;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows and hides the editor's sticker list, and adds the sticker tapped in it over the photo.
 */
final class StickerButtonClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Clap_ActivityEditor editor;

    StickerButtonClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Shows the sticker list and hides the filter list, or hides the sticker list when it shows.
     * The list is filled the first time it shows.
     */
    public final void onClick(View view) {
        if (this.editor.categoryLayout.getVisibility() == View.VISIBLE) {
            this.editor.categoryLayout.setVisibility(View.GONE);
            this.editor.eyeSelectList.setVisibility(View.GONE);
            return;
        }

        this.editor.filterScroll.setVisibility(View.GONE);
        if (this.editor.iconIds == null) {
            this.editor.iconIds = new Integer[]{R.drawable.sticker_star, R.drawable.sticker_heart,
                    R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle,
                    R.drawable.sticker_diamond};
            this.editor.eyeSelectList.setAdapter(new CategoryAdapter(this.editor, this.editor.iconIds));
            this.editor.eyeSelectList.setOnItemClickListener(this);
        }
        this.editor.categoryLayout.setVisibility(View.VISIBLE);
        this.editor.eyeSelectList.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the sticker image at position over the photo.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Clap_ActivityEditor.addSticker(BitmapFactory.decodeResource(this.editor.getResources(), this.editor.iconIds[position]));
    }
}
