/*
 * Stand-in for the Facebook Audience Network SDK's NativeAdListener: the callbacks of a NativeAd
 * or NativeBannerAd, as the app's listeners implement them.
 */
package com.facebook.ads;

/**
 * Receives the events of a native ad.
 */
public interface NativeAdListener {

    /** The ad was loaded and can be shown. */
    void onAdLoaded(Ad ad);

    /** One of the ad's registered views was clicked. */
    void onAdClicked(Ad ad);

    /** Loading the ad failed. */
    void onError(Ad ad, AdError error);

    /** The ad's media was downloaded. */
    void onMediaDownloaded(Ad ad);

    /** An impression of the ad was logged. */
    void onLoggingImpression(Ad ad);
}
