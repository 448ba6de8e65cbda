/*
 * Listener for the interstitial loaded by InterstitialScheduler. Only onAdLoaded acts: it shows
 * the editor's spinner and posts an InterstitialShowTask to run 1200 ms later on the current
 * thread's looper. Every other callback is empty.
 */
package mitatro.easycapture;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialListener implements InterstitialAdListener {
    final InterstitialScheduler scheduler;

    InterstitialListener(InterstitialScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onAdLoaded(Ad ad) {
        this.scheduler.editor.spinnerView.show();
        (new Handler()).postDelayed(new InterstitialShowTask(this), 1200L);
    }

    public final void onError(Ad ad, AdError error) {
    }

    public final void onInterstitialDismissed(Ad ad) {
    }

    public final void onInterstitialDisplayed(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }
}
