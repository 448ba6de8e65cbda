package mitatro.easycapture;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Background task that fills the editor's filter list: item 0 shows the photo as it is, then one
 * item per filter in filterNames order, each a thumbnail and the filter's name. The thumbnails are
 * made in the background, the views on the UI thread.
 */
final class FilterListLoader extends AsyncTask<Void, Void, Bitmap[]> {
    // Height in pixels of the scaled copy of the photo that the thumbnails are made from.
    private static final int THUMB_HEIGHT = 128;

    private Clap_ActivityEditor editor;

    FilterListLoader(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    /**
     * Scales the photo down, then runs the small copy through each filter; index 0 is the
     * unfiltered copy, index i the one through filter i - 1.
     */
    protected final Bitmap[] doInBackground(Void... params) {
        Bitmap photo = this.editor.originalBitmap;
        int width = THUMB_HEIGHT * photo.getWidth() / photo.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(photo, width, THUMB_HEIGHT, true);
        Bitmap[] thumbnails = new Bitmap[this.editor.filters.size() + 1];
        thumbnails[0] = small;
        GPUImage renderer = new GPUImage(this.editor);
        renderer.setImage(small);
        for (int i = 0; i < this.editor.filters.size(); i++) {
            renderer.setFilter(this.editor.filters.get(i));
            thumbnails[i + 1] = renderer.getBitmapWithFilterApplied();
        }
        return thumbnails;
    }

    /**
     * Adds one item per thumbnail to filterList and to categoryLayouts, in the same order, each
     * with the editor's itemClickListener.
     */
    protected final void onPostExecute(Bitmap[] thumbnails) {
        LayoutInflater inflater = LayoutInflater.from(this.editor);
        this.editor.categoryLayouts = new ArrayList<LinearLayout>();
        for (int i = 0; i < thumbnails.length; i++) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.clap_filter_item, this.editor.filterList, false);
            ((ImageView) item.findViewById(R.id.filter_thumb)).setImageBitmap(thumbnails[i]);
            ((TextView) item.findViewById(R.id.filter_name)).setText(i == 0 ? "Original" : this.editor.filterNames[i - 1]);
            item.setOnClickListener(this.editor.itemClickListener);
            this.editor.categoryLayouts.add(item);
            this.editor.filterList.addView(item);
        }
    }
}
