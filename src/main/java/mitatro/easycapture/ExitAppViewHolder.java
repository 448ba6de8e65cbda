package mitatro.easycapture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cell of the exit screen's app grid; a tap opens the app's store page.
 */
final class ExitAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Icon and name views of the cell.
     */
    ImageView icon;
    TextView name;

    /**
     * Package of the app the cell shows now; set on every bind.
     */
    String packageName;

    /**
     * Looks up the cell's views and makes the cell open the store page when tapped.
     *
     * @param    cell    Inflated grid cell.
     */
    ExitAppViewHolder(View cell) {
        super(cell);
        this.icon = (ImageView) cell.findViewById(R.id.exit_app_icon);
        this.name = (TextView) cell.findViewById(R.id.exit_app_name);
        cell.setOnClickListener(this);
    }

    /**
     * Opens the store page of the cell's app.
     *
     * @param    view    Clicked cell.
     */
    @Override
    public final void onClick(View view) {
        AppUtils.openStorePage(view.getContext(), this.packageName);
    }

}
