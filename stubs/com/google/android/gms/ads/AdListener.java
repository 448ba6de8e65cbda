/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks of an interstitial
 * (InterstitialAd).
 */
package com.google.android.gms.ads;

/**
 * Receives the events of an interstitial; both callbacks do nothing unless overridden.
 */
public abstract class AdListener {

    /** The interstitial was loaded. */
    public void onAdLoaded() {
    }

    /** The shown interstitial was closed. */
    public void onAdClosed() {
    }
}
