/*
 * Click handler bound to the grid position given at creation: it animates the tapped button and
 * asks the folder activity to show the delete dialog for that position.
 */
package mitatro.easycapture;

import android.view.View;
import android.view.animation.AnimationUtils;

final class ItemDeleteClickListener
        implements View.OnClickListener
{
    private Clap_FolderActivity activity;
    private int position;

    ItemDeleteClickListener(Clap_FolderActivity folderActivity, int position) {
        activity = folderActivity;
        this.position = position;
    }

    public final void onClick(View view)
    {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
        activity.showDeleteDialog(position);
    }
}
