/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (obfuscated name i): loads offline and
 * is loaded until show(), which reports it closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad, loaded offline.
 */
public final class i {

    /** The ad unit id set by a(String). */
    private String unitId;

    /** Listener set by a(AdListener), or null. */
    private AdListener listener;

    /** True from the load until show(). */
    private boolean loaded;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Loads an ad: on the main thread marks it loaded and then reports onAdLoaded() to the
     * listener set by then.
     */
    public void a(d request) {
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
    public void a(AdListener listener) {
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
