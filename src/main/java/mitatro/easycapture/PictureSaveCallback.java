/*
 * Receives the bytes of a captured picture and writes them to the file from getOutputMediaFile. It
 * then decodes the image at savedPath into a thumbnail, a full-size button image and
 * previewBitmap, and calls startRecording. Write and IO errors are logged, and the controls are
 * re-enabled afterwards.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class PictureSaveCallback
        implements Camera.PictureCallback
{

    private Clap_CameraActivity1 cameraActivity;

    PictureSaveCallback(Clap_CameraActivity1 activity)
    {
        cameraActivity = activity;
    }

    @SuppressLint("WrongConstant")
    public final void onPictureTaken(byte[] data, Camera camera)
    {
        File file = cameraActivity.getOutputMediaFile();
        // With no file it returns at once, before the button re-enabling at the end.
        if(file == null) {
            Log.e(cameraActivity.getString(R.string.app_name), "Error creating media file, check storage permissions");
            return;
        }
        try
        {
            // try-with-resources closes the stream even when write throws.
            try(FileOutputStream stream = new FileOutputStream(file))
            {
                stream.write(data);
            }
            cameraActivity.picture.setImageDrawable(new BitmapDrawable(cameraActivity.getResources(), cameraActivity.decodeThumbnail(cameraActivity.savedPath, 50)));
            cameraActivity.picture.setVisibility(View.VISIBLE);
            cameraActivity.btnFull.setImageDrawable(new BitmapDrawable(cameraActivity.getResources(), BitmapFactory.decodeFile(cameraActivity.savedPath)));
            cameraActivity.previewBitmap = BitmapFactory.decodeFile(cameraActivity.savedPath);
            cameraActivity.startRecording();
        }
        catch(FileNotFoundException e)
        {
            Log.e(cameraActivity.getString(R.string.app_name), "File not found: " + e.getMessage());
        }
        catch(IOException e)
        {
            Log.e(cameraActivity.getString(R.string.app_name), "Error accessing file: " + e.getMessage());
        }
        // Runs after success and after a caught IO error alike, so the capture controls come back
        // either way.
        cameraActivity.enableButtons();
        cameraActivity.picture.setEnabled(true);
        return;
    }
}
