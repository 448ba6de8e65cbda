package mitatro.easycapture;

import android.widget.ImageView;

/**
 * View holder for a row of the saved images list.
 */
final class MyWorkViewHolder {

    /**
     * Cached on the row's tag so a recycled row skips findViewById.
     */
    ImageView image;
}
