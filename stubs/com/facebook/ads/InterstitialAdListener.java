/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: the callbacks of an
 * InterstitialAd, as the app's listeners implement them.
 */
package com.facebook.ads;

/**
 * Receives the events of an interstitial ad.
 */
public interface InterstitialAdListener {

    /** The ad was loaded and can be shown. */
    void onAdLoaded(Ad ad);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** Loading the ad failed. */
    void onError(Ad ad, AdError error);

    /** The shown ad was closed. */
    void onInterstitialDismissed(Ad ad);

    /** The ad was shown. */
    void onInterstitialDisplayed(Ad ad);

    /** An impression of the ad was logged. */
    void onLoggingImpression(Ad ad);
}
