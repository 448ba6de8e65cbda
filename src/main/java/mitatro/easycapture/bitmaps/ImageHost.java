package mitatro.easycapture.bitmaps;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A shader filter that reads up to five lookup images besides the photo: the ids added with
 * addLookup are loaded as textures when the filter is initialised, and bound in the order added
 * to inputImageTexture2 to 6 of the shader each time it draws.
 */
public class ImageHost extends GPUImageFilter {
    Context context;
    // Drawable ids of the lookup images, in the order of the shader's samplers.
    List<Integer> resourceIds = new ArrayList<Integer>();
    // Texture ids of the lookup images, -1 until loaded; the loaders set them.
    int firstLookup = -1;
    int secondLookup = -1;
    int thirdLookup = -1;
    int thirdBitmap = -1;
    int fourthBitmap = -1;

    public ImageHost(Context context, String fragmentShader) {
        super(fragmentShader);
        this.context = context;
    }

    /**
     * Adds a lookup image; the next free sampler from inputImageTexture2 on reads it.
     */
    protected final void addLookup(int resourceId) {
        this.resourceIds.add(resourceId);
    }

    /**
     * Queues one loader for each id added, to run at the first draw.
     */
    @Override
    protected void onInit() {
        super.onInit();
        int count = this.resourceIds.size();
        if (count > 0) {
            runOnDraw(new FirstLookupLoader(this));
        }
        if (count > 1) {
            runOnDraw(new SecondLookupLoader(this));
        }
        if (count > 2) {
            runOnDraw(new ThirdLookupLoader(this));
        }
        if (count > 3) {
            runOnDraw(new ThirdBitmapLoader(this));
        }
        if (count > 4) {
            runOnDraw(new FourthBitmapLoader(this));
        }
    }

    /**
     * Binds each loaded lookup texture to its sampler, inputImageTexture2 for the first.
     */
    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        int[] textures = {this.firstLookup, this.secondLookup, this.thirdLookup, this.thirdBitmap, this.fourthBitmap};
        for (int i = 0; i < this.resourceIds.size(); i++) {
            bindTexture("inputImageTexture" + (i + 2), textures[i]);
        }
    }
}
