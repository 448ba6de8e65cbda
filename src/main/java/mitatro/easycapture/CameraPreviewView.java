/*
 * Shows a live camera preview in a SurfaceView and keeps the latest frame as a Bitmap. The
 * constructor opens the camera and reads its supported sizes, and the surface callbacks then drive
 * it: surfaceCreated attaches the camera and sets focus and white balance, surfaceChanged picks
 * the preview size whose aspect ratio best matches the surface, a matching picture size and a
 * display rotation, then restarts the preview with PreviewFrameCallback attached, and
 * surfaceDestroyed releases the camera. The camera handle and the chosen camera id are static, so
 * every instance, releaseCamera and PreviewFrameCallback share them.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public final class CameraPreviewView
        extends SurfaceView
        implements SurfaceHolder.Callback
{

    /**
     * Static, so one camera handle is shared by all instances; each path that releases it here
     * also sets it back to null.
     */
    private static Camera camera;
    /**
     * Id of the opened camera; PreviewFrameCallback mirrors frames horizontally when this is 1.
     */
    static int cameraId;
    /**
     * Turns on the Log.v listings of supported and chosen sizes.
     */
    private static boolean debugLogging = true;
    private static final String debugTag = null;
    /**
     * Latest preview frame, replaced by PreviewFrameCallback on each frame.
     */
    Bitmap lastFrame;
    private Camera.Parameters cameraParameters;

    private Camera.PreviewCallback previewCallback;
    private android.arch.lifecycle.Lifecycle lifecycle;
    private Activity activity;
    private SurfaceHolder surfaceHolder;
    private Camera.Size previewSize;
    private List<Camera.Size> previewSizes;
    private Camera.Size pictureSize;
    private List<Camera.Size> pictureSizes;
    private int surfaceChangeCount;
    private boolean previewStarted;

    /**
     * Opens the camera and reads its size lists at construction, before any surface exists; the
     * preview itself only starts once surfaceChanged runs.
     */
    @SuppressLint({"NewApi", "LongLogTag"})
    public CameraPreviewView(Activity activity, int openCameraId, int orientationMode) {
        super(activity);
        previewCallback = new PreviewFrameCallback(this);
        lifecycle = null;
        surfaceChangeCount = 0;
        previewStarted = false;
        this.activity = activity;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Older Android releases need push buffers for camera preview. Newer releases ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Before API 9 only the default camera exists. An openCameraId not below the camera count
        // falls back to the default camera, id 0.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            cameraId = 0;
        } else if(Camera.getNumberOfCameras() > openCameraId) {
            Log.i("camera is greater than cameraid", "asfas");
            cameraId = openCameraId;
        } else {
            cameraId = 0;
        }

        // Camera.open(int) exists only from API 9; earlier releases use the no-argument form,
        // which opens the default back-facing camera.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            camera = Camera.open(cameraId);
        else
            camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode("continuous-picture");
        // Both lists are read once here; surfaceChanged chooses from them and removes from
        // previewSizes any size the preview refuses to start with.
        previewSizes = parameters.getSupportedPreviewSizes();
        pictureSizes = parameters.getSupportedPictureSizes();
    }

    /**
     * Returns the picture size equal in width and height to the given preview size; failing that,
     * the one whose width/height ratio is nearest, the first one winning a tie. Example: for a
     * 1920x1080 preview (ratio 1.78) with picture sizes 4000x3000 (1.33) and 3840x2160 (1.78), no
     * exact match exists and 3840x2160 is chosen. Returns null only when pictureSizes is empty.
     */
    private Camera.Size findClosestPictureSize(Camera.Size size)
    {
        Camera.Size comparison;
        Iterator<Camera.Size> sizeIter;
        for(sizeIter = pictureSizes.iterator(); sizeIter.hasNext(); )
        {
            comparison = sizeIter.next();
            if(comparison.equals(size))
                return comparison;
        }

        if(debugLogging)
            Log.v("CameraPreviewSample", "Same picture size not found.");
        Camera.Size nextsize;
        float previewRatio = (float)size.width / (float)size.height;
        Iterator<Camera.Size> nextSizeIter = pictureSizes.iterator();
        nextsize = null;
        float deltaA = Float.MAX_VALUE;
        while(nextSizeIter.hasNext()) {
            Camera.Size sizeitem = nextSizeIter.next();
            float sizeitemRatio = (float) sizeitem.width / (float) sizeitem.height;
            float ratioDelta = Math.abs(previewRatio - sizeitemRatio);
            if (ratioDelta < deltaA) {
                nextsize = sizeitem;
                deltaA = ratioDelta;
            }
        }
        return nextsize;
    }

    /**
     * Stops and frees the shared camera; static, so it can be called without an instance, and it
     * does nothing when no camera is held.
     */
    public static void releaseCamera()
    {
        if(camera != null)
        {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Swaps in another camera: the current one is stopped, detached from the frame callback and
     * released, then the new one is attached to this view's surface with a fixed 90-degree
     * rotation and started. Passing the camera already held does nothing; passing null only
     * releases the current one.
     */
    public final void setCamera(Camera newCamera)
    {
        if(camera == newCamera) return;
        if(camera != null)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        camera = newCamera;
        if(camera != null)
        {
            camera.getParameters().getSupportedPreviewSizes();
            requestLayout();
            try
            {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setDisplayOrientation(90);
            camera.startPreview();

        }
    }

    /**
     * Reconfigures the camera for a new surface size: stops the preview, chooses preview and
     * picture sizes and a rotation, applies them, then restarts the preview with the frame
     * callback. Any exception in this sequence is printed and swallowed.
     */
    @SuppressLint("WrongConstant")
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Without a surface there is nothing to attach the camera to, so the call is ignored.
        if(holder.getSurface() == null)
        {
            return;
        } else
        {
            try
            {
                ++surfaceChangeCount;
                // The preview must be stopped before a new preview size is applied.
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                boolean portrait = false;
                // In portrait, width and height are swapped so the ratio is long side over short
                // side, like the listed sizes. A 1080x1920 surface gives 1.78.
                if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    portrait = true;
                }
                int surfaceWidth = width;
                int surfaceHeight = height;
                if(portrait)
                {
                    surfaceWidth = height;
                    surfaceHeight = width;
                }
                if(debugLogging)
                {
                    Log.v("CameraPreviewSample", "Listing all supported preview sizes");
                    for(Iterator<Camera.Size> previewIter = previewSizes.iterator(); previewIter.hasNext();)
                    {
                        Camera.Size size = previewIter.next();
                        Log.v("CameraPreviewSample", "  w: " + size.width + ", h: " + size.height);
                    }
                    Log.v("CameraPreviewSample", "Listing all supported picture sizes");
                    for(Iterator<Camera.Size> pictureIter = pictureSizes.iterator(); pictureIter.hasNext();)
                    {
                        Camera.Size size = pictureIter.next();
                        Log.v("CameraPreviewSample", "  w: " + size.width + ", h: " + size.height);
                    }
                }
                float surfaceRatio = (float)surfaceWidth / (float)surfaceHeight;

                // Example: with a surface ratio of 1.78 and preview sizes 640x480 (delta 0.44)
                // then 1280x720 (delta 0.00), 640x480 is taken first and then replaced by
                // 1280x720.
                Iterator<Camera.Size> sizeIter = previewSizes.iterator();
                // The first size always becomes the candidate. Later sizes replace it only when
                // strictly closer.
                float minDelta = Float.MAX_VALUE;
                Camera.Size bestSize = null;
                while(sizeIter.hasNext())
                {
                    Camera.Size size = sizeIter.next();
                    float delta = Math.abs(surfaceRatio - (float) size.width / (float) size.height);
                    if(delta < minDelta)
                    {
                        minDelta = delta;
                        bestSize = size;
                    }
                }
                // bestSize is null only when previewSizes is empty.
                Camera.Size closestPictureSize = findClosestPictureSize(bestSize);
                if(debugLogging)
                {
                    Log.v("CameraPreviewSample", "Desired Preview Size - w: " + width + ", h: " + height);
                }
                previewSize = bestSize;
                pictureSize = closestPictureSize;
                // Each case gives (90 - display rotation in degrees) mod 360; for example
                // ROTATION_180 gives (90 - 180 + 360) % 360 = 270.
                int angle = 90;
                // Display.getRotation exists from API 8; older releases set an orientation
                // parameter string instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    switch (activity.getWindowManager().getDefaultDisplay().getRotation())
                    {
                        case Surface.ROTATION_90:
                            angle = 0;
                            break;
                        case Surface.ROTATION_180:
                            angle = 270;
                            break;
                        case Surface.ROTATION_270:
                            angle = 180;
                            break;
                        default:
                            angle = 90;
                    }
                    Log.v("CameraPreviewSample", "angle: " + angle);
                    // A camera without continuous-picture focus rejects the parameters with it.
                    if(parameters.getSupportedFocusModes().contains("continuous-picture"))
                        parameters.setFocusMode("continuous-picture");
                    camera.setDisplayOrientation(angle);
                } else {
                    if (portrait)
                        parameters.set("orientation", "portrait");
                    else
                        parameters.set("orientation", "landscape");
                    parameters.setFocusMode("continuous-picture");
                }
                // Both sizes come from the camera's own supported lists, since setParameters
                // throws on an unsupported value.
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                if(debugLogging) {
                    Log.v("CameraPreviewSample", "Preview Actual Size - w: " + previewSize.width + ", h: " + previewSize.height);
                    Log.v("CameraPreviewSample", "Picture Actual Size - w: " + pictureSize.width + ", h: " + pictureSize.height);
                }
                camera.setParameters(parameters);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                previewStarted = false;
                // If the preview will not start with the chosen size, that size is removed from
                // previewSizes and the whole method runs again, so each retry takes the next-best
                // ratio; once no size is left, the user gets a toast.
                try
                {
                    camera.startPreview();
                }
                catch(Exception exception)
                {
                    Log.w("CameraPreviewSample", "Failed to start preview: " + exception.getMessage());
                    previewSizes.remove(previewSize);
                    previewSize = null;
                    if(previewSizes.size() > 0) {
                        surfaceChanged(holder, format, width, height);
                    } else {
                        Toast.makeText(activity, "Can't start preview", Toast.LENGTH_LONG).show();
                        Log.w("CameraPreviewSample", "Gave up starting preview");
                    }
                }
                --surfaceChangeCount;
                // After the probe start, the preview is stopped and restarted with the holder and
                // previewCallback attached, so frames reach PreviewFrameCallback.
                camera.stopPreview();
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
    }

    /**
     * Attaches the camera to the new surface and to the frame callback, then enables
     * continuous-picture focus and cloudy-daylight white balance where the camera lists them. The
     * preview does not start here; surfaceChanged starts it. On failure, a held camera is released
     * and the static handle cleared.
     */
    public final void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            cameraParameters = camera.getParameters();
            if (cameraParameters.getSupportedFocusModes().contains("continuous-picture"))
                cameraParameters.setFocusMode("continuous-picture");

            // Null when the camera has no white balance setting.
            List<String> balance = cameraParameters.getSupportedWhiteBalance();
            if (balance != null && balance.contains("cloudy-daylight")) {
                cameraParameters.setWhiteBalance( "cloudy-daylight");
                Log.d(debugTag, "white balance auto");
            }
            camera.setParameters(cameraParameters);

            return;
        }
        catch(Exception exception)
        {
            if(camera != null)
            {
                camera.release();
                camera = null;
                return;
            }
        }
    }

    /**
     * Releases the camera when the surface goes away; the frame callback is detached before
     * release, since calls on a released Camera throw.
     */
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        if(camera != null)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

}
