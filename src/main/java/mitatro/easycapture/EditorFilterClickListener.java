/*
 * Applies the filter matching a tapped category view to the editor's original bitmap and shows the
 * result. onClick finds the view's index i in categoryLayouts, stores i - 1 in the static
 * selectedIndex, and runs the GPU filter at that index. It puts the filtered bitmap in
 * CaptureApplication.sharedBitmap and in the main image view.
 */
package mitatro.easycapture;

import android.graphics.Bitmap;
import android.view.View;

final class EditorFilterClickListener implements View.OnClickListener {
    private Clap_ActivityEditor editor;

    EditorFilterClickListener(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View view) {
        for(int i = 1; i < this.editor.categoryLayouts.size(); ++i) {
            if (view == this.editor.categoryLayouts.get(i)) {
                Bitmap bitmap = Clap_ActivityEditor.getEmptyBitmap(this.editor);
                // Example: tapping the view at index 3 selects filters.get(2); the loop starts at
                // 1, so the view at index 0 never matches.
                Clap_ActivityEditor.selectedIndex = i - 1;
                if (i != 0) {
                    bitmap = Clap_ActivityEditor.getEmptyBitmap(this.editor);
                }

                CaptureApplication.sharedBitmap = bitmap;
                this.editor.gpuImage.setFilter(this.editor.filters.get(Clap_ActivityEditor.selectedIndex));
                this.editor.gpuImage.setImage(this.editor.originalBitmap);
                CaptureApplication.sharedBitmap = this.editor.gpuImage.getBitmapWithFilterApplied();
                this.editor.mainImage.setImageBitmap(CaptureApplication.sharedBitmap);
            }
        }

    }
}
