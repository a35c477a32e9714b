/*
 * Builds one pager page for each TextView in the supplied list. Only each TextView's current text
 * is copied into a newly inflated pager_list_items layout. instantiateItem adds the page to the
 * container and returns the page view itself as the page's key, and destroyItem removes that same
 * view.
 */
package com.alvinex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ali.name.photo.on.cake.R;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

    TextView imageView;
    Context context;
    private List<TextView> images;
    static int i=0;
    private LayoutInflater layoutInflater;

    public ImagePagerAdapter(Context context) {

    }

    public ImagePagerAdapter(List<TextView> images, Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.pager_list_items, container, false);
        TextView textView = view.findViewById(R.id.image_name);
        // The text is read when the page is instantiated, so later changes to the source TextView
        // show only on pages built after the change.
        textView.setText(""+images.get(position).getText().toString());

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return images.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key
        // object.
        return view == object;
    }
}
