package mitatro.easycapture.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

//loads the bitmap for the resource id at index 4 of the host
final class FourthBitmapLoader implements Runnable {

    //reference to the image host
    private ImageHost host;

    /**
     * stores only the host; run reads its context and resourceIds later, so resourceIds needs a
     * non-null Integer at index 4 by then
     */
    FourthBitmapLoader(ImageHost host) {
        this.host = host;
    }

    //decodes the fourth bitmap and stores the converted result on the host
    @Override
    public final void run() {
        //decode it from the app resources
        Bitmap bitmap = BitmapFactory.decodeResource(this.host.context.getResources(), this.host.resourceIds.get(4));
        //load it as a texture
        this.host.fourthBitmap = OpenGlUtils.loadTexture(bitmap, -1, true);
    }
}
