/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: an offline full-screen ad
 * that is loaded from its onAdLoaded report until show().
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad, loaded offline.
 */
public class InterstitialAd implements Ad {

    /** Listener set by setAdListener, or null. */
    private InterstitialAdListener listener;

    /** True from the onAdLoaded report until show(). */
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Sets the listener that the load and show() report to. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** True from loadAd() until its report runs. */
    private boolean loading;

    /**
     * Loads the ad: on the main thread it is marked loaded and reports onAdLoaded(this) to the
     * listener set by then, as the network answers after the app has set it. A loadAd() while a
     * load is under way joins that load.
     */
    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Shows a loaded ad: reports onInterstitialDisplayed and is no longer loaded. Does nothing
     * when not loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
    }
}
