/*
 * Shows the loaded Facebook interstitial after its delay, then saves today's date in fb2_curr_date
 * so DailyAdCheckRunnable skips it for the rest of that day.
 */
package mitatro.easycapture;

final class ShowInterstitialRunnable
        implements Runnable
{
    private InterstitialLoadListener listener;

    ShowInterstitialRunnable(InterstitialLoadListener interstitialLoadListener) {
        listener = interstitialLoadListener;
    }

    public final void run()
    {
        // If the ad is missing, not loaded or invalidated, no date is saved, so a later check with
        // the value still at 0 loads another.
        if(listener.parent.activity.facebookInterstitial != null) {
            if (!listener.parent.activity.facebookInterstitial.isAdLoaded()) {
                return;
            }
            if (listener.parent.activity.facebookInterstitial.isAdInvalidated()) {
                return;
            }
            listener.parent.activity.facebookInterstitial.show();
            listener.parent.activity.spinner.dismiss();
            listener.parent.activity.savePreference("fb2_curr_date", listener.dateString);
        }
    }
}
