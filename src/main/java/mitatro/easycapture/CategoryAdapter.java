/*
 * Feeds a list or grid with one row per icon resource id. getCount sizes the list from the icon
 * array, and getView inflates or recycles a row. It keeps the row's ImageView in a
 * CategoryViewHolder stored as the view's tag, then sets the icon for that position.
 */
package mitatro.easycapture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * Static, so every instance reads the array passed to the most recently constructed adapter,
     * not its own.
     */
    public static Integer[] icons;

    private LayoutInflater inflater;

    public CategoryAdapter(Context context, Integer[] icons) {
        this.icons = icons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder=new CategoryViewHolder();

            convertView = inflater.inflate(R.layout.clap_main_category_adapter_list_item, null);
            holder=new CategoryViewHolder();

            holder.icon=(ImageView)convertView.findViewById(R.id.main_icon);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row already carries its holder as a tag, so the findViewById lookup is
            // skipped.
            holder=(CategoryViewHolder)convertView.getTag();
        }

        // The icon is set on every call, because a recycled row still shows the icon of whatever
        // position it held before.
        holder.icon.setImageResource(icons[i]);

        return convertView;
    }

    private static CategoryViewHolder holder;

}
