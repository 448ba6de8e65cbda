/*
 * Fills the folder screen's native banner when its Facebook ad loads. The shimmer is stopped and
 * rootLayout hidden, then the ad layout is inflated into the banner container and its title,
 * social context, sponsored label, icon and call-to-action button are bound to the ad. Only the
 * title and button are registered as clickable. The other callbacks are empty.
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

final class NativeAdLoadListener
        implements NativeAdListener
{
    private Clap_FolderActivity activity;

    NativeAdLoadListener(Clap_FolderActivity activity) {
        this.activity = activity;
    }

    public void onAdClicked(Ad ad)
    {
    }

    public void onAdLoaded(Ad ad)
    {
        // Loads for any ad other than the one currently held in bannerAd are ignored, so a
        // callback for a different or cleared ad changes nothing.
        if(activity.bannerAd == null || activity.bannerAd != ad)
        {
            return;
        } else
        {
            // Clears any earlier view registration before the ad is bound to the new layout.
            activity.bannerAd.unregisterView();
            activity.shimmerContainer.stopShimmer();
            activity.rootLayout.setVisibility(View.GONE);
            activity.relativeContainer = (RelativeLayout)activity.findViewById(R.id.native_banner_ad_container);
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            // Passing false inflates with the container's layout parameters but leaves adding the
            // view to the next line.
            activity.linearContainer = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_unit, activity.relativeContainer, false);
            activity.relativeContainer.addView(activity.linearContainer);
            ((RelativeLayout)activity.linearContainer.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(activity.getApplicationContext(), activity.bannerAd, true), 0);
            TextView nativeAdTitle = (TextView)activity.linearContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView)activity.linearContainer.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView)activity.linearContainer.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIcon = (AdIconView)activity.linearContainer.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button)activity.linearContainer.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(activity.bannerAd.getAdCallToAction());
            // INVISIBLE keeps the button's space when there is no call to action.
            nativeAdCallToAction.setVisibility(activity.bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(activity.bannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(activity.bannerAd.getAdSocialContext());
            sponsoredLabel.setText(activity.bannerAd.getSponsoredTranslation());
            // Only these two views respond to taps; the rest of linearContainer is registered as
            // the ad view but is not clickable.
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            activity.bannerAd.registerViewForInteraction(activity.linearContainer, nativeAdIcon, clickableViews);
            return;
        }
    }

    public void onError(Ad ad, AdError error)
    {
    }

    public void onLoggingImpression(Ad ad)
    {
    }

    public void onMediaDownloaded(Ad ad)
    {
    }
}
