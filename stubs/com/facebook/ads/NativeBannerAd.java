/*
 * Stand-in for the Facebook Audience Network SDK's NativeBannerAd: an offline native banner ad
 * with plain texts and an icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A small native ad with title and icon.
 */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }

    /**
     * Binds the ad to its views: colours the icon view as a placeholder and makes the clickable
     * views report onAdClicked.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        bind(iconView, clickableViews);
    }
}
