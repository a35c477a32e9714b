/*
 * Feeds a RecyclerView from one int array in which position 0 and the rest play different roles.
 * Position 0 is bound as an image resource in a large cell, and every later position as a color in
 * a circular swatch. getItemViewType picks the layout by position, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it. The highlighted swatch is whichever position
 * equals the shared Utils.colopo11 at bind time, and this adapter only reads that value. Taps on
 * either kind of cell reach the ItemClickListener with the tapped position.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

class ColorAdapter11 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int[] list;
    private Context context;
    private int selectedIndex = 0;
    int row_index=0;
    public static final int TYPE_FIRST_ITEM = 0;
    public static final int TYPE_ITEM = 1;
    int colorRes=0;
    ItemClickListener clickListener;

    /**
     * The list must be non-null, since its length is the item count. For example, an array of five
     * ints gives one image cell and four swatches.
     */
    public ColorAdapter11(Context context, int[] list, ColorAdapter11.ItemClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two values returned by getItemViewType reach this switch, so position 0 always
        // gets a FirstItemHolder and every other position a MyHolder.
        switch (viewType) {
            case TYPE_FIRST_ITEM: // inflate first item layout
                View v1 = LayoutInflater.from(context).inflate(R.layout.big_item, parent, false);
                return new  ColorAdapter11.FirstItemHolder(v1);
            case TYPE_ITEM: // inflate all other item layout
                View v2 = LayoutInflater.from(context).inflate(R.layout.color_view, parent, false);
                return new ColorAdapter11.MyHolder(v2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FIRST_ITEM: // bind first item
                final  ColorAdapter11.FirstItemHolder firstHolder = ( ColorAdapter11.FirstItemHolder)holder;

                firstHolder.imageView.setImageResource(list[position]);
                firstHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reports the position captured when the cell was bound,
                        // which for this cell is always 0.
                        clickListener.onItemClick(position);
                    }
                });
                break;
            case TYPE_ITEM: // bind color item

                        final ColorAdapter11.MyHolder colorHolder = (ColorAdapter11.MyHolder)holder;

                        // Every bind sets one of the two borders, so a reused holder never keeps a
                        // stale highlight. For the highlight to move, Utils.colopo11 has to change
                        // and the affected items have to be bound again.
                        if(Utils.colopo11==position){
                            colorHolder.linearContainer.setBackgroundResource(R.drawable.borderxml);
                        }
                        else
                        {
                            colorHolder.linearContainer.setBackgroundResource(R.drawable.borderxml11);
                        }

                        // setCircleBackgroundColor takes a color value, so entries after index 0
                        // are color ints rather than resource ids.
                        colorHolder.circleImageView.setCircleBackgroundColor(list[position]);

                        colorHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickListener.onItemClick(position);
                            }
                        });
                    break;
        }
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return TYPE_FIRST_ITEM;
        else
            return TYPE_ITEM;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    class FirstItemHolder extends RecyclerView.ViewHolder {
        Typeface type;
        ImageView imageView;
        LinearLayout linearContainer;
        RelativeLayout relativeContainer;
        TextView txt;

        public FirstItemHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivimg11);
            linearContainer = itemView.findViewById(R.id.t12);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        Typeface type;
        CircleImageView circleImageView;
        LinearLayout linearContainer;
        RelativeLayout relativeContainer;
        TextView txt;

        public MyHolder(View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.ivimg);
            linearContainer = itemView.findViewById(R.id.t11);
        }
    }
}
