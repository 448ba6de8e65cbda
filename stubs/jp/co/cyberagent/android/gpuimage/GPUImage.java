/*
 * Stands in for the GPUImage OpenGL renderer's front class (GPUImage). No OpenGL runs here: the
 * filter is initialised and drawn without GL, so its queued tasks run, and the image comes back
 * as a copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Renders one image through one filter.
 */
public class GPUImage {
    private GPUImageFilter filter;
    private Bitmap image;

    /**
     * The context is only needed for GL setup, which does not happen here.
     */
    public GPUImage(Context context) {
    }

    /**
     * Sets the filter that getBitmapWithFilterApplied() renders through.
     */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Sets the image that getBitmapWithFilterApplied() renders.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Initialises the filter once and draws it, then returns a new bitmap of the image.
     */
    public Bitmap getBitmapWithFilterApplied() {
        if (this.filter != null) {
            this.filter.init();
            this.filter.draw();
        }
        return this.image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
