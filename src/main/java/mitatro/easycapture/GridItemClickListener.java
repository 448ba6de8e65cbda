/*
 * Handles a tap on a grid image by saving the position and view in the folder activity. The zoom
 * dialog then opens at once, unless an AdMob interstitial is loaded: then a spinner shows,
 * DelayedGridAction runs, and AdListenerAdapter opens the image when the ad closes.
 */
package mitatro.easycapture;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

final class GridItemClickListener
        implements AdapterView.OnItemClickListener
{

    final Clap_FolderActivity activity;
    GridItemClickListener(Clap_FolderActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        activity.selectedPosition = position;
        activity.placeholderView = view;
        if (activity.adMobInterstitial.isLoaded()) {
            activity.spinner.show();
            // The Handler binds to the calling thread's looper, here the UI thread that delivers
            // the click.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedGridAction(this), 1000L);
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
        activity.showZoomDialog(position);
    }
}
