/*
 * Feeds a list of strings to a list widget, one row per string. The two-argument constructor
 * stores the context and list and gets the inflater, and getCount, getItem and getView read that
 * same list.
 */
package com.Online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.name.photo.on.cake.R;

import java.util.List;

public class QuoteAdapter extends BaseAdapter {

	Context c;

	List<String> list;
	private LayoutInflater inflater;

	public QuoteAdapter(Context contxt) {

	}

	public QuoteAdapter(Context contxt, List<String> list) {
		this.c = contxt;

		this.list = list;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as IDs, so IDs shift when the list changes.
		return position;
	}

	static class ViewHolder {
		protected TextView Mediumtext;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		View view = convertview;
		ViewHolder holder;

		// A null convertview means no recycled row, so a new row is inflated and its TextView is
		// cached in the tag; a recycled row's holder skips findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.quote_item_view, null);
			holder = new ViewHolder();
			holder.Mediumtext = view.findViewById(R.id.quote_item);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.Mediumtext.setText(list.get(position));

		return view;
	}

}
