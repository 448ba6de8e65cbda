/*
 * Runs after the delay posted by InterstitialListener. It shows the editor's interstitial only if
 * one exists, is loaded and is not invalidated, and it dismisses the spinner only after show is
 * called.
 */
package mitatro.easycapture;

final class InterstitialShowTask implements Runnable {

    private InterstitialListener listener;

    InterstitialShowTask(InterstitialListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if(this.listener.scheduler.editor.interstitialAd != null) {
            if(!this.listener.scheduler.editor.interstitialAd.isAdLoaded()) {
                return;
            }

            if(this.listener.scheduler.editor.interstitialAd.isAdInvalidated()) {
                return;
            }

            this.listener.scheduler.editor.interstitialAd.show();
            this.listener.scheduler.editor.spinnerView.dismiss();
        }

    }
}
