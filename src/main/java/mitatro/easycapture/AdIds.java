package mitatro.easycapture;

import java.util.ArrayList;

/**
 * Static ad ids and the app lists of the exit screen. The ids hold plain defaults until
 * FetchAdsTask writes the ones the backend sends.
 */
public final class AdIds {

    /**
     * AdMob interstitial unit id.
     */
    public static String admobInterstitialId = "default_admob_interstitial";

    /**
     * Audience Network interstitial placement id.
     */
    public static String fbInterstitialId = "default_fb_interstitial";

    /**
     * Audience Network native placement id.
     */
    public static String fbNativeId = "default_fb_native";

    /**
     * Audience Network banner placement id.
     */
    public static String fbBannerId = "default_fb_banner";

    /**
     * Audience Network native banner placement id.
     */
    public static String fbNativeBannerId = "default_fb_native_banner";

    /**
     * Names of the apps shown on the exit screen; index i of each list names the same app.
     */
    public static ArrayList<String> appNames = new ArrayList<String>();

    /**
     * Icon URLs of the apps shown on the exit screen.
     */
    public static ArrayList<String> appIcons = new ArrayList<String>();

    /**
     * Package names of the apps shown on the exit screen.
     */
    public static ArrayList<String> appPackageNames = new ArrayList<String>();

}
