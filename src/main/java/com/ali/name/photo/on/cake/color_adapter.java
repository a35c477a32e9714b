/*
 * Turns an array of color ints into grid cells, each a padded layout holding a circle tinted with
 * that color. The array is taken as given at construction, and getItem boxes each entry so getView
 * can cast it back to an Integer for the tint. The shared static Utils.colopo picks which position
 * is drawn as selected. getView builds a fresh layout on every call.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class color_adapter extends BaseAdapter {

	Context mContext = null;

	int colorSize;
	int dialogColors[];

	public color_adapter(Context c, int mDialogColors[]) {
		mContext = c;
		dialogColors = mDialogColors;
	}

	@Override
	public int getCount() {
		// One cell per array entry.
		return dialogColors.length;
	}

	@Override
	public Object getItem(int position) {
		// The int is autoboxed to Integer here, and getView relies on that cast when tinting the
		// circle.
		return dialogColors[position];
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

		itemLayout = new RelativeLayout(mContext);

		// Sizes are in pixels: a 100 by 100 cell with 10 pixels of padding on every side.
		itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
		itemLayout.setPadding(10, 10, 10, 10);

		icon = new ImageView(mContext);
		icon1 = new ImageView(mContext);
		// Mutated, so each circle keeps its own color instead of sharing the drawable's state.
		circleDrawable = (GradientDrawable) mContext.getResources()
				.getDrawable(R.drawable.circle_shape).mutate();
		// Only the cell whose position equals Utils.colopo gets the border background; other cells
		// have none set.
		if (Utils.colopo == position) {
			itemLayout.setBackgroundResource(R.drawable.borderxml);
		}
		circleDrawable.setColor((Integer) getItem(position));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			icon.setBackgroundDrawable(circleDrawable);
		}
		else
		{
			icon.setBackgroundDrawable(circleDrawable);
		}

		RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(
				90, 90);
		// Centers the 90 by 90 circle in the cell regardless of padding.
		circleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		icon.setLayoutParams(circleParams);
		itemLayout.addView(icon);

		return itemLayout;
	}
}
