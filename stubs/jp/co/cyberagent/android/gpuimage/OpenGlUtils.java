/*
 * Stands in for the GPUImage OpenGL renderer's texture helper (OpenGlUtils). No OpenGL runs here:
 * a "loaded" texture is only given a new id.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Loads bitmaps as textures.
 */
public final class OpenGlUtils {
    private static int lastId;

    /**
     * Loads the bitmap into the texture usedId, or into a new texture when usedId is -1, and
     * returns its id; recycles the bitmap when recycle is true.
     */
    public static synchronized int loadTexture(Bitmap bitmap, int usedId, boolean recycle) {
        int id = usedId == -1 ? ++lastId : usedId;
        if (recycle) {
            bitmap.recycle();
        }
        return id;
    }
}
