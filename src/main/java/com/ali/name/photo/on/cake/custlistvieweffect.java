/*
 * Shows one image per row from an array of drawable resource ids, inflating list_view11 on each
 * call. The row whose position equals the shared static Utils.fono11 gets a border behind its
 * image.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class custlistvieweffect extends BaseAdapter {

	Context mContext = null;

	int colorSize;
	int effect11[];

	public custlistvieweffect(Context c, int mDialogColors[]) {
		mContext = c;
		effect11 = mDialogColors;
	}

	@Override
	public int getCount() {
		// The row count is the number of resource ids.
		return effect11.length;
	}

	@Override
	public Object getItem(int position) {
		return effect11[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static int selectedIndex;

	static ArrayList<ImageView> image = new ArrayList<ImageView>();

	RelativeLayout itemLayout;
	ImageView icon;
	GradientDrawable circleDrawable;
	ImageView icon1;

	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listViewItem = new View(mContext);
		listViewItem = inflater.inflate(R.layout.list_view11, null);
		// The generic findViewById casts the view with this id to ImageView.
		ImageView imageView = listViewItem
				.findViewById(R.id.textView1);

		// There is no else, so other rows keep the layout's default background.
		if (Utils.fono11 == position) {
			imageView.setBackgroundResource(R.drawable.border);
		}

		// The resource goes in the foreground, so the border set as background stays visible
		// around it.
		imageView.setImageResource(effect11[position]);
		return listViewItem;
	}

}
