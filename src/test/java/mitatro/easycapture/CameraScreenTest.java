/*
 * Robolectric tests for the capture screen of Clap_CameraActivity1: each test opens the activity
 * and drives its buttons, sensor and timer callbacks. It then checks camera, recorder, media
 * player, toast, file and view state. Two shadows stand in for MediaRecorder and Camera, and their
 * static fields are the tests' inputs, reset in setUp. setUp also registers two cameras, a flash,
 * the beep and shutter sounds, a player-collecting listener and a small JPEG. tearDown cancels the
 * delay timer and pauses the activity so nothing ticks into the next test.
 */
package mitatro.easycapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScreenTest.Mic.class, CameraScreenTest.PhotoCamera.class})
public class CameraScreenTest {

    /** The microphone: its level is the test's input; as on a device, it starts only prepared. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * Volatile so that a value written by the test thread is seen by any other thread that
         * calls getMaxAmplitude.
         */
        static volatile int level;
        /** The recording's file can't be written, so prepare fails. */
        static boolean unwritable;

        @Implementation
        protected int getMaxAmplitude() {
            // Returns whatever the test set: level 500 counts as quiet and 30000 as a clap in
            // clapStartsCaptureButQuietSoundAndClapOffDoNot.
            return level;
        }

        @Implementation
        protected void prepare() {
            // Throws IOException, a checked type, through fail, from a method that declares none.
            // super.prepare is then never reached, so the recorder never becomes prepared.
            if (unwritable) Mic.<RuntimeException>fail(new IOException("can't write the output file"));
            super.prepare();
        }

        @Implementation
        protected void start() {
            // Refuses start unless prepared, so a recorder whose prepare failed through unwritable
            // can never end up recording.
            if (getState() != STATE_PREPARED) throw new IllegalStateException("start before prepare");
            super.start();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void fail(Throwable checked) throws T {
            // The cast to T is erased at run time, so no ClassCastException occurs. With T bound
            // to RuntimeException the compiler asks for no throws clause, and the checked
            // exception reaches the caller as it is.
            throw (T) checked;
        }
    }

    /**
     * The camera: hands the test's photo bytes to the JPEG callback; as on a device, it refuses
     * parameters with a focus mode that it lacks, and its preview may fail at one size.
     */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * JPEG bytes built in setUp. takePicture hands this very array to the callback, and the
         * capture test compares it byte for byte with the saved file.
         */
        static byte[] photo;
        /**
         * A preview-size string such as 320x240 at which startPreview throws; null breaks no size.
         */
        static String brokenPreviewSize;

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            List<String> modes = parameters.getSupportedFocusModes();
            // A null list of supported modes skips the check. Otherwise a focus mode outside the
            // list makes the whole call throw before anything is stored.
            if (modes != null && !modes.contains(parameters.getFocusMode())) throw new RuntimeException("setParameters failed");
            super.setParameters(parameters);
        }

        @Implementation
        protected void startPreview() {
            // Compared as a string in the WIDTHxHEIGHT form of the preview-size parameter.
            // Throwing here skips super.startPreview, so the camera is not previewing and the view
            // must try another size.
            if (getParameters().get("preview-size").equals(brokenPreviewSize)) throw new RuntimeException("startPreview failed");
            super.startPreview();
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once, on the calling thread, with a null camera; the
            // shutter and raw callbacks are never called.
            jpeg.onPictureTaken(photo, null);
        }
    }

    // Every MediaPlayer created during a test, filled by the create listener set in setUp; the
    // sound checks search it by source resource.
    private final List<MediaPlayer> players = new ArrayList<>();
    // Set by open and stays null in a test that never opens the activity, which tearDown checks.
    private ActivityController<Clap_CameraActivity1> controller;

    @Before
    public void setUp() {
        // Camera ids 0 and 1 both exist, so the camera button has a second camera to switch to.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        for (int res : new int[] {R.raw.beep, R.raw.shutter}) {
            // Each sound's resource URI gets a 60000 ms duration and no preparation delay. A
            // started beep therefore stays STARTED until the looper clock passes 60 s, which is
            // why the capture test idles for 61 s to see them end.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mitatro.easycapture/" + res),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Configures camera 0 before the activity exists. The shadow keeps these parameters, so
        // the activity later sees the effects none, mono and sepia, which the filter button cycles
        // through in that order.
        Camera back = Camera.open(0);
        back.getParameters().set("effect-values", "none,mono,sepia");
        // Released so that the activity can open the same camera.
        back.release();
        // A 40x30 solid image compressed to JPEG: its 40 pixel width comes back in the decoded
        // preview, and its bytes in the saved file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        PhotoCamera.photo = out.toByteArray();
        // Shadow statics outlive a test, so each input is reset here: a silent mic, a writable
        // output and no failing preview size.
        Mic.level = 0;
        Mic.unwritable = false;
        PhotoCamera.brokenPreviewSize = null;
    }

    @After
    public void tearDown() {
        if (controller == null) return;
        // no countdown or clap timer left to tick into the next test
        if (controller.get().delayTimer != null) controller.get().delayTimer.cancel();
        // Pausing releases the camera and the recorder and unregisters the sensor listener, as
        // leavingAndComingBackRestartsPreviewClapAndTurning checks.
        controller.pause();
    }

    private Clap_CameraActivity1 open() {
        // setup() runs create, start and resume, so the preview and the clap recorder are already
        // running when a test begins.
        controller = Robolectric.buildActivity(Clap_CameraActivity1.class).setup();
        return controller.get();
    }

    /** Idles the main looper until the photo is shown, for at most 8 s of the real timers. */
    private static void awaitPhoto(Clap_CameraActivity1 activity) throws InterruptedException {
        // Each round sleeps so that real timers can fire, then idles the main looper to run what
        // they posted. The loop ends early once previewBitmap is set.
        for (int i = 0; i < 160 && activity.previewBitmap == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no photo", activity.previewBitmap);
    }

    private static int countPlayed(List<MediaPlayer> players, int res) {
        int n = 0;
        for (MediaPlayer p : players) {
            // Counts only players still STARTED. It must be read before the looper clock passes
            // the 60 s duration from setUp, after which the players end.
            if (shadowOf(p).getSourceResId() == res && shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) n++;
        }
        return n;
    }

    private static int image(ImageView view) {
        // The resource id the drawable was built from, meaningful only for drawables created from
        // a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The angle a button is left at by its rotation. */
    private static float angle(View view) {
        Animation animation = view.getAnimation();
        // Starting at 0 and sampling just past the duration gives the transform the animation ends
        // on.
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(animation.getDuration() + 1, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        // For a rotation by a, the matrix holds cos a at MSCALE_X and sin a at MSKEW_Y, so atan2
        // gives a back. At 90 degrees sin is 1 and cos is 0, and atan2(1, 0) rounds to 90.
        return Math.round(Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])));
    }

    @Test
    public void previewStartsOnCreate() {
        Clap_CameraActivity1 activity = open();
        Camera camera = activity.getCamera();
        // The preview is already running after open, with no surface callback sent by the test.
        assertTrue(shadowOf(camera).isPreviewing());
        FrameLayout frame = activity.findViewById(R.id.camera_preview);
        assertTrue(frame.getChildAt(0) instanceof CameraPreviewView);
        // The clap recorder is recording from the start.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
    }

    @Test
    public void captureCountsDownThreeSecondsThenSavesAndShowsThePhoto() throws Exception {
        Clap_CameraActivity1 activity = open();
        activity.btnCapture.performClick();
        // Flash is locked while the countdown runs and enabled again once the photo is shown, as
        // checked below.
        assertFalse(activity.btnFlash.isEnabled());
        awaitPhoto(activity);

        // The default three-second delay gives one beep for each of 3, 2 and 1, then one shutter
        // sound.
        assertEquals(3, countPlayed(players, R.raw.beep));
        assertEquals(1, countPlayed(players, R.raw.shutter));
        for (String text : new String[] {"3", "2", "1", "Snap!"}) assertTrue(text, ShadowToast.showedToast(text));
        File file = new File(activity.savedPath);
        // Photos go into a Clap Camera folder under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Clap Camera");
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        // The file holds exactly the camera's JPEG bytes, not a re-encoded copy.
        assertArrayEquals(PhotoCamera.photo, Files.readAllBytes(file.toPath()));
        // The preview bitmap is decoded at the photo's full 40 pixel width, and the thumbnail
        // shows a bitmap of the same width.
        assertEquals(40, activity.previewBitmap.getWidth());
        assertEquals(40, ((BitmapDrawable) activity.picture.getDrawable()).getBitmap().getWidth());
        assertTrue(activity.picture.isEnabled() && activity.btnFlash.isEnabled());
        // recording again, listening for the next clap
        assertFalse(activity.recording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        // each beep's player is released once it has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (MediaPlayer p : players) {
            if (shadowOf(p).getSourceResId() == R.raw.beep) assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        }
    }

    @Test
    public void leavingAndComingBackRestartsPreviewClapAndTurning() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must exist for the activity to register its one listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Clap_CameraActivity1 activity = open();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        Camera first = activity.getCamera();
        controller.pause();
        // Pausing releases the camera, drops the recorder and unregisters the sensor listener.
        assertTrue(shadowOf(first).isReleased());
        assertNull(activity.recorder);
        assertEquals(0, shadowOf(sensors).getListeners().size());

        controller.resume();
        // Resume opens a camera again; getCamera returns the new one, which is previewing.
        assertTrue(shadowOf(activity.getCamera()).isPreviewing());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void recorderThatCannotPrepareLeavesSettingsAndButtonsSetUp() {
        // Makes the recorder's prepare throw IOException during open.
        Mic.unwritable = true;
        Clap_CameraActivity1 activity = open();
        assertTrue(shadowOf(activity.getCamera()).isPreviewing());
        // Camera setup still finishes after the recorder fails: the rotation parameter is 90, and
        // the capture button has its rotation animation.
        assertEquals(90, activity.getCamera().getParameters().getInt("rotation"));
        assertNotNull(activity.btnCapture.getAnimation());
    }

    @Test
    public void surfacePreviewCopesWithMissingSettingsAndAFailingSize() {
        Clap_CameraActivity1 activity = open();
        Camera camera = activity.getCamera();
        // a fixed-focus camera with no white balance setting; the shadow shares one parameters
        // object, so the focus mode that the view sets and never applies is put back
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("focus-mode-values", Camera.Parameters.FOCUS_MODE_FIXED);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        // A real Surface backed by a SurfaceTexture, returned by the fake holder so the view gets
        // a non-null surface.
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        CameraPreviewView preview = (CameraPreviewView) ((FrameLayout) activity.findViewById(R.id.camera_preview)).getChildAt(0);
        preview.surfaceCreated(holder);
        // Calls the callbacks directly with a 1080x1920 portrait surface, as the framework would
        // when the surface appears.
        preview.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertFalse(shadowOf(camera).isReleased());
        assertTrue(shadowOf(camera).isPreviewing());
        // With only fixed focus and no white balance setting, the view still starts the preview,
        // at 320x240.
        assertEquals("320x240", camera.getParameters().get("preview-size"));

        // the best size fails to preview: the next one is tried
        parameters.set("focus-mode-values", "fixed,continuous-picture");
        // Now 320x240 makes startPreview throw, so the view has to move on to 640x480.
        PhotoCamera.brokenPreviewSize = "320x240";
        preview.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals("640x480", camera.getParameters().get("preview-size"));
    }

    @Test
    public void previewFallsBackToTheDefaultCamera() {
        Clap_CameraActivity1 activity = open();
        // From here only camera 0 exists, so asking for camera 1 must end up opening 0.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        new CameraPreviewView(activity, 1, OrientationMode.PORTRAIT_MODE);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void clapStartsCaptureButQuietSoundAndClapOffDoNot() throws Exception {
        Clap_CameraActivity1 activity = open();
        Mic.level = 500;
        // Runs one tick of the clap check on the test thread, and idling the looper then runs
        // whatever it posted. At level 500 no capture starts.
        new RecordTimerTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.recording);

        // Turns clap detection off, so even level 30000 is ignored.
        activity.btnClap.performClick();
        Mic.level = 30000;
        new RecordTimerTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.recording);

        // back on: the recorder's own timer hears the clap
        activity.btnClap.performClick();
        // Waits up to 3 s of real time, 60 rounds of 50 ms, for the activity's own timer to hear
        // the clap.
        for (int i = 0; i < 60 && !activity.recording; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Silences the mic so that later ticks hear no more claps while the state is checked.
        Mic.level = 0;
        assertTrue(activity.recording);
        assertFalse(activity.btnCapture.isEnabled());
        // Starting a capture disables the capture button and drops the recorder.
        assertNull(activity.recorder);
    }

    @Test
    public void settingButtonsChangeWhatTheyName() {
        Clap_CameraActivity1 activity = open();
        activity.btnFlash.performClick();
        assertTrue(activity.flashOn);
        // The flash mode reaches the camera parameters, not just the flag.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, activity.getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.flash_button1, image(activity.btnFlash));
        activity.btnFlash.performClick();
        assertFalse(activity.flashOn);
        assertEquals(R.drawable.no_flash_button1, image(activity.btnFlash));

        activity.btnFilter.performClick();
        assertEquals("mono", activity.getCamera().getParameters().getColorEffect());
        assertEquals(R.drawable.filter_button1, image(activity.btnFilter));
        // Two more clicks pass sepia and come back to none, the three effect values set in setUp.
        activity.btnFilter.performClick();
        activity.btnFilter.performClick();
        assertEquals(Camera.Parameters.EFFECT_NONE, activity.cameraEffect);
        assertEquals(R.drawable.no_filter_button1, image(activity.btnFilter));

        activity.btnClap.performClick();
        assertFalse(activity.ready);
        assertEquals(R.drawable.clap_off_button1, image(activity.btnClap));
        activity.btnClap.performClick();
        assertEquals(R.drawable.clap_on_button1, image(activity.btnClap));

        Camera back = activity.getCamera();
        // The camera button switches from camera 0 to 1, releasing the old camera and restarting
        // both preview and clap recorder. A second click goes back to 0.
        activity.btnCam.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(activity.getCamera()).isPreviewing());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        activity.btnCam.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void timerButtonStepsThroughDelaysAndZeroShootsAtOnce() throws Exception {
        Clap_CameraActivity1 activity = open();
        // Starting from the default three-second delay, clicks step to 5 s, 10 s and then 0.
        int[] images = {R.drawable.timer_5_button1, R.drawable.timer_10_button1, R.drawable.timer_0_button1};
        for (int i = 0; i < 3; i++) {
            activity.btnAuto.performClick();
            assertEquals(images[i], image(activity.btnAuto));
        }
        // A 0 s delay fires the shutter with no countdown: no beeps, and only the Snap! toast.
        assertEquals(0, activity.timerDelays[activity.mode]);
        activity.btnCapture.performClick();
        awaitPhoto(activity);
        assertEquals(0, countPlayed(players, R.raw.beep));
        assertEquals("Snap!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsTurnWithThePhoneButNotOnJitter() {
        Clap_CameraActivity1 activity = open();
        // The listener is driven by hand with sensor angles instead of a real sensor.
        OrientationChangeListener listener = new OrientationChangeListener(activity, activity, 1);
        View[] buttons = {activity.picture, activity.btnCapture, activity.btnCam, activity.btnClap,
                activity.btnAuto, activity.btnFlash, activity.btnFilter};
        assertEquals(0, angle(activity.btnCapture), 0);
        // An angle of 270 turns the screen to landscape, and every button, the thumbnail included,
        // ends rotated 90 degrees.
        listener.onOrientationChanged(270);
        assertEquals("landscape", activity.orientation);
        for (View button : buttons) assertEquals(90, angle(button), 0);
        // An angle of 200 leaves the orientation at landscape, while 10 returns it to portrait
        // with every button back at 0.
        listener.onOrientationChanged(200);
        assertEquals("landscape", activity.orientation);
        listener.onOrientationChanged(10);
        assertEquals("portrait", activity.orientation);
        for (View button : buttons) assertEquals(0, angle(button), 0);
    }

    @Test
    public void thumbnailOpensEditorWithThePhoto() throws Exception {
        Clap_CameraActivity1 activity = open();
        activity.mode = 0;
        activity.btnCapture.performClick();
        awaitPhoto(activity);
        // Tapping the thumbnail starts Clap_ActivityEditor, hands it the very bitmap through
        // CaptureApplication.sharedBitmap and drops the recorder.
        activity.picture.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Clap_ActivityEditor.class.getName(), intent.getComponent().getClassName());
        assertSame(activity.previewBitmap, CaptureApplication.sharedBitmap);
        assertNull(activity.recorder);
    }
}
