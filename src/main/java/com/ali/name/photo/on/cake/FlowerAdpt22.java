/*
 * Fills a grid with square thumbnails of pictures in the Birthday Sticker assets folder, one cell
 * per file name passed in, and recycles cells through a ViewHolder stored in the view tag. It
 * works like FlowerAdpt11 except for the folder and the scale type.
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

public class FlowerAdpt22 extends BaseAdapter {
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
     * Sets only the context. getView depends on the inflater and the cell size set by the
     * two-argument constructor.
     */
    public FlowerAdpt22(Context context) {
        this.context = context;
    }

    public FlowerAdpt22(Context context, ArrayList<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Cells are square and a third of the screen width: a 1440-pixel-wide display gives 480 by
        // 480 cells.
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
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        FlowerAdpt22.ViewHolder holder;
        if (convertView == null) {
            holder = new FlowerAdpt22.ViewHolder();
            view = inflater.inflate(R.layout.custome_flower_act, null);
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.imageview =  view.findViewById(R.id.grid_item);
            holder.imageview.setAdjustViewBounds(true);
            // FIT_XY stretches each image to fill the whole square cell, so a picture that is not
            // square is distorted rather than letterboxed.
            holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (FlowerAdpt22.ViewHolder) view.getTag();
        }

        // The folder name contains a space. Each name must be a file directly inside that folder,
        // or the error image mask_4 is shown.
        Glide.with(context).load("file:///android_asset/Birthday Sticker/" + fileNames.get(position))
                .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                .into(holder.imageview);
        return view;
    }

    class ViewHolder {
        ImageView imageview;
    }
}
