package mitatro.easycapture;

/**
 * Process to show the ad when ads are enabled.
 */
final class ShowAdRunnable implements Runnable {

    /**
     * Activity to show the ad for.
     */
    private Clap_HomeActivity activity;

    /**
     * Generates the process to show the ad.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    ShowAdRunnable(Clap_HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the ad if ads are enabled.
     */
    @Override
    public final void run() {

        //Stop if ads are disabled.
        if (!AppFlags.adsEnabled) {
            // The flag is read when run() executes, not when the runnable is created, so a later
            // change to AppFlags.adsEnabled still takes effect.
            return;
        }

        //Show the Ad.
        activity.loadNativeAd();

    }

}
