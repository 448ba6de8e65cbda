package mitatro.easycapture;

/**
 * Runnable that continues the splash screen's flow.
 */
final class SplashRunnable implements Runnable {

    /**
     * Splash screen to continue.
     */
    private Clap_SplashScreen screen;

    /**
     * Generates the runnable object.
     *
     * @param    screen    Reference to the splash screen.
     */
    SplashRunnable(Clap_SplashScreen screen) {
        // Holds the splash screen until run. continueFromSplash runs on whichever thread executes
        // this runnable.
        this.screen = screen;
    }

    /**
     * Continues the splash screen.
     */
    @Override
    public final void run() {

        //Continue the splash screen.
        screen.continueFromSplash();

    }

}
