/*
 * Runnable that decodes the lookup drawable at resourceIds index 2 and stores the resulting
 * texture id in thirdLookup. It must run where a GL context is current, and it needs at least
 * three entries in resourceIds.
 */
package mitatro.easycapture.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

final class ThirdLookupLoader implements Runnable {
    private ImageHost filter;

    ThirdLookupLoader(ImageHost filter) {
        this.filter = filter;
    }

    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.filter.context.getResources(), this.filter.resourceIds.get(2));
        this.filter.thirdLookup = OpenGlUtils.loadTexture(bitmap, -1, true);
    }
}
