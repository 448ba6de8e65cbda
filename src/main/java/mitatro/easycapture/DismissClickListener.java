/*
 * Click handler that plays the button-push animation on the tapped view and closes the folder
 * activity's delete dialog, taking no other action.
 */
package mitatro.easycapture;

import android.view.View;
import android.view.animation.AnimationUtils;

final class DismissClickListener
        implements View.OnClickListener
{
    private Clap_FolderActivity activity;

    DismissClickListener(Clap_FolderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
        activity.deleteDialog.dismiss();
    }
}
