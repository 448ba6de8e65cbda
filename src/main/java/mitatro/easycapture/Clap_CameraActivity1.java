/*
 * Runs a camera screen that shows a live preview, records microphone audio to a fixed 3GP file
 * while a RecordTimerTask fires once a second, and takes JPEG pictures handed to a
 * PictureSaveCallback. onCreate wires the buttons to listener classes that each receive this
 * activity and can reach its package-visible fields and methods. The camera and recorder are kept
 * in pairs. startRecording opens both, stopRecording and releaseCamera free both on pause and on
 * back, and onResume starts them again whenever recorder is null.
 */
package mitatro.easycapture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class Clap_CameraActivity1 extends Activity
{
	private Camera camera;
	private CameraPreviewView preview;
	ImageView btnFlash,btnFilter,btnClap,btnCam,btnAuto;
	ImageView btnCapture;
	CircleImageView picture;
	ImageView btnFull;
	
	Timer delayTimer=null;
	
	/**
	 * Path last built by getOutputMediaFile; it keeps its old value when the folder can't be
	 * created.
	 */
	String savedPath=null;
	int mode;
	boolean flashOn;
	String cameraEffect;
	/**
	 * applySettings and rotateButtons compare this with "portrait"; any other string takes the
	 * landscape branch.
	 */
	String orientation="portrait";
	/**
	 * Passed to Camera.open, and also used in onCreate as the preview's child index, where it is
	 * 0.
	 */
	int cameraId=0;
	Bitmap previewBitmap;
	boolean ready;
	private Timer recordTimer=null;
	MediaRecorder recorder=null;
	boolean recording;
	private OrientationEventListener orientationListener;
	Toast toast;
	int[] timerDelays=new int[]{0,3,5,10};
	private Camera.PictureCallback myPictureCallback=new PictureSaveCallback(this);
	
	/**
	 * Reads only the image size first, then decodes once with a sample size equal to the longest
	 * side divided by 50. It returns null when the size can't be read, for example when the file
	 * is not an image.
	 */
	Bitmap decodeThumbnail(String path, int size)
	{
		BitmapFactory.Options bounds=new BitmapFactory.Options();
		bounds.inJustDecodeBounds=true;
		BitmapFactory.decodeFile(path, bounds);
		if(bounds.outWidth!=-1 && bounds.outHeight!=-1)
		{
			int largestSide=bounds.outHeight>bounds.outWidth?bounds.outHeight:bounds.outWidth;
			BitmapFactory.Options options=new BitmapFactory.Options();
			// scale down to roughly 50 pixels on the longest side
			options.inSampleSize=largestSide/50;
			// For a 4000x3000 photo the sample size is 4000/50 = 80. Sides under 100 pixels give 0
			// or 1, and those decode at full size.
			return BitmapFactory.decodeFile(path, options);
		}
		return null;
	}
	
	/**
	 * Releases this activity's camera first so the device isn't already held, then opens camId.
	 * Any failure is logged and yields null, which startRecording stores as the camera.
	 */
	private Camera openCamera(int camId)
	{
		try
		{
			releaseCamera();
			return Camera.open(camId);
		}
		catch	(Exception e)
		{
			Log.e(getString(R.string.app_name), "failed to open camera");
			return null;
		}
	}
	
	/**
	 * Builds Pictures/<app name>/IMG_<timestamp>.jpg, creating the folder if needed, and records
	 * the path in savedPath. It returns the File without creating it, or null if the folder can't
	 * be made. Names have one-second resolution, so two calls in the same second give the same
	 * path.
	 */
	File getOutputMediaFile()
	{
		File mediaStorageDir=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getString(R.string.app_name));
		if(!mediaStorageDir.exists())
		{
			if(!mediaStorageDir.mkdirs())
			{
				Log.d(getString(R.string.app_name), "failed to create directory");
				return null;
			}
			Log.d(getString(R.string.app_name), "directory created: "+mediaStorageDir.getPath());
		}
		savedPath=mediaStorageDir.getPath()+File.separator+"IMG_"
				+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpg";
		return new File(savedPath);
	}
	
	/**
	 * Detaches the preview before releasing, so the preview stops using the camera. With no camera
	 * open it only detaches the preview.
	 */
	final void releaseCamera()
	{
		preview.setCamera(null);
		if(camera != null)
		{
			camera.release();
			camera = null;
		}
	}
	
	/**
	 * The open camera, or null when none is open. FilterClickListener reads its supported effects.
	 */
	final Camera getCamera()
	{
		return camera;
	}
	
	/**
	 * Stops the recorder and timer, then calls CameraPreviewView's static releaseCamera rather
	 * than this activity's own before starting the editor screen.
	 */
	void openEditor()
	{
		stopRecording();
		CameraPreviewView.releaseCamera();
		startActivity(new Intent(this, Clap_ActivityEditor.class));
	}
	
	/**
	 * Opens the selected camera, which releases the previous one, and attaches it to the preview.
	 * It then starts mic recording and the once-a-second RecordTimerTask with no initial delay,
	 * and finally applies the current settings and button rotation. Call stopRecording first, or
	 * the old recorder and timer are replaced without being released.
	 */
	public final void startRecording()
	{
		camera=openCamera(cameraId);
		preview.setCamera(camera);
		
		recording=false;
	    // One fixed file at the storage root, overwritten by every start.
	    String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/clap2camera.3gp";
	     
	     recorder = new MediaRecorder();
	     recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	     recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	     recorder.setOutputFile(path);
	     recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	     // An unprepared recorder is not started; the clap ticks then hear nothing.
	     try {
	    	 recorder.prepare();
	    	 recorder.start();
	     } catch (IOException e) {
	    	 Log.e(getString(R.string.app_name), "prepare recorder failed");
	     }

	     // A new Timer each time, because a cancelled Timer can't schedule again.
	     recordTimer=new Timer();
	     recordTimer.schedule(new RecordTimerTask(this), 0, 1000);
		 applySettings();
		 rotateButtons();
	}		
	
	/**
	 * Cancels the tick timer and releases the recorder. Setting recorder to null is what onResume
	 * checks before restarting, and repeated calls do nothing more.
	 */
	public final void stopRecording()
	{
		if (recordTimer!=null)
    	{
			recordTimer.cancel();
    	}
	    if (recorder!=null)
		{
	    	recorder.release();
	    	recorder = null;
	    }
	}	

	/**
	 * Collects all settings in one Parameters object and sets it last. An exception, such as no
	 * camera being open or an unsupported effect, leaves the camera unchanged and is swallowed.
	 * Rotation 90 is set only for portrait, and flash is only ever switched on here, so with
	 * flashOn false the mode read from the camera is kept.
	 */
	public final void applySettings()
	{
		try{
				Camera.Parameters params=camera.getParameters();
				params.setColorEffect(cameraEffect);
				if(orientation.equals("portrait"))
				{
					params.setRotation(90);
				}
				if(flashOn)
					params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
	
				camera.setParameters(params);
		}catch(Exception e){}
	}
	
	/**
	 * Starts the shutter sound, then asks for a picture whose JPEG data goes to myPictureCallback.
	 * Both are in one try, so a sound failure also skips the picture and is only printed.
	 */
	public final void takePicture()
	   {
	        //play shutter sound
	       try
	       {
	    	   MediaPlayer mp=MediaPlayer.create(getApplicationContext(), R.raw.shutter);
	    	   mp.setOnCompletionListener(new ReleaseOnCompletionListener());
	    	   mp.start();
	           camera.takePicture( null, null,myPictureCallback);
	        }
	        catch(Exception ex)
	       {
	            ex.printStackTrace();
	        }
	   }
	
	/**
	 * Loads rotate_min_90 in portrait and rotate_90 otherwise for the thumbnail and for each
	 * control that exists. Every view gets its own Animation, and fill-after holds it at its end
	 * state. btnCam and btnFlash stay null on devices with one camera or no flash, hence the
	 * checks.
	 */
	public final void rotateButtons()
	{
		Animation rotation;
			
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				picture.startAnimation(rotation);
			
			if(btnCapture!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnCapture.startAnimation(rotation);
			}
			if(btnCam!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnCam.startAnimation(rotation);
			}
			if(btnClap!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnClap.startAnimation(rotation);
			}
			if(btnAuto!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnAuto.startAnimation(rotation);
			}
			if(btnFlash!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnFlash.startAnimation(rotation);
			}
			if(btnFilter!=null)
			{
				rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_90);
				if(orientation.equals("portrait"))
					rotation= AnimationUtils.loadAnimation(this, R.anim.rotate_min_90);
				
				rotation.setFillEnabled(true);
				rotation.setFillAfter(true);
				btnFilter.startAnimation(rotation);
			}
	}
	
	public final void enableButtons()
	{
		btnAuto.setEnabled(true);
		picture.setEnabled(true);
		btnClap.setEnabled(true);
		btnFilter.setEnabled(true);
		btnFlash.setEnabled(true);
		btnCam.setEnabled(true);
		btnCapture.setEnabled(true);
	}
	/**
	 * Leaves btnCapture's enabled state as it is.
	 */
	public final void disableButtons()
	{
			btnAuto.setEnabled(false);
			picture.setEnabled(false);
			btnClap.setEnabled(false);
			btnFilter.setEnabled(false);
			btnFlash.setEnabled(false);
			btnCam.setEnabled(false);
	}
	/**
	 * super finishes the activity first; then the pending delay timer, the recorder and the camera
	 * are released.
	 */
	@Override
	    public void onBackPressed()
	    {
	    
	        super.onBackPressed();
	        recording=false;
       		 if(delayTimer!=null)delayTimer.cancel();
       		 stopRecording();
	         releaseCamera();
	    }	
	
	/**
	 * All setup sits in one try. An exception stops it part way, leaving later buttons unwired and
	 * startRecording not run, and onResume then finds recorder null and tries again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try{
		super.onCreate(savedInstanceState);
		
			setContentView(R.layout.clap_activity_camera1);
 
        preview= new CameraPreviewView(this,cameraId,OrientationMode.PORTRAIT_MODE);
        FrameLayout.LayoutParams previewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
        // Index 0 places the preview beneath the layout's other children.
        layout.addView(preview, cameraId, previewLayoutParams);
        
		ready=true;
	    flashOn=false;
		mode=1;
		cameraEffect=Camera.Parameters.EFFECT_NONE;
		
		picture=(CircleImageView) findViewById(R.id.taken_picture_thumbnail);
		picture.setImageResource(R.drawable.bg_thumbnail1);
		orientationListener=new OrientationChangeListener(this,getApplicationContext(),1);
		orientationListener.enable();
		picture.setEnabled(false);
		picture.setOnClickListener(new ThumbnailClickListener(this));
		btnFull=(ImageView) findViewById(R.id.taken_picture_full);
		// The listener made above is disabled and replaced, so only the second one stays
		// registered, and that is the one onPause and onResume toggle.
		orientationListener.disable();
		orientationListener=new OrientationChangeListener(this,getApplicationContext(),1);
		orientationListener.enable();
		btnCapture=(ImageView)findViewById(R.id.taken_picture_capture);
		btnCapture.setOnClickListener(new StartTimerClickListener(this));
		
		// btnCam and btnFlash are looked up only when the device has a second camera or a flash;
		// otherwise they stay null.
		if (Camera.getNumberOfCameras()>1)
		{
			btnCam=(ImageView) findViewById(R.id.taken_picture_cam_typ);
			btnCam.setImageResource(R.drawable.switchcam_button1);
			btnCam.setOnClickListener(new CameraSwitchClickListener(this));
		}
		btnClap=(ImageView) findViewById(R.id.taken_picture_clap);
		btnClap.setOnClickListener(new ClapClickListener(this));
			
		
		btnAuto=(ImageView) findViewById(R.id.taken_picture_timer);
		btnAuto.setOnClickListener(new TimerClickListener(this));
		if(getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
		{		
			btnFlash=(ImageView) findViewById(R.id.taken_picture_flash);
			btnFlash.setImageResource(R.drawable.no_flash_button1);
			btnFlash.setOnClickListener(new FlashClickListener(this));
		}
		
		btnFilter=(ImageView) findViewById(R.id.taken_picture_filter);
		btnFilter.setImageResource(R.drawable.no_filter_button1);
		btnFilter.setOnClickListener(new FilterClickListener(this));
		// Runs last, after every button is wired.
		startRecording();
	}
	catch(Exception e){e.printStackTrace();}
	}
	/**
	 * Frees the recorder and camera on pause; onResume opens both again.
	 */
	@Override
	public void onPause() 
	{
		super.onPause();
		stopRecording();
		releaseCamera();
		orientationListener.disable();
	}
	@Override
	public void onResume() {
		super.onResume();
		// onPause released the camera and recorder; onCreate has already started the first ones.
		// As in onCreate, a failure to start them is only printed.
		try{
			if(recorder==null) startRecording();
		}catch(Exception e){e.printStackTrace();}
		orientationListener.enable();
	}
	
}
