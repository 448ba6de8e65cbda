/*
 * Shows saved images in a list or grid, one row per file path. getView inflates or recycles a row
 * and keeps its ImageView in a MyWorkViewHolder tag. It then decodes the file at that position
 * into the ImageView. getItem and getItemId both just return the position.
 */
package mitatro.easycapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class MyWorkAdapter extends BaseAdapter {

    private Activity activity;
    private String[] paths;
    /**
     * Static, so all instances share the inflater set by the latest constructor call.
     */
    private static LayoutInflater inflater=null;

    @SuppressLint({"WrongConstant"})
    public MyWorkAdapter(Activity activity, String[] paths, String[] names)
    {
        this.activity = activity;
        this.paths = paths;

        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyWorkViewHolder myworkViewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, since the adapter's caller attaches it.
            convertView = inflater.inflate(R.layout.clap_mywork_images_row, parent, false);

            myworkViewHolder = new MyWorkViewHolder();
            convertView.findViewById(R.id.mywork_row_main_layout);
            myworkViewHolder.image = (ImageView) convertView.findViewById(R.id.mywork_row_image);

            convertView.setTag(myworkViewHolder);
        }
        else
        {
            myworkViewHolder = (MyWorkViewHolder) convertView.getTag();
        }

        // The full file is decoded on every bind, including recycled rows, with no scaling. If
        // decodeFile returns null for an unreadable path, the ImageView is cleared.
        myworkViewHolder.image.setImageBitmap(BitmapFactory.decodeFile(paths[position]));
        return convertView;
    }

}
