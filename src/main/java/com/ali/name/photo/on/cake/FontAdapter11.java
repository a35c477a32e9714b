/*
 * Feeds a RecyclerView with font preview rows. Each row loads the font file named by its list
 * entry from the "fonts/" assets folder, shows "Hello" in it, and reports taps to the
 * OnFontClickListener by position. The row at row_index gets the selected background and every
 * other row the unselected one. Rows 5, 10, 15 and 19 show or hide a lock icon by reading four
 * separate preference files; each file unlocks its row only when it stores that same position
 * number under "position".
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class FontAdapter11 extends RecyclerView.Adapter<FontAdapter11.MyHolder> {
    private ArrayList<String> list;
    private Context context;
    OnFontClickListener clickListener;

    NewTextActivity newTextActivity;
    /**
     * row_index starts at 0, so unless something changes it the first row is drawn with the
     * selected background.
     */
    int colorRes = 0, row_index = 0;
    int defaultValue, defaultValue1, defaultValue2, defaultValue3;

    public FontAdapter11(Context ctx, ArrayList<String> fontList, OnFontClickListener click) {
        this.list = fontList;
        this.context = ctx;
        this.clickListener = click;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.font_item_text, parent, false);
        return new MyHolder(v, viewType);
    }

    private int i1 = 0;

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (row_index == position) {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_selected);
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_unselected);
        }

        // All four preference files are read again on every bind, whatever the position. Each read
        // defaults to 0, so a missing file or key leaves its row locked; for example row 10 is
        // unlocked only when "my pref1" holds 10.
        defaultValue = context.getSharedPreferences
                ("my pref", Context.MODE_PRIVATE)
                .getInt("position", 0);

        defaultValue1 = context.getSharedPreferences
                ("my pref1", Context.MODE_PRIVATE)
                .getInt("position", 0);

        defaultValue2 = context.getSharedPreferences
                ("my pref2", Context.MODE_PRIVATE)
                .getInt("position", 0);

        defaultValue3 = context.getSharedPreferences
                ("my pref3", Context.MODE_PRIVATE)
                .getInt("position", 0);

        // Fonts at these positions stay locked until the stored preference unlocks them
        if (position == 5) {
            if (defaultValue == 5) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        }

        if (position == 10) {
            if (defaultValue1 == 10) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        }
        if (position == 15) {
            if (defaultValue2 == 15) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        }
        if (position == 19) {
            if (defaultValue3 == 19) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
        }

        // The asset path is "fonts/" plus the list entry, so entries must be file names under
        // assets/fonts; createFromAsset throws during binding if the file is not there.
        holder.type = Typeface.createFromAsset(context.getAssets(), "fonts/" + this.list.get(position));
        holder.txt.setTypeface(holder.type);
        holder.txt.setText("Hello");

        holder.txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener receives the position captured at bind time, not the font name, so
                // the receiver must map it back through a list in the same order.
                clickListener.onFontSelected(position);
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView txt;
        RelativeLayout parentLayout;
        Typeface type;
        ImageView lock;


        /**
         * Looks up the row background, the preview text and the lock icon inside the inflated
         * font_item_text row.
         */
        public MyHolder(View itemView, int viewType) {
            super(itemView);

            this.parentLayout = itemView.findViewById(R.id.parentLayout);
            this.txt = itemView.findViewById(R.id.txtFont);
            this.lock = itemView.findViewById(R.id.locknew);
        }
    }

    public interface OnFontClickListener {
        void onFontSelected(int position);
    }
}
