/*
 * Listens to the daily Facebook interstitial. When the ad loads, the spinner is shown and
 * ShowInterstitialRunnable runs 1.2 seconds later to display it and save dateString as the day it
 * was shown. The other callbacks do nothing.
 */
package mitatro.easycapture;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialLoadListener
        implements InterstitialAdListener
{
    final DailyAdCheckRunnable parent;
    /**
     * Today's date as yyyy-MM-dd, formatted by DailyAdCheckRunnable.
     */
    final String dateString;

    InterstitialLoadListener(DailyAdCheckRunnable dailyAdCheckRunnable, String dateString) {
        parent = dailyAdCheckRunnable;
        this.dateString = dateString;
    }

    public final void onAdClicked(Ad ad)
    {
    }

    public final void onAdLoaded(Ad ad)
    {
        parent.activity.spinner.show();
        Handler handler = new Handler();
        handler.postDelayed(new ShowInterstitialRunnable(this), 1200L);
    }

    public final void onError(Ad ad, AdError error)
    {
    }

    public final void onInterstitialDismissed(Ad ad)
    {
    }

    public final void onInterstitialDisplayed(Ad ad)
    {
    }

    public final void onLoggingImpression(Ad ad)
    {
    }
}
