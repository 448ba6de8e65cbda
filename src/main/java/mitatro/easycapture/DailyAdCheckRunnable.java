/*
 * Loads the banner ad when ads are enabled and limits the Facebook interstitial to one showing per
 * day using the fb2_curr_date preference. A stored "0" means none has been shown yet, so an
 * interstitial is loaded, and InterstitialLoadListener saves today's date once it is shown. A
 * stored date other than today is reset to "0", so the next run loads one.
 */
package mitatro.easycapture;

import android.util.Log;

import com.facebook.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DailyAdCheckRunnable
        implements Runnable
{
    final Clap_FolderActivity activity;

    DailyAdCheckRunnable(Clap_FolderActivity folderActivity) {
        activity = folderActivity;
    }

    public final void run()
    {
        if(AppFlags.adsEnabled) {
            activity.loadBannerAd();
        }
        Log.e("Date", activity.getPreference("fb2_curr_date"));
        Date date = new Date();
        String dateString = (new SimpleDateFormat("yyyy-MM-dd")).format(date);

        if(activity.getPreference("fb2_curr_date").equalsIgnoreCase("0")) {
            activity.facebookInterstitial = new InterstitialAd(activity, AdIds.fbInterstitialId);
            activity.facebookInterstitial.loadAd();

            try {
                activity.facebookInterstitial.setAdListener(new InterstitialLoadListener(this, dateString));
            } catch (Exception e) {}
        } else if(!activity.getPreference("fb2_curr_date").equalsIgnoreCase(dateString)) {
            activity.savePreference("fb2_curr_date", "0");
        }
    }
}
