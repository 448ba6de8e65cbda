/*
 * Fills the editor's native banner slot once its native banner ad loads. onAdLoaded ignores
 * callbacks for any ad other than the editor's current nativeBannerAd. It then hides the
 * placeholder layout, stops its shimmer, and inflates native_banner_ad_unit into
 * native_banner_ad_container. Finally it binds the ad's text and AdChoices view and registers the
 * title and call-to-action button for clicks. The other callbacks do nothing.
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

final class NativeAdLoadListener2 implements NativeAdListener {
    private Clap_ActivityEditor editor;

    NativeAdLoadListener2(Clap_ActivityEditor editor) {
        this.editor = editor;
    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onAdLoaded(Ad ad) {
        // When the editor has no current nativeBannerAd, nothing is rendered.
        if (this.editor.nativeBannerAd != null) {
            if (this.editor.nativeBannerAd != ad) {
                return;
            }

            // unregisterView detaches the ad from any views registered earlier, so the ad can be
            // registered again on the newly inflated unit below.
            this.editor.nativeBannerAd.unregisterView();
            this.editor.relLayout.setVisibility(View.GONE);
            this.editor.shimmerContainer.stopShimmer();
            this.editor.containerLayout = (RelativeLayout)this.editor.findViewById(R.id.native_banner_ad_container);
            LayoutInflater inflater = LayoutInflater.from(this.editor.getApplicationContext());
            // Inflating with attachToRoot false and then calling addView lets the container's
            // layout params apply while attaching the unit once.
            this.editor.bottomLayout = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_unit, this.editor.containerLayout, false);
            this.editor.containerLayout.addView(this.editor.bottomLayout);
            RelativeLayout adChoicesContainer = (RelativeLayout)this.editor.bottomLayout.findViewById(R.id.ad_choices_container);
            // The AdChoices view goes in at index 0, so it is the first child of its container.
            AdChoicesView adChoicesView = new AdChoicesView(this.editor.getApplicationContext(), this.editor.nativeBannerAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
            TextView titleView = (TextView)this.editor.bottomLayout.findViewById(R.id.native_ad_title);
            TextView socialContextView = (TextView)this.editor.bottomLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView)this.editor.bottomLayout.findViewById(R.id.native_ad_sponsored_label);
            AdIconView iconView = (AdIconView)this.editor.bottomLayout.findViewById(R.id.native_icon_view);
            Button callToAction = (Button)this.editor.bottomLayout.findViewById(R.id.native_ad_call_to_action);
            callToAction.setText(this.editor.nativeBannerAd.getAdCallToAction());
            int visibility;
            // INVISIBLE keeps the button's space when there is no call to action.
            if (!this.editor.nativeBannerAd.hasCallToAction()) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.VISIBLE;
            }

            callToAction.setVisibility(visibility);
            titleView.setText(this.editor.nativeBannerAd.getAdvertiserName());
            socialContextView.setText(this.editor.nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(this.editor.nativeBannerAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToAction);
            // Passing bottomLayout, the icon view and a list holding only the title and button
            // registers the unit with the SDK, which limits tap handling to those two views; the
            // social context and sponsored label are not in the list.
            this.editor.nativeBannerAd.registerViewForInteraction(this.editor.bottomLayout, iconView, clickableViews);
        }

    }

    public final void onError(Ad ad, AdError error) {
    }

    public final void onLoggingImpression(Ad ad) {
    }

    public final void onMediaDownloaded(Ad ad) {
    }
}
