/*
 * Stand-in for the Facebook Audience Network SDK's NativeAd: an offline native ad with plain
 * texts, a body text and a media view.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

/**
 * A native ad with title, body, icon and media.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    public String getAdBodyText() {
        return "A sample ad shown offline.";
    }

    /**
     * Binds the ad to its views: colours the media and icon views as placeholders and makes the
     * clickable views report onAdClicked.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
        }
        bind(iconView, clickableViews);
    }
}
