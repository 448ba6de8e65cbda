/*
 * Fills the exit screen's native banner slot once the Audience Network ad has loaded. The listener
 * reads and writes the AdExitActivity's fields. It reads nativeBannerAd, hides relativeLayout and
 * stops shimmerContainer. It stores the container and the inflated unit in containerLayout and
 * linearLayout. onAdLoaded needs nativeBannerAd to be set first, since a null or different ad
 * makes it return with nothing changed. The other callbacks do nothing, so an error leaves the
 * placeholder and shimmer as they were.
 */
package mitatro.easycapture;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the native banner on the exit screen once its ad loads; every other callback does
 * nothing.
 */
final class ExitNativeAdListener implements NativeAdListener {
    /**
     * Exit screen whose fields this listener reads and writes.
     */
    private AdExitActivity activity;

    ExitNativeAdListener(AdExitActivity activity) {
        this.activity = activity;
    }

    public final void onAdClicked(Ad ad) {
    }

    /**
     * Hides the placeholder and fills a native banner unit with the loaded ad, unless the ad is
     * not the one the exit screen holds.
     */
    public final void onAdLoaded(Ad ad) {
        // The check compares references, so a callback for any ad object other than the one the
        // screen holds now is ignored.
        if (this.activity.nativeBannerAd == null || this.activity.nativeBannerAd != ad) {
            return;
        }

        // Clears any views registered earlier before registerViewForInteraction below registers
        // the new unit.
        this.activity.nativeBannerAd.unregisterView();
        this.activity.relativeLayout.setVisibility(View.GONE);
        this.activity.shimmerContainer.stopShimmer();
        // containerLayout is looked up here, so the activity need not set it before the ad loads.
        this.activity.containerLayout = (RelativeLayout) this.activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
        // The container is passed for layout params, but the unit is not attached (false), so the
        // addView on the next line attaches it exactly once.
        this.activity.linearLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, this.activity.containerLayout, false);
        this.activity.containerLayout.addView(this.activity.linearLayout);
        RelativeLayout adChoicesContainer = (RelativeLayout) this.activity.linearLayout.findViewById(R.id.ad_choices_container);
        // Index 0 puts the AdChoices view before any children the container's layout already has.
        adChoicesContainer.addView(new AdChoicesView(this.activity.getApplicationContext(), this.activity.nativeBannerAd, true), 0);
        TextView titleView = (TextView) this.activity.linearLayout.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) this.activity.linearLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.activity.linearLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView iconView = (AdIconView) this.activity.linearLayout.findViewById(R.id.native_icon_view);
        Button callToAction = (Button) this.activity.linearLayout.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(this.activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        callToAction.setVisibility(this.activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(this.activity.nativeBannerAd.getAdvertiserName());
        socialContextView.setText(this.activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(this.activity.nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button take clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToAction);
        // Registers the whole unit with iconView as the ad's icon view; only the two views in
        // clickableViews take clicks.
        this.activity.nativeBannerAd.registerViewForInteraction(this.activity.linearLayout, iconView, clickableViews);
    }

    public final void onError(Ad ad, AdError error) {
    }

    public final void onLoggingImpression(Ad ad) {
    }

    public final void onMediaDownloaded(Ad ad) {
    }
}
