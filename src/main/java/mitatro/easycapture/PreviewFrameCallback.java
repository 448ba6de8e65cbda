/*
 * Turns each camera preview frame into a Bitmap stored in CameraPreviewView.lastFrame by encoding
 * it to JPEG and decoding it again, and mirrors it while camera id 1 is open.
 */
package mitatro.easycapture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

final class PreviewFrameCallback
        implements Camera.PreviewCallback
{
    private CameraPreviewView preview;

    PreviewFrameCallback(CameraPreviewView cameraPreview) {
        preview = cameraPreview;
    }

    public final void onPreviewFrame(byte[] buffer, Camera cam)
    {
        try
        {
            Camera.Parameters parameters = cam.getParameters();
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            parameters.setFocusMode("continuous-picture");
            // The buffer is wrapped with the camera's preview format and size; YuvImage accepts
            // only NV21 and YUY2, so any other format throws and the catch skips the frame.
            YuvImage image = new YuvImage(buffer, parameters.getPreviewFormat(), width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            preview.lastFrame = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            if(CameraPreviewView.cameraId == 1) {
                Matrix matrix = new Matrix();
                // preScale(-1, 1) flips the frame left to right before the mirrored copy replaces
                // lastFrame.
                matrix.preScale(-1F, 1F);
                preview.lastFrame = Bitmap.createBitmap(preview.lastFrame, 0, 0, width, height, matrix, false);
            }
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
