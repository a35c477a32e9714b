/*
 * Shows the stickers of the category at Utils.position as a grid of images loaded by URL. On a tap
 * it downloads the chosen sticker as a bitmap and finishes the hosting activity with RESULT_OK.
 * Each URL joins Utils.basesticker, the category name from Utils.TabNameSticker at Utils.position,
 * and the file name from the list. The URL and bitmap go into Utils.s55 and Utils.stickertemp,
 * where the activity receiving the result can read them. At its first bind the adapter hooks a
 * listener onto the shared Universal.viewPager, so that pager must be set before binding starts.
 */
package adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.bumptech.glide.Glide;
import com.brileno.tablayout.Universal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class imgStickerAdapter extends RecyclerView.Adapter<imgStickerAdapter.MyHolder> {

    LayoutInflater layoutInflater = null;
    Activity act;
    private Context context;
    ArrayList<String> list;
    ImageView gif;
    Dialog dialog;
    String imageUrl;
    int count = 0;
    MyListener myListener;
    /**
     * Guards the one-time listener registration in onBindViewHolder.
     */
    boolean pageListenerAdded;


    public imgStickerAdapter(Context context) {
        this.context = context;
    }


    public imgStickerAdapter(Context context, Activity act, ArrayList<String> list) {
        this.act = act;
        this.context = context;
        this.list = list;
        // onCreateViewHolder uses the inflater set here, so rows can only be created by an adapter
        // built with this constructor.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public imgStickerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // parameters without being added to it yet.
        View v1 = layoutInflater.inflate(R.layout.bokeh_item2, parent, false);
        return new imgStickerAdapter.MyHolder(v1, viewType);
    }

    @Override
    public void onBindViewHolder(final imgStickerAdapter.MyHolder holder, final int position) {


        String name = list.get(position);
        // A scroll-state change redraws the grid so images are requested again with the category
        // now in Utils.position. The listener is added once per adapter, at its first bind.
        if (!pageListenerAdded) {
            pageListenerAdded = true;
            Universal.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    notifyDataSetChanged();
                }
            });
        }


        // Skipping the memory cache means each bind loads through Glide's disk cache or the
        // network instead of reusing an image decoded in memory.
        Glide.with(context)
                .load(Utils.basesticker + "sticker/" + Utils.TabNameSticker.get(Utils.position) + "/" + name)
                .skipMemoryCache(true)
                .into(holder.img);

        holder.rootview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The category comes from Utils.position at tap time, which can differ from the
                // category used when the row was bound.
                String name = list.get(position);

                Utils.s55 = Utils.basesticker + "sticker/" + Utils.TabNameSticker.get(Utils.position) + "/" + name;

                // The bitmap is null if loading or decoding failed; the picker then stays open.
                Utils.stickertemp = getBitmapFromURL(Utils.s55);
                if (Utils.stickertemp == null) {
                    Toast.makeText(context, "Some Thing Went Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Reached only with a non-null Utils.stickertemp, so RESULT_OK always comes with a
                // bitmap in place.
                act.setResult(Activity.RESULT_OK);
                act.finish();


            }
        });
    }


    /**
     * Blocks the calling thread until the whole stream is read and decoded. Returns null on any
     * IOException, and BitmapFactory.decodeStream also gives null when the bytes are not an image.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into saved_images on external storage and returns
     * its path. The name uses a random number from 0 to 9999, e.g. Image-42.jpg, and an existing
     * file with that name is deleted first. A write error is only printed, and the path is
     * returned anyway.
     */
    public String saveimf(Bitmap finalBitmap) {
        String yourpath = "";

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);

        yourpath = myDir + "/" + fname;

        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yourpath;

    }


    class MyHolder extends RecyclerView.ViewHolder {

        CustomSquareImageView img;
        CardView rootview;


        public MyHolder(View v, int viewType) {
            super(v);
            img = v.findViewById(R.id.img);
            rootview = v.findViewById(R.id.root);


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.list != null) {
            return this.list.size();
        } else {
            return 0;
        }
    }

    public interface MyListener {
        void callback(int poss, String developerName);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
