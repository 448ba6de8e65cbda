/*
 * Drives the editor screen through Robolectric, checking its views, static fields, saved files,
 * broadcasts and preferences. Each test first clears the editor's static sticker list and
 * selection, puts a 320×240 bitmap in CaptureApplication.sharedBitmap and opens a fresh editor. It
 * then feeds the editor clicks and MotionEvent sequences. Touches go through gesture(), which
 * dispatches a down, any moves and an up, then advances the main looper 400 ms so posted work runs
 * before assertions. Sticker points are found by mapping bitmap coordinates through each sticker's
 * own matrix, so the checks hold wherever and at whatever size the editor places a sticker. The
 * timing tests measure from created, the uptime open() records.
 */
package mitatro.easycapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The editor's Stickers and Save jobs and its ads: the sticker list (Clap_HorizontalView), a
 * sticker's drag, scale, turn and delete (StickerView), the save dialog and saveImage, and the
 * native banner and daily interstitial after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStickersSaveTest {
    private Clap_ActivityEditor editor;
    /**
     * Static because open() is static. Each call to open() overwrites it, so the ad timing checks
     * count from the most recently opened editor.
     */
    private static long created;

    @Before
    public void setUp() {
        // These are static on the editor, so they outlive an activity and a test. They must be
        // emptied before the next editor is built.
        Clap_ActivityEditor.stickerViews.clear();
        Clap_ActivityEditor.selectedSticker = null;
        // Must be set before open(), because the first test checks by identity that the editor
        // shows this exact bitmap.
        CaptureApplication.sharedBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        editor = open();
    }

    private static Clap_ActivityEditor open() {
        ActivityController<Clap_ActivityEditor> c = Robolectric.buildActivity(Clap_ActivityEditor.class).create();
        // The host runs its clock on while it shows the window: the 3 s count from create.
        created = SystemClock.uptimeMillis();
        c.start().postCreate(null).resume().visible();
        // idleFor with zero runs the tasks already due without moving the virtual clock on.
        idle(0);
        return c.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Sends down, moves and up to target, in its coordinates. */
    private static void gesture(View target, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair is UP and any pairs between are MOVE. For
            // example, four numbers give DOWN then UP at one point, a tap. A single pair would
            // send only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share down time t. Event time grows 10 ms per float index, so 20 ms per
            // point. Meta state is 0.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, xy[i], xy[i + 1], 0);
            target.dispatchTouchEvent(event);
            event.recycle();
        }
        // Anything the touch posted within 400 ms has run by the time the caller asserts.
        idle(400);
    }

    /** Taps the middle of view through the window, in screen coordinates. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The point is dispatched to the window's decor view, so the touch reaches whichever view
        // lies under it, as a real tap would.
        gesture(editor.getWindow().getDecorView(), x, y, x, y);
    }

    private static float[] map(StickerView s, float x, float y) {
        float[] p = {x, y};
        // Turns a point on the sticker's bitmap into layout coordinates. For example, (w/2, h/2)
        // gives the sticker's centre on screen.
        s.matrix.mapPoints(p);
        return p;
    }

    /** The sticker's scale and its turn in degrees. */
    private static float[] scaleAndTurn(StickerView s) {
        float[] v = new float[9];
        s.matrix.getValues(v);
        // For a matrix of uniform scale and turn, the first column is (s·cos θ, s·sin θ). Its
        // length gives s and atan2 gives θ. For example, scale 2 turned 90° has MSCALE_X 0 and
        // MSKEW_Y 2, giving {2, 90}.
        return new float[]{(float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]),
                (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]))};
    }

    private StickerView addFromList(int child) {
        // Opens the sticker category. The list must be laid out (idle) before one of its children
        // can be tapped.
        editor.findViewById(R.id.sticker).performClick();
        idle(0);
        tap(editor.eyeSelectList.getChildAt(child));
        idle(0);
        // The editor sets this static when a sticker is added, so it is the sticker just created.
        return Clap_ActivityEditor.selectedSticker;
    }

    @Test
    public void showsPhotoAndStickersListAddsTheTappedSticker() {
        assertSame(CaptureApplication.sharedBitmap,
                ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap());
        // Forced visible so the test can see that opening the stickers hides the filter strip.
        editor.filterScroll.setVisibility(View.VISIBLE);

        StickerView sticker = addFromList(2);

        assertEquals(View.VISIBLE, editor.categoryLayout.getVisibility());
        assertEquals(View.GONE, editor.filterScroll.getVisibility());
        assertEquals(6, editor.eyeSelectList.getAdapter().getCount());
        assertTrue(sticker.inEdit);
        assertSame(Clap_ActivityEditor.mainLayout, sticker.getParent());
        assertEquals(1, Clap_ActivityEditor.stickerViews.size());
        // sameAs compares pixels, so child 2 must have produced a sticker from the sticker_circle
        // drawable.
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_circle)
                .sameAs(sticker.bitmap));

        // A second click on the same button closes the category again.
        editor.findViewById(R.id.sticker).performClick();
        assertEquals(View.GONE, editor.categoryLayout.getVisibility());
    }

    @Test
    public void stickerDragsScalesTurnsAndDeletes() {
        StickerView s = addFromList(0);
        int w = s.bitmap.getWidth(), h = s.bitmap.getHeight();
        View layout = Clap_ActivityEditor.mainLayout;

        float[] c = map(s, w / 2f, h / 2f);
        // Drags the centre by (30, 20) in two steps. The last point is repeated for UP so that
        // release adds no movement.
        gesture(layout, c[0], c[1], c[0] + 15, c[1] + 10, c[0] + 30, c[1] + 20, c[0] + 30, c[1] + 20);
        float[] moved = map(s, w / 2f, h / 2f);
        assertEquals(c[0] + 30, moved[0], 0.5f);
        assertEquals(c[1] + 20, moved[1], 0.5f);

        // The bottom-right handle goes half as far again from the centre, a quarter turn on.
        float scale = scaleAndTurn(s)[0];
        float[] corner = map(s, w, h);
        float dx = corner[0] - moved[0], dy = corner[1] - moved[1];
        // Turns the centre-to-corner vector (dx, dy) a quarter to (−dy, dx) and stretches it by
        // 1.5. For example, (40, 30) becomes (−45, 60): length 50 becomes 75, and on screen (y
        // down) the turn is +90° as atan2 reads it.
        float x = moved[0] - 1.5f * dy, y = moved[1] + 1.5f * dx;
        gesture(layout, corner[0], corner[1], x, y, x, y);
        assertEquals(scale * 1.5f, scaleAndTurn(s)[0], 0.01f);
        assertEquals(90f, scaleAndTurn(s)[1], 0.5f);
        // The centre's x stays where the drag left it, so scaling and turning pivot on the centre.
        assertEquals(moved[0], map(s, w / 2f, h / 2f)[0], 0.5f);

        // The bitmap's top-left corner carries the delete handle. A tap there removes the sticker
        // from the layout, the list and the selection.
        float[] del = map(s, 0, 0);
        gesture(layout, del[0], del[1], del[0], del[1]);
        assertNull(s.getParent());
        assertTrue(Clap_ActivityEditor.stickerViews.isEmpty());
        assertNull(Clap_ActivityEditor.selectedSticker);
    }

    @Test
    public void touchSelectsOneStickerAndPhotoTouchClearsIt() {
        View layout = Clap_ActivityEditor.mainLayout;
        StickerView first = addFromList(0);
        // Adding a second sticker directly makes it the selection, and it takes the first out of
        // edit mode.
        Clap_ActivityEditor.addSticker(first.bitmap);
        StickerView second = Clap_ActivityEditor.selectedSticker;
        idle(0);
        assertFalse(first.inEdit);
        // Out of edit, the handles do nothing: the corner touch only selects the sticker.
        float[] del = map(first, 2, 2);
        float[] c = map(second, second.bitmap.getWidth() / 2f, 0);
        // Dragging the second sticker 200 px up moves it clear of the first sticker's corner, so
        // the next tap lands on the first sticker.
        gesture(layout, c[0], c[1], c[0], c[1] - 200, c[0], c[1] - 200);
        gesture(layout, del[0], del[1], del[0], del[1]);
        assertSame(first, Clap_ActivityEditor.selectedSticker);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertEquals(2, Clap_ActivityEditor.stickerViews.size());

        // A tap near the layout's bottom-left, away from both stickers, counts as a photo touch
        // and drops the edit state.
        gesture(layout, 2, layout.getHeight() - 2, 2, layout.getHeight() - 2);
        assertFalse(first.inEdit);
    }

    /**
     * The host's ImageDecoder (legacy graphics) cannot read SDK 35's file entry, which
     * insertImage takes; this reads the file as a stream, which the host can.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean anim,
                ImageDecoder.Source src) {
            // Wraps the descriptor in a FileInputStream with an 8 KiB buffer and hands it to the
            // stream-based nCreate. The length argument goes unused.
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[8192], anim, src);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void saveAsksNoDismissesYesWritesJpegAndTellsScanner() throws Exception {
        StickerView s = addFromList(1);
        editor.findViewById(R.id.save).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Pressing save takes the selected sticker out of edit mode before the dialog's answer.
        assertFalse(s.inEdit);
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());

        editor.findViewById(R.id.save).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.yes).performClick();
        // The write and the broadcast happen on yes. idle(0) lets anything they posted run before
        // the checks.
        idle(0);

        assertFalse(ask.isShowing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Clap2Camera").listFiles();
        assertEquals(1, saved.length);
        // The name is image_clap2cam, eight digits, an underscore, six digits, then .jpg.
        assertTrue(saved[0].getName().matches("image_clap2cam\\d{8}_\\d{6}\\.jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // Bytes FF D8 open every JPEG stream, so the file is a JPEG whatever its name says.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        boolean scanned = false;
        for (Intent i : shadowOf(editor.getApplication()).getBroadcastIntents()) {
            // True if any broadcast so far is a media-scanner intent carrying the saved file's
            // Uri.
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                    && Uri.fromFile(saved[0]).equals(i.getData());
        }
        assertTrue(scanned);
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterThreeSecondsBannerAndFirstDailyInterstitialWithSpinner() {
        // Idles to 10 ms short of 3 s after create, subtracting time the clock already moved
        // during open(). For example, a clock at created+150 idles 2840. The next 10 ms then
        // crosses the mark.
        idle(created + 2990 - SystemClock.uptimeMillis());
        assertNull(editor.bottomLayout);
        idle(10);
        assertNotNull(editor.bottomLayout);
        assertSame(editor.containerLayout, editor.bottomLayout.getParent());
        // The placeholder layout is hidden once the banner is attached.
        assertEquals(View.GONE, editor.relLayout.getVisibility());

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first interstitial of the day stores today's date under fb1_curr_date.
        assertEquals(today, Clap_ActivityEditor.getPreference(editor, "fb1_curr_date"));
        assertTrue(editor.spinnerView.isShowing());
        assertTrue(editor.interstitialAd.isAdLoaded());
        // Within 1200 ms the ad is shown, so it stops reporting loaded, and the spinner is
        // dismissed.
        idle(1200);
        assertFalse(editor.interstitialAd.isAdLoaded());
        assertFalse(editor.spinnerView.isShowing());
    }

    @Test
    public void interstitialOnlyOncePerDayAndOldDateResets() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With today's date already stored, no interstitial is created after 3 s and the date
        // stays.
        Clap_ActivityEditor.savePreference(editor, "fb1_curr_date", today);
        idle(3000);
        assertNull(editor.interstitialAd);
        assertEquals(today, Clap_ActivityEditor.getPreference(editor, "fb1_curr_date"));

        Clap_ActivityEditor.savePreference(editor, "fb1_curr_date", "2001-01-01");
        Clap_ActivityEditor next = open();
        idle(3000);
        assertNull(next.interstitialAd);
        // A stored date from another day is reset to "0", and this visit still builds no
        // interstitial.
        assertEquals("0", Clap_ActivityEditor.getPreference(next, "fb1_curr_date"));
    }

    @Test
    public void stickerListScrollStopsAtItsEndAndTapsMapToAdapterPositions() {
        editor.findViewById(R.id.sticker).performClick();
        idle(0);
        Clap_HorizontalView list = editor.eyeSelectList;
        // The last child reaches past the list's right edge, so the list has room to scroll left.
        assertTrue(list.getChildAt(list.getChildCount() - 1).getRight() > list.getWidth());
        float y = list.getHeight() / 2f;

        // One layout overshoots the end, which it finds only then; the next one stops there.
        gesture(list, 300, y, 200, y, 0, y, 0, y);
        // After the fling the last child ends exactly at the list's right edge.
        assertEquals(list.getWidth(), list.getChildAt(list.getChildCount() - 1).getRight());
        // leftViewIndex is the adapter position just before the first child, so this sum reaching
        // 6, the adapter count, means the last item is showing. For example, 2 + 1 + 3 = 6.
        assertEquals(6, list.leftViewIndex + 1 + list.getChildCount());

        // Child 0 is adapter position leftViewIndex + 1, so child 1 is leftViewIndex + 2, the
        // index into iconIds.
        int expected = list.leftViewIndex + 2;
        tap(list.getChildAt(1));
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), editor.iconIds[expected])
                .sameAs(Clap_ActivityEditor.selectedSticker.bitmap));
    }
}
