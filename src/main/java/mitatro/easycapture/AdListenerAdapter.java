package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.view.animation.AnimationUtils;

final class AdListenerAdapter
        extends com.google.android.gms.ads.AdListener
{
    private Clap_FolderActivity activity;

    AdListenerAdapter(Clap_FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded()
    {
    }

    /**
     * Opens the image tapped before the ad, using selectedPosition and placeholderView.
     * GridItemClickListener must have set both first.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public final void onAdClosed()
    {
        activity.placeholderView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
        activity.showZoomDialog(activity.selectedPosition);
    }
}
