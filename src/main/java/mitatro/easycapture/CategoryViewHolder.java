package mitatro.easycapture;

import android.widget.ImageView;

/**
 * View holder for a category list item.
 */
final class CategoryViewHolder {

    /**
     * Cached on the row's tag so a recycled row skips findViewById.
     */
    ImageView icon;

}
