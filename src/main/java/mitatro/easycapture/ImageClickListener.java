package mitatro.easycapture;

import android.view.View;
import android.widget.Toast;

/**
 * The number shown is one-based, so position 0 gives "you clicked image 1". It reads the adapter's
 * package-private context field.
 */
final class ImageClickListener implements View.OnClickListener {

    /**
     * Current ImagePagerAdapter.
     */
    private ImagePagerAdapter adapter;

    /**
     * Number of the current array item, that was clicked on.
     */
    private int position;

    /**
     * Generates a new click listener for a pager image.
     *
     * @param   adapter The Adapter, that is calling the listener.
     * @param   position    Number of the item to show the string for.
     */
    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Shows a toast with the number of the clicked image.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {

        //User feedback.
        Toast.makeText(adapter.context, "you clicked image " + (position + 1), Toast.LENGTH_LONG).show();

    }

}
