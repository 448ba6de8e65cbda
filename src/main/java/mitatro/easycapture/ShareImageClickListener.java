/*
 * Click handler bound to one grid position that shares that image through the system chooser as an
 * image/png SEND intent with a file Uri for filePaths[position]. Any exception, such as a failed
 * start, is printed and ignored.
 */
package mitatro.easycapture;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;

final class ShareImageClickListener
        implements View.OnClickListener
{
    private Clap_FolderActivity activity;
    private int position;

    ShareImageClickListener(Clap_FolderActivity folderActivity, int position) {
        activity = folderActivity;
        this.position = position;
    }

    public final void onClick(View view)
    {
        try
        {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/png");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(activity.filePaths[position])));
            activity.startActivity(Intent.createChooser(intent, "Share image using"));
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
