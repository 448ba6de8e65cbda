/*
 * Exercises the launch flow against a BackendStub HTTP server on a loopback port: splash, first
 * screen, home, privacy page and exit screen. setUp points the JVM's http proxy properties at that
 * server, so the app's plain http requests reach it whatever host they name. setUp also empties
 * the static app lists in AdIds and turns ads on, since those statics outlive a test. Network work
 * runs on real background threads, so await sleeps in real time while idling the main looper, then
 * advances the virtual clock for the screens' delayed steps. tearDown stops the server and clears
 * the proxy properties.
 */
package mitatro.easycapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Launch, home, privacy policy and exit screens, with the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHomeExitTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, which port() then reports.
        backend = BackendStub.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        AdIds.appNames.clear();
        AdIds.appIcons.clear();
        AdIds.appPackageNames.clear();
        AppFlags.adsEnabled = true;
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Restored because one test turns ads off, and the static would otherwise carry into later
        // tests.
        AppFlags.adsEnabled = true;
    }

    /** Waits (real time) for background work, then runs the main looper for ms. */
    private static void await(BooleanSupplier done, long ms) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real time. Each round idles the main looper so
        // results posted back by background threads are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("background work timed out", done.getAsBoolean());
        // Only after the condition holds does virtual time move on, so timed steps start from the
        // finished work.
        idle(ms);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Needs an exact message match. A tag with no logs gives an empty list and false.
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    private static Intent started(Activity from, Class<?> to) {
        // Each call consumes one started intent, so successive calls check launches in the order
        // they happened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertMarket(Activity from, String pkg) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Market links carry the package as the id query parameter.
        assertEquals("market://details?id=" + pkg, next.getDataString());
    }

    /** Home (which sets up the image loader), then back, as the user reaches the exit screen. */
    private static AdExitActivity openExit() {
        Clap_HomeActivity home = Robolectric.buildActivity(Clap_HomeActivity.class).setup().get();
        home.onBackPressed();
        // The exit screen is built from the very intent home started.
        return Robolectric.buildActivity(AdExitActivity.class, started(home, AdExitActivity.class)).setup().get();
    }

    private static String names(RecyclerView grid) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Joins each row's name with ';' after every name, matching APPS.
            text.append(((TextView) grid.getChildAt(i).findViewById(R.id.exit_app_name)).getText()).append(';');
        }
        return text.toString();
    }

    /**
     * The three app names the BackendStub serves, in their listed order.
     */
    private static final String APPS = "Sample Notes;Sample Weather;Sample Puzzle;";

    @Test
    public void splashFetchesIdsReportsLaunchAndOpensFirstScreenWhoseStartOpensHome() throws Exception {
        final Clap_SplashScreen splash = Robolectric.buildActivity(Clap_SplashScreen.class).setup().get();
        assertTrue(AudienceNetworkAds.isInitialized(splash));
        await(() -> splash.response != null && logged("response_login", "response_login:1"), 0);
        // The response alone launches nothing. The splash moves on only after its delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("test-admob-inter", AdIds.admobInterstitialId);
        assertEquals("test-fb-inter", AdIds.fbInterstitialId);
        assertEquals("test-fb-native", AdIds.fbNativeId);
        assertEquals("test-fb-banner", AdIds.fbBannerId);
        assertEquals("test-fb-nativebanner", AdIds.fbNativeBannerId);

        // By 3 s the splash has logged res_que, started FirstActivity and begun finishing.
        idle(3000);
        assertTrue(logged("res_que", "res_que : 1"));
        Intent first = started(splash, FirstActivity.class);
        assertTrue(splash.isFinishing());
        FirstActivity firstScreen = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
        firstScreen.findViewById(R.id.btn_start).performClick();
        started(firstScreen, Clap_HomeActivity.class);
    }

    @Test
    public void homeAsksMissingPermissionsShowsAdAfter3sAndOpensEachScreen() {
        // With camera already granted, only the other three permissions are requested, under code
        // 100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Clap_HomeActivity home = Robolectric.buildActivity(Clap_HomeActivity.class).setup().get();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        ViewGroup ad = home.findViewById(R.id.ll_native_ad_container);
        assertEquals(0, ad.getChildCount());
        // The native ad is attached only once 3 s have passed, and the placeholder is then hidden.
        idle(3000);
        assertEquals(1, ad.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.rel).getVisibility());
        assertEquals("Sample advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());

        // Each click's launch is consumed in turn, so any extra launch would shift the checks that
        // follow.
        home.findViewById(R.id.info_btn).performClick();
        started(home, Clap_CameraActivity1.class);
        home.findViewById(R.id.code_btn).performClick();
        started(home, Clap_FolderActivity.class);
        home.findViewById(R.id.rate_btn).performClick();
        assertMarket(home, "mitatro.easycapture");
        home.findViewById(R.id.txt_start_privacy).performClick();
        started(home, AdPrivacy_Policy_activity.class);
        home.onBackPressed();
        started(home, AdExitActivity.class);
        // Back opens the exit screen but leaves home running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void privacyLoadsBundledPageShowsErrorsAndArrowCloses() throws Exception {
        AdPrivacy_Policy_activity privacy = Robolectric.buildActivity(AdPrivacy_Policy_activity.class).setup().get();
        WebView web = privacy.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/smartdeal.html", url);
        byte[] page = new byte[4096];
        int n = privacy.getAssets().open("smartdeal.html").read(page);
        // The bundled page is checked by its first 4096 bytes, which must hold the heading.
        assertTrue(new String(page, 0, n, "UTF-8").contains("<h2>Privacy Policy</h2>"));
        assertTrue(privacy.progressDialog.isShowing());
        // The client's callbacks are invoked directly. Finishing the page dismisses the progress
        // dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(privacy.progressDialog.isShowing());

        // An error code with its description raises an alert that shows the description as its
        // message.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "No connection", url);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("No connection", shadowOf(error).getMessage().toString());

        privacy.findViewById(R.id.backarrow).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitListsBackendAppsReusesDayCacheShowsBannerAndAnswersYesNo() throws Exception {
        AdExitActivity exit = openExit();
        RecyclerView grid = exit.findViewById(R.id.recycle_view_exit);
        // Waits for three rows, then idles 3 s so the delayed banner arrives.
        await(() -> grid.getChildCount() == 3, 3000);
        assertEquals(APPS, names(grid));
        // Row 1 opens the market page of the second app.
        grid.getChildAt(1).performClick();
        assertMarket(exit, "com.example.weather");

        ViewGroup banner = exit.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, exit.findViewById(R.id.rel).getVisibility());
        assertEquals("Sample advertiser", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());

        // No returns home and yes finishes the exit screen.
        exit.findViewById(R.id.btn_no).performClick();
        started(exit, Clap_HomeActivity.class);
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());

        // Same day, backend gone: the second visit shows the cached list, once.
        backend.stop();
        // Leftover statics: if the screen appended to them, the list would no longer equal APPS.
        AdIds.appNames.add("Stale");
        AdIds.appIcons.add("");
        AdIds.appPackageNames.add("stale.app");
        AdExitActivity again = openExit();
        idle(100);
        assertEquals(APPS, names((RecyclerView) again.findViewById(R.id.recycle_view_exit)));
    }

    @Test
    public void cachedListIsDroppedOnANewDate() throws Exception {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
        // An old date with a one-app JSON list in the pref preferences.
        pref.edit().putString("curr_date", "2000-01-01")
                .putString("jsonObject", "{\"data\":[{\"appName\":\"Old\",\"appIcon\":\"\",\"appPackageName\":\"old.app\"}]}")
                .commit();
        RecyclerView grid = openExit().findViewById(R.id.recycle_view_exit);
        await(() -> grid.getChildCount() == 3, 0);
        assertEquals(APPS, names(grid));
        // A fresh fetch writes today's date and replaces the stored JSON with the server's list.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pref.getString("curr_date", null));
        assertTrue(pref.getString("jsonObject", "").contains("Sample Puzzle"));
    }

    @Test
    public void failingBackendLeavesIdsAndSplashStillMovesOn() throws Exception {
        // A path the server does not serve yields null.
        assertNull(AppUtils.fetchResponse(RuntimeEnvironment.getApplication(),
                "http://backend.example/api/missing.php", "mitatro.easycapture"));
        backend.stop();
        AdIds.fbNativeId = "kept-native";
        AdIds.fbNativeBannerId = "kept-banner";
        final Clap_SplashScreen splash = Robolectric.buildActivity(Clap_SplashScreen.class).setup().get();
        // Two response_login logs mark the finished attempt, one of them reading null.
        await(() -> ShadowLog.getLogsForTag("response_login").size() == 2, 3000);
        assertTrue(logged("response_login", "response_login:null"));
        assertNull(splash.response);
        // With no response, the ad IDs set before the splash stay as they were.
        assertEquals("kept-native", AdIds.fbNativeId);
        assertEquals("kept-banner", AdIds.fbNativeBannerId);
        started(splash, FirstActivity.class);
    }

    @Test
    public void adsDisabledLeavesThePlaceholders() throws Exception {
        AppFlags.adsEnabled = false;
        Clap_HomeActivity home = Robolectric.buildActivity(Clap_HomeActivity.class).setup().get();
        AdExitActivity exit = openExit();
        RecyclerView grid = exit.findViewById(R.id.recycle_view_exit);
        await(() -> grid.getChildCount() == 3, 3000);
        // With ads off, home's container stays empty, the exit placeholder stays visible and no
        // banner is added, while the app list still loads.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rel).getVisibility());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }
}
