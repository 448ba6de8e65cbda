/*
 * Runs one second after a grid tap while an AdMob interstitial is loaded: it shows the
 * interstitial and hides the spinner that GridItemClickListener showed.
 */
package mitatro.easycapture;

final class DelayedGridAction
        implements Runnable
{

    private GridItemClickListener clickListener;

    DelayedGridAction(GridItemClickListener gridItemClickListener) {
        clickListener = gridItemClickListener;
    }

    public final void run()
    {
        clickListener.activity.adMobInterstitial.show();
        clickListener.activity.spinner.dismiss();
    }
}
