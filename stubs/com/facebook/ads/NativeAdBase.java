/*
 * Stand-in for what the Facebook Audience Network SDK's NativeAd and NativeBannerAd share:
 * offline loading with fixed plain texts, and binding the views the app builds for the ad.
 */
package com.facebook.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad that loads offline: loadAd() reports onAdLoaded on the main thread.
 */
public abstract class NativeAdBase implements Ad {

    /** Listener set by setAdListener, or null. */
    private NativeAdListener listener;

    /** Views bound by registerViewForInteraction, cleared by unregisterView. */
    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase() {
    }

    /** Sets the listener that the next loadAd() reports to. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onAdLoaded(this) on the main thread to the listener set now; without a listener it
     * reports nothing.
     */
    public void loadAd() {
        final NativeAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    /** Unbinds the views bound by registerViewForInteraction. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdSocialContext() {
        return "Sample app";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Colours the icon as a placeholder and makes the clickable views report onAdClicked.
     */
    void bind(View icon, List<View> clickableViews) {
        unregisterView();
        if (icon != null) {
            icon.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
        }
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
            registeredViews.add(view);
        }
    }
}
