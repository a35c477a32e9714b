/*
 * Fills a grid with square thumbnails of pictures bundled in the app's assets, one cell per name
 * in the list given to the constructor. getView picks the asset folder from the static
 * Utils.gridIndexG each time it draws a cell, so the caller must set that value to match the list
 * it passed in. FlowerViewAct uses the values 1, 2, 3 and 5. Cells are recycled through a
 * ViewHolder stored in the view tag. Glide loads each image and shows mask_4 while it loads or if
 * it fails.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class FlowerAdpt extends BaseAdapter {
    File[] listFile;
    ArrayList<String> fileNames = new ArrayList<String>();
    ArrayList<String> extraNames = new ArrayList<String>();
    Context context;
    String applicationname;
    LayoutInflater inflater;
    int width;
    int height;
    final int THUMBSIZE = 110;

    /**
     * Sets only the context. getView depends on the inflater and the cell size, which only the
     * two-argument constructor sets up.
     */
    public FlowerAdpt(Context context) {
        this.context = context;
    }

    public FlowerAdpt(Context context, ArrayList<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Cells are square and a third of the screen width: a 1080-pixel-wide display gives 360 by
        // 360 cells.
        width = d.widthPixels / 3;
        height = width;
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public String getItem(int position) {
        return fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout root's own params, so fixed square
            // AbsListView params are applied right after.
            view = inflater.inflate(R.layout.custome_flower_act, null);
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.imageview = view.findViewById(R.id.grid_item);
            holder.imageview.setAdjustViewBounds(true);
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For any value other than 1, 2, 3 or 5 nothing is loaded, so a new cell stays empty and a
        // reused cell keeps its old image.
        if (Utils.gridIndexG == 1) {
            Glide.with(context).load("file:///android_asset/Cake/" + fileNames.get(position))
                    .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                    .into(holder.imageview);

        }

        if (Utils.gridIndexG == 2) {
            Glide.with(context).load("file:///android_asset/Chocolate/" + fileNames.get(position))
                    .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                    .into(holder.imageview);

        }
        if (Utils.gridIndexG == 3) {
            Glide.with(context).load("file:///android_asset/Decorate/" + fileNames.get(position))
                    .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                    .into(holder.imageview);

        }
        if (Utils.gridIndexG == 5) {
            Glide.with(context).load("file:///android_asset/Text/" + fileNames.get(position))
                    .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                    .into(holder.imageview);

        }
        return view;
    }

    class ViewHolder {
        ImageView imageview;
    }
}
