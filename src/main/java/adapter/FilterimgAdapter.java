/*
 * Shows an array of drawable resource IDs as a row of tappable images in a RecyclerView. The image
 * whose position equals Utils.fono11 is outlined with the border drawable and the rest with
 * borderwhite. A tap passes the position to the MyListener callback and then rebinds every row, so
 * any change the listener makes to Utils.fono11 moves the outline.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

public class FilterimgAdapter extends RecyclerView.Adapter<FilterimgAdapter.MyHolder> {
    public static int selectedPosition = -1;
    LayoutInflater layoutInflater = null;
    int pos;
    Activity activity;
    MyListener myListener;
    private Context context;
    int[] effectlist;

    public FilterimgAdapter(Context c) {
        context = c;
    }

    public FilterimgAdapter(Context cont, Activity a, int[] name, MyListener my) {
        activity = a;
        context = cont;
        effectlist = name;
        myListener = my;

        // Only this constructor sets the inflater and the effectlist array that onCreateViewHolder
        // and getItemCount read, so the one-argument constructor leaves both null.
        layoutInflater = (LayoutInflater) cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_view111, parent, false);

        MyHolder myHolder = new MyHolder(view, viewType);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // pos keeps only the most recently bound position, since every bind overwrites it.
        pos = position;

        if (Utils.fono11 == pos) {


            holder.img.setBackgroundResource(R.drawable.border);
        } else {

            holder.img.setBackgroundResource(R.drawable.borderwhite);
        }

        holder.img.setImageResource(effectlist[position]);


        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.none);


        RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(iconBitmap.getWidth(), iconBitmap.getHeight());
        lytParams.setMargins(5, 5, 5, 5);


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the index captured when this row was bound, and notifyDataSetChanged
                // then redraws all rows so the outline follows whatever selection the callback
                // recorded.
                myListener.callback(position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return effectlist.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only ever reused for
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout rootview;


        public MyHolder(View itemView, int position) {
            super(itemView);
            img = itemView.findViewById(R.id.textView1);
        }
    }

    public interface MyListener {
        public void callback(int pos);
    }

}
