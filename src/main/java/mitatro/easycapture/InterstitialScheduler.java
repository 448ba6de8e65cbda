/*
 * Runnable that loads the editor's native ad when ads are enabled, then allows the interstitial at
 * most once per day using the fb1_curr_date preference. The interstitial logic runs whether or not
 * ads are enabled, and it is loaded here but shown later through InterstitialListener.
 */
package mitatro.easycapture;

import com.facebook.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

final class InterstitialScheduler implements Runnable {
    final Clap_ActivityEditor editor;

    InterstitialScheduler(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    public final void run() {
        if(AppFlags.adsEnabled) {
            editor.loadNativeAd();
        }

        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(now);
        // "0" means the interstitial may be shown; otherwise the stored value is the date it was last shown
        if(Clap_ActivityEditor.getPreference(this.editor, "fb1_curr_date").equalsIgnoreCase("0")) {
            // Storing today's date blocks later runs from loading another interstitial until the
            // date changes.
            Clap_ActivityEditor.savePreference(this.editor, "fb1_curr_date", today);
            this.editor.interstitialAd = new InterstitialAd(this.editor, AdIds.fbInterstitialId);
            this.editor.interstitialAd.loadAd();

            try {
                // Any exception from setting the listener or loading is swallowed; the listener's
                // onAdLoaded is what leads to the ad being shown.
                this.editor.interstitialAd.setAdListener(new InterstitialListener(this));
                this.editor.interstitialAd.loadAd();
            } catch (Exception e) {
                ;
            }
            return;
        } else if (!Clap_ActivityEditor.getPreference(this.editor, "fb1_curr_date").equalsIgnoreCase(today)) {
            Clap_ActivityEditor.savePreference(this.editor, "fb1_curr_date", "0");
        }
    }
}
