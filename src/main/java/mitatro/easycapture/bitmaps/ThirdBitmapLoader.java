package mitatro.easycapture.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

//loads the bitmap for the resource id at index 3 of the host
final class ThirdBitmapLoader implements Runnable {

    //reference to the image host
    private ImageHost host;

    /**
     * stores only the host; run reads its context and resourceIds later, so resourceIds needs a
     * non-null Integer at index 3 by then
     */
    ThirdBitmapLoader(ImageHost host) {
        this.host = host;
    }

    //decodes the third bitmap and stores the converted result on the host
    @Override
    public final void run() {
        //decode it from the app resources
        Bitmap bitmap = BitmapFactory.decodeResource(this.host.context.getResources(), this.host.resourceIds.get(3));
        //load it as a texture
        this.host.thirdBitmap = OpenGlUtils.loadTexture(bitmap, -1, true);
    }
}
