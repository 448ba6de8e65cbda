package mitatro.easycapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher screen: starts the ad network, fetches the ad ids, reports the launch and moves on
 * to the first screen after a short delay.
 */
public class Clap_SplashScreen extends Activity {

    /**
     * Time the splash stays on screen, in milliseconds.
     */
    private static final int SPLASH_DELAY = 3000;

    /**
     * Raw ad id response, written by FetchAdsTask.
     */
    String response;

    /**
     * Parsed ad id response, written by FetchAdsTask.
     */
    JSONObject jsonObject;

    /**
     * The "data" array of the response, written by FetchAdsTask.
     */
    JSONArray dataArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clap_splash_screen);

        AdNetworkInitializer.initialize(this);
        new FetchAdsTask(this).execute();
        new SaveAppCountTask(this).execute();
        // SplashRunnable runs on the main thread after SPLASH_DELAY ms.
        new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }

    /**
     * Opens the first screen and closes the splash.
     */
    final void continueFromSplash() {
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }
}
