/*
 * Tests the saved-pictures screen against three JPEGs written into Clap2Camera under external
 * storage before each test. Their modification times are one minute apart, so the expected order
 * is fixed. open() sets the static AppFlags.adsEnabled before building the activity, and
 * restoreAds turns it back on after every test. Taps go through the grid's performItemClick and
 * return the latest dialog, the zoom view, whose share, delete and home buttons the tests press.
 * The daily interstitial is tracked by fb2_curr_date in the pref preferences, read as "0" when not
 * set.
 */
package mitatro.easycapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My Work: the grid of saved pictures, the zoom dialog and its buttons, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    private File dir;
    /** pics[0] is the oldest. */
    private final File[] pics = new File[3];

    @Before
    public void writePictures() throws Exception {
        // The screen reads the folder only when storage is mounted. One test switches to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Clap2Camera");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            pics[i] = new File(dir, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(pics[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Each picture is one minute newer than the one before, so pics[2] is the newest.
            pics[i].setLastModified(1500000000000L + i * 60000L);
        }
    }

    @After
    public void restoreAds() {
        AppFlags.adsEnabled = true;
    }

    private Clap_FolderActivity open(boolean ads) {
        AppFlags.adsEnabled = ads;
        return Robolectric.buildActivity(Clap_FolderActivity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static Dialog tap(Clap_FolderActivity a, int position) {
        // The position serves as the row view index, the adapter position and the id.
        a.gridView.performItemClick(a.gridView.getChildAt(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStarted(Clap_FolderActivity a, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Every move checked here also finishes the current screen.
        assertTrue(a.isFinishing());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void gridListsPicturesNewestFirstAndWordOnlyWhenEmpty() {
        Clap_FolderActivity a = open(false);
        // filePaths lists the newest picture first.
        assertEquals(Arrays.asList(pics[2].getPath(), pics[1].getPath(), pics[0].getPath()),
                Arrays.asList(a.filePaths));
        assertEquals(3, a.gridView.getAdapter().getCount());
        ImageView row = a.gridView.getChildAt(0).findViewById(R.id.mywork_row_image);
        assertNotNull(row.getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.ll_nofav).getVisibility());

        for (File f : pics) {
            f.delete();
        }
        dir.delete();
        a = open(false);
        // The screen recreates the deleted folder on open and shows the empty word.
        assertTrue(dir.isDirectory());
        assertEquals(0, a.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nofav).getVisibility());

        // no storage mounted: the toast says so and the grid is empty
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        a = open(false);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nofav).getVisibility());
    }

    @Test
    public void tapWithoutInterstitialOpensZoomOnThatPicture() {
        Dialog zoom = tap(open(false), 1);
        assertTrue(zoom.isShowing());
        ViewPager pager = zoom.findViewById(R.id.container);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the tapped position.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tapWithInterstitialLoadedOpensZoomAfterTheAd() {
        Clap_FolderActivity a = open(true);
        // With ads on, the AdMob interstitial is already loaded when the screen opens.
        assertTrue(a.adMobInterstitial.isLoaded());
        tap(a, 2);
        assertTrue(a.spinner.isShowing());
        // While the ad runs, a spinner shows and the pager is not yet built.
        assertNull(a.viewPager);
        idle(1000);
        assertFalse(a.spinner.isShowing());
        assertFalse(a.adMobInterstitial.isLoaded());
        // After the ad, the pager opens at the tapped item, 2.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareStartsChooserWithThePicture() {
        Clap_FolderActivity a = open(false);
        tap(a, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Grid position 0 is the newest picture, pics[2].
        assertEquals(Uri.fromFile(pics[2]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksNoKeepsYesDeletesAndRestarts() {
        Clap_FolderActivity a = open(false);
        Dialog zoom = tap(a, 1);
        zoom.findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertTrue(pics[1].exists());
        // Answering no deletes nothing and keeps the screen open.
        assertFalse(a.isFinishing());

        zoom.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(pics[1].exists());
        assertTrue(pics[0].exists() && pics[2].exists());
        // Yes deletes only the shown file, then the screen restarts by starting itself and
        // finishing.
        assertStarted(a, Clap_FolderActivity.class);
    }

    @Test
    public void homeButtonAndBackGoHome() {
        Clap_FolderActivity a = open(false);
        Dialog zoom = tap(a, 0);
        zoom.findViewById(R.id.home).performClick();
        assertFalse(zoom.isShowing());
        assertStarted(a, Clap_HomeActivity.class);

        a = open(false);
        a.onBackPressed();
        assertStarted(a, Clap_HomeActivity.class);
    }

    @Test
    public void afterThreeSecondsBannerAndOneInterstitialADay() {
        long start = SystemClock.uptimeMillis();
        Clap_FolderActivity a = open(true);
        // setup() runs the shimmer's animation frames, which moves the clock on
        idle(start + 2900 - SystemClock.uptimeMillis());
        assertNull(a.facebookInterstitial);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel).getVisibility());
        // Polls in 50 ms steps, up to 1 s past the 2.9 s point, for the delayed interstitial.
        for (int i = 0; i < 20 && a.facebookInterstitial == null; i++) {
            idle(50);
        }
        assertEquals(View.GONE, a.findViewById(R.id.rel).getVisibility());
        assertSame(a.findViewById(R.id.native_banner_ad_container), a.linearContainer.getParent());
        assertTrue(a.facebookInterstitial.isAdLoaded());
        assertTrue(a.spinner.isShowing());
        // The date is not written while the ad is loaded but not yet shown.
        assertEquals("0", prefs().getString("fb2_curr_date", "0"));
        idle(1300);
        assertFalse(a.facebookInterstitial.isAdLoaded());
        assertFalse(a.spinner.isShowing());
        // Once the ad has shown, today's date is stored.
        assertEquals(today(), prefs().getString("fb2_curr_date", "0"));

        a = open(true);
        idle(4500);
        // A second visit on the same day builds no interstitial.
        assertNull(a.facebookInterstitial);
        assertEquals(today(), prefs().getString("fb2_curr_date", "0"));
    }

    @Test
    public void anotherDaysDateIsResetSoTheNextVisitShowsTheAd() {
        prefs().edit().putString("fb2_curr_date", "2000-01-01").commit();
        Clap_FolderActivity a = open(false);
        idle(4500);
        assertNull(a.facebookInterstitial);
        // Another day's date is reset to "0" and no ad is built on that visit.
        assertEquals("0", prefs().getString("fb2_curr_date", "0"));

        a = open(false);
        idle(4500);
        // On the next visit today's date is stored even with ads switched off.
        assertEquals(today(), prefs().getString("fb2_curr_date", "0"));
    }

    @Test
    public void dateIsNotSavedWhenTheInterstitialIsNotLoaded() {
        Clap_FolderActivity a = open(false);
        a.facebookInterstitial = new com.facebook.ads.InterstitialAd(a, AdIds.fbInterstitialId);
        // Runs the chain by hand with an interstitial that was never loaded, which leaves the date
        // at "0".
        new ShowInterstitialRunnable(new InterstitialLoadListener(new DailyAdCheckRunnable(a), today())).run();
        assertEquals("0", prefs().getString("fb2_curr_date", "0"));
    }
}
