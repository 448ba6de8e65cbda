package mitatro.easycapture;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid of the other apps on the exit screen, one cell per entry of the AdIds app lists.
 */
final class ExitAppAdapter extends RecyclerView.Adapter<ExitAppViewHolder> {

    /**
     * Exit screen the grid belongs to.
     */
    private AdExitActivity activity;

    /**
     * Creates the adapter over the AdIds app lists.
     *
     * @param    activity    Instance of the AdExitActivity.
     */
    ExitAppAdapter(AdExitActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates a grid cell.
     */
    @Override
    public final ExitAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(this.activity).inflate(R.layout.ad_exit_grid_item, parent, false);
        return new ExitAppViewHolder(cell);
    }

    /**
     * Shows the icon and name of the app at the position; the icon loads through the
     * ImageLoader that the home screen initialised.
     */
    @Override
    public final void onBindViewHolder(ExitAppViewHolder holder, int position) {
        holder.packageName = AdIds.appPackageNames.get(position);
        holder.name.setText(AdIds.appNames.get(position));
        ImageLoader.getInstance().displayImage(AdIds.appIcons.get(position), holder.icon);
    }

    /**
     * One cell per app name.
     */
    @Override
    public final int getItemCount() {
        return AdIds.appNames.size();
    }

}
