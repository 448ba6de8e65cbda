package mitatro.easycapture;

/**
 * Process to load the exit screen's native banner when ads are enabled.
 */
final class ExitAdScheduler implements Runnable {

    /**
     * Exit screen to load the ad for.
     */
    private AdExitActivity activity;

    /**
     * Generates the process to load the ad.
     *
     * @param    activity    Instance of the AdExitActivity.
     */
    ExitAdScheduler(AdExitActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the native banner if ads are enabled.
     */
    @Override
    public final void run() {

        //Stop if ads are disabled.
        if (!AppFlags.adsEnabled) {
            return;
        }

        //Load the ad.
        activity.loadNativeAd();

    }

}
