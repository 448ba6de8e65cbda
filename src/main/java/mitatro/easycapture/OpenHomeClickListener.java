/*
 * Click handler that animates the tapped view, starts the home activity, dismisses the given
 * dialog and finishes the folder activity; dismissing first keeps the dialog from outliving its
 * activity.
 */
package mitatro.easycapture;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

final class OpenHomeClickListener
        implements View.OnClickListener
{
    private Clap_FolderActivity activity;
    private Dialog dialog;

    OpenHomeClickListener(Clap_FolderActivity folderActivity, Dialog dialog) {
        activity = folderActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
        activity.startActivity(new Intent(activity, Clap_HomeActivity.class));
        dialog.dismiss();
        activity.finish();
    }
}
