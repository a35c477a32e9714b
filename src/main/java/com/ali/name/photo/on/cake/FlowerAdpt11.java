/*
 * Fills a grid with square thumbnails of pictures in the qutoessticker assets folder, one cell per
 * file name passed in, and recycles cells through a ViewHolder stored in the view tag. The folder
 * is fixed, so unlike FlowerAdpt no shared static decides where images come from.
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

public class FlowerAdpt11 extends BaseAdapter {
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
    public FlowerAdpt11(Context context) {
        this.context = context;
    }

    public FlowerAdpt11(Context context, ArrayList<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Cells are square and a third of the screen width: a 720-pixel-wide display gives 240 by
        // 240 cells.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custome_flower_act, null);
            // The params are set here because inflating with a null parent discards the ones
            // declared on the layout root.
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.imageview =  view.findViewById(R.id.grid_item);
            holder.imageview.setAdjustViewBounds(true);
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each name is appended to the assets folder path, so it must be a file directly inside
        // qutoessticker or mask_4 is shown instead. CENTER_INSIDE, set above, shrinks large images
        // to fit and never enlarges small ones.
        Glide.with(context).load("file:///android_asset/qutoessticker/" + fileNames.get(position))
                .placeholder(R.drawable.mask_4).error(R.drawable.mask_4)
                .into(holder.imageview);
        return view;
    }

    class ViewHolder {
        ImageView imageview;
    }
}
