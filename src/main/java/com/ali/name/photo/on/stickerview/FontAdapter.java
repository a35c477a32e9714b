/*
 * Supplies rows for a list-style view, each row showing one display name drawn in its matching
 * typeface from the app's "fonts/" assets. The constructor copies both lists. Row count and items
 * come from the name list, while getView reads the font list at the same position, so the font
 * list must be at least as long as the name list.
 */
package com.ali.name.photo.on.stickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.name.photo.on.cake.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    Context mContext;
    ArrayList<String> nameList = new ArrayList<String>();
    ArrayList<String> fontList = new ArrayList<String>();

    public class ViewHolder {
        Typeface type;
        TextView textview;
    }

    public FontAdapter(Context context, ArrayList<String> nameList1,
                       ArrayList<String> fontList) {
        this.context = context;
        // addAll copies the elements, so later changes to the caller's lists do not reach the
        // adapter.
        nameList.addAll(nameList1);
        this.fontList.addAll(fontList);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return nameList.size();
    }

    public Object getItem(int position) {
        return nameList.get(position);
    }

    /**
     * The id is the position, e.g. row 3 has id 3.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as is and only rebuilt when none is passed in.
        if (convertView == null)
            vi = inflater.inflate(R.layout.text_xml, parent, false);
        ViewHolder holder = new ViewHolder();
        // A new typeface is loaded from the asset file on every call, including for recycled rows.
        holder.type = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fontList.get(position));
        holder.textview = vi.findViewById(R.id.rowTextView);
        vi.setTag(holder);
        holder.textview.setTypeface(holder.type);
        holder.textview.setText(nameList.get(position));
        return vi;
    }
}
