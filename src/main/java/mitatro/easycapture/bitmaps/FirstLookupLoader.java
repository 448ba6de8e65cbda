/*
 * Runnable that decodes the host filter's first lookup drawable (resourceIds index 0) and uploads
 * it as an OpenGL texture stored in firstLookup. Because OpenGlUtils issues GL calls, it needs a
 * current GL context.
 */
package mitatro.easycapture.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

final class FirstLookupLoader implements Runnable {
    private ImageHost filter;

    FirstLookupLoader(ImageHost filter) {
        this.filter = filter;
    }

    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.filter.context.getResources(), this.filter.resourceIds.get(0));
        this.filter.firstLookup = OpenGlUtils.loadTexture(bitmap, -1, true);
    }
}
