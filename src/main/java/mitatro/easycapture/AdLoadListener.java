package mitatro.easycapture;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for when the native ad is loaded.
 */
final class AdLoadListener implements NativeAdListener {

    /**
     * Activity to load the ad in.
     */
    private Clap_HomeActivity activity;

    /**
     * Instances a new ad listener for the activity.
     *
     * @param    activity    Instance of the HomeActivity.
     */
    AdLoadListener(Clap_HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on ad load.
     *
     * @param    ad    Ad that was loaded.
     */
    @Override
    public final void onAdLoaded(Ad ad) {

        //Stop if there is no ad to show.
        if (activity.nativeAd == null) {
            return;
        }

        //Stop in case a different ad was downloaded.
        if (activity.nativeAd != ad) {
            // Each callback is checked against the ad the activity holds now, so a load for an
            // earlier ad object never gets bound.
            return;
        }

        //Hide the placeholder and build the ad view.
        activity.shimmerAdContainer.stopShimmer();
        activity.rootLayout.setVisibility(View.GONE);
        // This clears any earlier binding before registerViewForInteraction binds the ad again at
        // the end, so a repeated load does not leave the ad tied to old views.
        activity.nativeAd.unregisterView();
        activity.footerLayout = (LinearLayout) activity.findViewById(R.id.ll_native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The unit is inflated with attachToRoot false so its layout params come from
        // footerLayout, then attached on the next line.
        activity.bannerContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, activity.footerLayout, false);
        activity.footerLayout.addView(activity.bannerContainer);
        // This is looked up on the whole activity after the unit is attached, so the container may
        // live inside the inflated unit.
        LinearLayout adChoicesContainer      = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView          = new AdChoicesView(activity, activity.nativeAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon              = (AdIconView) activity.bannerContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle               = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia              = (MediaView) activity.bannerContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext       = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody                = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel              = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction          = (Button) activity.bannerContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are listed as clickable. The body and
        // social context text are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(activity.bannerContainer, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Action when the ad is clicked.
     *
     * @param    ad    Ad that was clicked.
     */
    @Override
    public final void onAdClicked(Ad ad) {
    }

    /**
     * Action on error.
     *
     * @param    ad        Current ad where the error occurred.
     * @param    adError    Error that occurred.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    /**
     * Action when media data is downloaded.
     *
     * @param    ad    Ad that contains the downloaded media data.
     */
    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    /**
     * Action when an impression is logged.
     *
     * @param    ad    Ad for which the impression was logged.
     */
    @Override
    public final void onLoggingImpression(Ad ad) {
    }

}
