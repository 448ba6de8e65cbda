package mitatro.easycapture;

/**
 * Mutable static state. ShowAdRunnable reads adsEnabled every time it runs.
 */
public final class AppFlags {

    /**
     * Flag to control if ads are visible.
     */
    public static boolean adsEnabled = true;

}
