/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (InterstitialAd): loads offline and
 * is loaded until show(), which reports it closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad, loaded offline.
 */
public final class InterstitialAd {

    /** The ad unit id set by setAdUnitId(String). */
    private String unitId;

    /** Listener set by setAdListener(AdListener), or null. */
    private AdListener listener;

    /** True from the load until show(). */
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Loads an ad: on the main thread marks it loaded and then reports onAdLoaded() to the
     * listener set by then.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad, which the user closes at once: reports onAdClosed() and is no longer
     * loaded. Does nothing when not loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
