package mitatro.easycapture;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.io.File;

/**
 * Click listener for delete file button in the dialog.
 */
final class DeleteFileClickListener implements View.OnClickListener {

    /**
     * Activity to delete the currently selected file.
     */
    private Clap_FolderActivity activity;

    /**
     * Position of the file in the adapter.
     */
    private int position;

    /**
     * Generates a click listener for delete file button in the dialog.
     *
     * @param    activity    Instance of the folder activity.
     * @param    position    Position of the file in the adapter.
     */
    DeleteFileClickListener(Clap_FolderActivity activity, int position) {
        // Clicking reads the activity's filePaths, adapter, gridView and deleteDialog, so all of
        // them must be set before this listener fires.
        this.activity = activity;
        // Fixed when the listener is built, so it must still index activity.filePaths at click
        // time or the array access throws.
        this.position = position;
    }

    /**
     * Action when the user clicks on the delete file button.
     *
     * @param    view    View that was clicked.
     */
    @Override
    public final void onClick(View view) {

        //Play animation.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_push));

        //Delete the selected image.
        File selectedFile = new File(activity.filePaths[position]);
        selectedFile.delete();

        //Update GridView.
        activity.adapter.notifyDataSetChanged();
        // Setting the same adapter again makes the GridView drop and rebuild its child views.
        activity.gridView.setAdapter(activity.adapter);

        //Restart the folder activity.
        Intent intent = activity.getIntent();
        // Finishing and then starting the activity's own intent rebuilds the folder screen from
        // scratch.
        activity.finish();
        activity.startActivity(intent);

        //Close dialog.
        activity.deleteDialog.dismiss();

    }

}
