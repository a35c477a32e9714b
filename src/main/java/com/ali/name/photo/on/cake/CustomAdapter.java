/*
 * Shows a list of image paths or URLs as square grid cells half the screen wide, loading each one
 * with Glide. A download icon is shown over entries that start with "http". Because each position
 * is its own view type, a recycled view only comes back for the position it was built for. So
 * getView binds a cell once, when it is first inflated.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    File[] listFile;
    ArrayList<String> list;
    int height, width, h, j, w;
    FrameLayout.LayoutParams params;
    LinearLayout.LayoutParams paramss;
    final int THUMBSIZE = 128;
    String applicationname;

    public CustomAdapter(Context context, ArrayList<String> list) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;
        // Half the screen width in pixels, so a 1080-pixel-wide screen gives 540x540 cells. The
        // same params size both the image and the icon, so the icon covers the whole cell.
        width = context.getResources().getDisplayMetrics().widthPixels / 2;
        height = width;
        params = new FrameLayout.LayoutParams(width, width);
        paramss = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own type; for example, position 7 has view type 7, and 10 items
        // give 10 types. With an empty list, the base adapter's type count is used instead.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return getCount() > 0 ? getCount() : super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.row_item, null);
            viewHolder.imageview = view.findViewById(R.id.grid_item);
            viewHolder.download_icon = view.findViewById(R.id.iv_download);
            viewHolder.imageview.setLayoutParams(params);
            viewHolder.download_icon.setLayoutParams(params);
            viewHolder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.download_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each entry must be at least four characters long, or substring throws.
            if(list.get(position).substring(0,4).equals("http")){
            viewHolder.download_icon.setVisibility(View.VISIBLE);
            }
            if (list.size() == 0 || position >= list.size()) {
            } else {
                // mask_4 shows while the image loads and stays if the load fails.
                Glide
                        .with(context)
                        .load(list.get(position))
                        .placeholder(R.drawable.mask_4)
                        .error(R.drawable.mask_4)
                        .into(viewHolder.imageview);
            }
            view.setTag(viewHolder);
        } else {
            // The view came back for this same position, so it is returned as built, without
            // loading the image again.
            viewHolder = (ViewHolder) view.getTag();

        }
        return view;
    }

    class ViewHolder {
        ImageView imageview;
        ImageView download_icon;
    }
}
