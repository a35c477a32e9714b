/*
 * Shows a list of background entries in a RecyclerView grid, each as a thumbnail whose height
 * depends on its size code, and turns a tap into a launch of the image picker. Binding caches one
 * height ratio per position in a static SparseArray. The full constructor recreates that array, so
 * it is shared by all instances and reset by each new one. A tap copies the tapped entry's type,
 * size, zip, id and crop into static Utils fields before the picker starts, so the picker finds
 * the selection there. getItemViewType returns TYPE_ITEM for every position, so the cast to
 * MyHolder in onBindViewHolder always holds.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.BgDataParser;
import com.ali.name.photo.on.cake.ImagePickerActivityold;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import customgallery.DynamicHeightTextView;

import java.util.ArrayList;
import java.util.Random;

public class imgAdapter extends RecyclerView.Adapter {
    private static final int TYPE_AD = 0;
    private static final int TYPE_ITEM = 1;

    LayoutInflater layoutInflater = null;
    Activity act;
    public static int selectedPosition = -1;
    private Context context;

    /**
     * Keyed by adapter position. A missing entry reads as 0.0, which getPositionRatio treats as
     * not yet chosen.
     */
    private static SparseArray<Double> sPositionHeightRatios;
    private Random mRandom;

    boolean adloaded = true;

    ArrayList<BgDataParser> list;
    int frameIndex;
    int pos;

    public imgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only this constructor sets list, act, the inflater and the random source. getItemCount reads
     * list with no null check, so the adapter needs this constructor before it is attached.
     */
    public imgAdapter(Context context, Activity act, ArrayList<BgDataParser> list) {
        this.act = act;
        this.context = context;
        this.list = list;
        mRandom = new Random();

        // Recreated here, so ratios cached by an earlier instance are dropped.
        sPositionHeightRatios = new SparseArray<Double>();
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    private UnifiedNativeAd nativeAd;

    class Nativeadviewhodler extends RecyclerView.ViewHolder {
        FrameLayout flCount;

        public Nativeadviewhodler(View v) {
            super(v);
            flCount = v.findViewById(R.id.fa1);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // getItemViewType never returns TYPE_AD, so only this branch runs.
        if (viewType != TYPE_AD) {

            v = View.inflate(parent.getContext(), R.layout.cat_item, null);
            return new MyHolder(v, viewType);
        } else {
            View view =
                    View.inflate(parent.getContext(), R.layout.addview11, null);
            return new Nativeadviewhodler(view);
        }


    }


    /**
     * Appends to the current list rather than replacing it, then redraws every row.
     */
    public void swap(ArrayList<BgDataParser> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Adds an entry built with the no-argument constructor and notifies only the new last index.
     * For example, a list of 10 grows to 11 and index 10 is announced.
     */
    public void addLoading() {
        list.add(new BgDataParser());
        notifyItemInserted(list.size() - 1);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.d("TAG", "onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d("TAG", "onDetachedFromRecyclerView");
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hold, final int position) {
        final MyHolder holder = (MyHolder) hold;

        BgDataParser item = list.get(position);
        Log.e("asa", "add");
        // Entries with no zip, or with the zip value ads, get no binding, so their views keep
        // whatever the inflated layout shows.
        if (item.getZip() == null || item.getZip().equals("ads")) {

        } else {

            holder.adlay.setVisibility(View.GONE);
            // Keeps RecyclerView from handing this holder to another position once its ratio,
            // image and click target are set.
            holder.setIsRecyclable(false);
            pos = position;
            // Size s gives ratio 1.0 and any other size gives 1.5. The value is fixed for a
            // position at its first bind.
            double ratio = getPositionRatio(position, item.getSize());
            holder.img.setHeightRatio(ratio);


            Glide.with(act).load(item.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .centerCrop()
                    .placeholder(R.drawable.place_holder_gallery)
                    .into(holder.img);

            holder.rootview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.backgroundselect = true;
                    // Looks the entry up again at click time through the captured position, so it
                    // reflects the list as it is then.
                    BgDataParser dataValue = list.get(position);
                    Utils.itemType = dataValue.getType();
                    Utils.itemSize = dataValue.getSize();
                    Utils.zipfile = dataValue.getZip();
                    Utils.getitemId = dataValue.getId();
                    Utils.ratio = dataValue.getCrop();

                    // The Utils fields are all written before getintentname, so they are set when
                    // the picker activity starts.
                    Utils.poss = position;
                    getintentname();
                }
            });

        }
    }

    public void getintentname() {
        Intent intnt = new Intent(context, ImagePickerActivityold.class);
        act.startActivity(intnt);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        DynamicHeightTextView img;
        FrameLayout rootview;
        FrameLayout adlay;

        FrameLayout fa1;

        public MyHolder(View v, int viewType) {
            super(v);

            img = v.findViewById(R.id.img);
            rootview = v.findViewById(R.id.root);
            adlay = v.findViewById(R.id.adlay);

            fa1 = v.findViewById(R.id.fa1);


        }

    }


    /**
     * Example: the first bind of position 3 with size s finds 0.0, stores 1.0 and returns it.
     * Later binds of position 3 return 1.0 whatever size is passed. size must be non-null on a
     * first bind.
     */
    private double getPositionRatio(final int position, String size) {
        double ratio = sPositionHeightRatios.get(position, 0.0);

        if (ratio == 0) {
            if (size.equals("s")) {
                ratio = getRandomHeightRatio1();
                sPositionHeightRatios.append(position, ratio);
            } else {
                ratio = getRandomHeightRatio();
                sPositionHeightRatios.append(position, ratio);
            }

        }
        return ratio;
    }


    /**
     * Draws a random double only to log it; the returned ratio is always 1.5.
     */
    private double getRandomHeightRatio() {
        Log.e("random", "" + mRandom.nextDouble());
        return 1.5;
    }

    private double getRandomHeightRatio1() {
        return 1.0;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        this.list.get(position);

        return TYPE_ITEM;
    }


}
