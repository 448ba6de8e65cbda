/*
 * Application subclass whose static sharedBitmap carries the current edited image between classes.
 */
package mitatro.easycapture;

import android.app.Application;
import android.graphics.Bitmap;

public final class CaptureApplication extends Application  {
    public static Bitmap sharedBitmap;
}
