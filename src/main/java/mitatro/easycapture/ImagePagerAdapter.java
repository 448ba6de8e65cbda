/*
 * Supplies pages for a view pager, one per image URL. instantiateItem inflates a page, has Glide
 * load the URL into its ImageView and adds the page to the container; destroyItem removes it
 * again. The inflated page itself is the key object returned to the pager. That is why
 * isViewFromObject compares by identity and casts the key to LinearLayout, as destroyItem does.
 */
package mitatro.easycapture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> urls;
    Context context;
    private LayoutInflater mLayoutInflater;

    public ImagePagerAdapter(Context context, ArrayList<String> urls) {
        this.context=context;
        this.urls = urls;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.clap_view_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image1);
        Log.e("DVB",urls.toString());
        // Glide scales the image to 200 by 200 pixels and skips its disk cache for this load.
        Glide.with(context)
                .load(urls.get(position).toString())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .into(imageView);

        container.addView(itemView);

        // The position is captured so the click toast can show a one-based number; for example,
        // position 0 reports image 1.
        imageView.setOnClickListener(new ImageClickListener(this, position));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
