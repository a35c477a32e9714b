/*
 * Lists image folders in a RecyclerView from a map of folder name to image URIs, showing each
 * folder's name, a Glide thumbnail of its first URI and its URI count. Row order comes from a
 * snapshot of the map's keys taken in the constructor. getItemCount reads the map's live size
 * while binding indexes the snapshot, so the map should keep the same keys afterwards. Taps on a
 * row's layout report the row position to the OnItemClickListener set through setListner.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.R;
import com.bumptech.glide.Glide;
import com.example.model.GallaryAlbum;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryFolderAdapter extends RecyclerView.Adapter {

    private static final int TYPE_AD = 0;
    private static final int TYPE_ITEM = 1;


    private Context mContext;
    List<String> foldersName = null;
    HashMap<String, List<Uri>> hashMap = null;
    Activity activity;
    LayoutInflater inflater;
    View nativeview;
    boolean adloaded = true;
    public OnItemClickListener listener;
    private UnifiedNativeAd nativeAd;
    ArrayList<GallaryAlbum> data1 = new ArrayList<>();

    public GalleryFolderAdapter(Context context, HashMap<String, List<Uri>> map, Activity a) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.activity = a;
        this.hashMap = map;
        // Key order follows the map's iteration order, which for a HashMap has no set sort.
        foldersName = new ArrayList<String>(map.keySet());
    }

    public void setListner(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {


            case TYPE_ITEM:


                View view = View.inflate(viewGroup.getContext(), R.layout.image_grid_item, null);
                return new ViewHolder(view);
            default:
                return null;
        }

    }


    /**
     * Counts MediaStore images whose bucket display name equals album. Zero matches leaves result
     * at 0, and any exception, including one from a null cursor, is printed and also yields 0.
     */
    private int photoCountByAlbum(String album) {
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        int result = 0;
        try {
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{album}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor.getCount() > 0) {
                result = cursor.getCount();
                cursor.close();
                return result;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

         if(getItemViewType(i) == TYPE_ITEM)
        {
            ViewHolder holder = (ViewHolder) viewHolder;

            String folderName = foldersName.get(i);
            holder.txtView.setText(folderName);

            // Each folder's list must hold at least one entry, since get(0) on an empty list
            // throws. A null first URI is skipped, which leaves the image and count views as an
            // earlier bind set them.
            Uri uri = hashMap.get(folderName).get(0);
            if (uri != null) {
                Glide.with(mContext).load(uri.toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.imageView);


                // The count is the number of URIs in the map entry, not the result of a MediaStore
                // query.
                holder.txtCount.setText(String.valueOf(hashMap.get(folderName).size()));

            }
        }
    }


    public int getCount() {
        return foldersName.size();
    }

    @Override
    public int getItemViewType(int position) {
              // Every position gets TYPE_ITEM, so onCreateViewHolder always takes the item branch.
              return TYPE_ITEM;
    }

    /**
     * Returns the URI list for the folder at that position in the key snapshot.
     */
    public Object getItem(int position) {
        return hashMap.get(foldersName.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return hashMap.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtView, txtCount;
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.grid_image);
            this.txtView = itemView.findViewById(R.id.grid_text);
            this.txtCount = itemView.findViewById(R.id.grid_text_count);
            linear = itemView.findViewById(R.id.linear);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListner must have been called before any tap, since the listener is read
                    // here without a check.
                    listener.onImageClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onImageClick(int position);
    }


    class Nativeadviewhodler extends RecyclerView.ViewHolder {

        MediaView nativeAdMedia;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        ImageView nativeAdIcon;
        TextView nativeAdSocialContext;
        TextView nativeAdCallToAction;
        LinearLayout adChoicesContainer;
        FrameLayout flCount;


        /**
         * Only the flCount frame is looked up, so the other ad fields stay null.
         */
        public Nativeadviewhodler(View itemView) {
            super(itemView);

            flCount = itemView.findViewById(R.id.fa1);
        }
    }
}
