/*
 * Runnable that decodes the lookup drawable at resourceIds index 1 and stores its OpenGL texture
 * id in secondLookup. resourceIds must have at least two entries when this runs.
 */
package mitatro.easycapture.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

final class SecondLookupLoader implements Runnable {
    private ImageHost filter;

    SecondLookupLoader(ImageHost filter) {
        this.filter = filter;
    }

    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.filter.context.getResources(), this.filter.resourceIds.get(1));
        // -1 asks OpenGlUtils for a new texture, and true lets it recycle the decoded bitmap after
        // upload.
        this.filter.secondLookup = OpenGlUtils.loadTexture(bitmap, -1, true);
    }
}
