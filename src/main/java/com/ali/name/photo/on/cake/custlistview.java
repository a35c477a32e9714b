/*
 * Lists font names and draws each row in its own typeface, loaded from the app's assets by name.
 * Rows are inflated from list_view on every call, and the row whose position equals the shared
 * static Utils.fono gets the selected rectangle background.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class custlistview extends BaseAdapter {
	ArrayList<String> data = null;
	Context context = null;
	String path = null;

	public custlistview(ArrayList<String> showData, Context mainActivity,
			String pathDir) {
		data = showData;
		context = mainActivity;
		path = pathDir;

		// Writes the path to standard output; the adapter itself never reads path again.
		System.out.println("fourth" + path);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listViewItem = new View(context);
		listViewItem = inflater.inflate(R.layout.list_view, null);
		TextView txtView = listViewItem.findViewById(R.id.textView1);
		RelativeLayout parent_Layout = listViewItem
				.findViewById(R.id.parentLayout);

		// Keeps long font names on one line instead of wrapping.
		txtView.setSingleLine();
		// Both branches set a background, so a row that was once selected is reset when it is
		// drawn again.
		if (Utils.fono == position) {
			parent_Layout.setBackgroundResource(R.drawable.rectangle_selected);
		} else {
			parent_Layout.setBackgroundResource(R.drawable.rectangle_unselected);
		}

		Typeface font;
		// An entry "Roboto" loads the asset "fonts/Roboto.ttf"; an entry with no matching file
		// makes the load fail.
		font = Typeface.createFromAsset(context.getAssets(), "fonts/"
				+ data.get(position) + ".ttf");
		txtView.setTypeface(font);
		return listViewItem;
	}
}
