/*
 * Fills a grid with images given as strings, loaded by Glide into square cells that are one third
 * of the screen width. Recycled cells keep their image view in a ViewHolder stored as the view's
 * tag, so lookups happen only once per cell. getCount reads the static imagePaths, while getItem
 * and getView read files; the three-argument constructor points both at the same list. The
 * one-argument constructor sets only the context.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class imageAdapter extends BaseAdapter {
	String applicationname;

	/**
	 * Static, so it is shared by every instance; each three-argument construction replaces it with
	 * that adapter's list.
	 */
	static ArrayList<String> imagePaths = new ArrayList<String>();
	File[] listFile;
	int width, height;

	Context context;
	LayoutInflater inflater;

	int selectedPosition;

	public imageAdapter(Context context, ArrayList<String> files, int pos) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = context;
		this.files = files;
		imagePaths = files;
		selectedPosition = pos;

		// This local width shadows the field, which gets a third of it: a 1080 pixel screen gives
		// 360 by 360 cells.
		int width = context.getResources().getDisplayMetrics().widthPixels;
		height = width / 3;
		this.width = width / 3;

	}

	public imageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public String getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	final int THUMBSIZE = 128;
	ArrayList<String> files = new ArrayList<String>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new cell is inflated, sized and tagged with its holder; a recycled one returns its
		// holder through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.custom_gallery_grid_item,
					null);

			// AbsListView.LayoutParams matches the kind of parent this adapter fills.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					width, height));

			 holder.imageview = convertView
			 .findViewById(R.id.grid_item);
			
			  convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Loads on every call, including for recycled cells; Glide replaces any earlier request on
		// the same image view.
		Glide.with(context).load(files.get(position)).placeholder(R.drawable.mask_4).error(R.drawable.mask_4).into(holder.imageview);

		return convertView;
	}

	/**
	 * Holds the cell's image view so it is looked up only when the cell is first inflated.
	 */
	class ViewHolder {
		ImageView imageview;
	}

}
