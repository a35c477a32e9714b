/*
 * Loads the device's images from MediaStore on a background task and shows one row per image
 * bucket in a single-column RecyclerView. Rows come back sorted by bucket name, then newest id
 * first, so each row is the first image seen for its bucket. While walking the cursor, it also
 * groups every image of each bucket into SelectBucketImage records, which it appends to the shared
 * Utils.imageUri list. Each row shows a thumbnail, the bucket's image count from a separate query,
 * and how many Utils.myUri paths contain the bucket name. Tapping a row opens
 * DisplayAlbumActivity, and the back handler turns positioned images into ImageSelect entries.
 */
package com.brileno.tablayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.DisplayAlbumActivity;
import com.ali.name.photo.on.cake.PreferenceManager;
import com.ali.name.photo.on.cake.R;
import com.example.model.GallaryAlbum;
import com.ali.name.photo.on.cake.Utils;
import com.bumptech.glide.Glide;
import com.example.model.AlbumImages;
import com.example.model.ImageSelect;
import com.example.model.SelectBucketImage;

import java.util.ArrayList;
import java.util.HashSet;

public class FragementAlbum extends Fragment {
    View nativeview;

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * The bucket record being filled while getMedia walks the cursor; it is replaced each time a
     * new bucket begins.
     */
    SelectBucketImage selection = null;
    /**
     * Id of the bucket whose images albumdata is currently collecting.
     */
    String lastBucketID = "";
    ArrayList<AlbumImages> albumdata = null;
    /**
     * Set only by newInstance and shared by all instances; the queries and the adapter read it, so
     * it holds whatever context the most recent newInstance call passed.
     */
    static Context context;

    public static FragementAlbum act1;

    public static int noofphotos;

    ListView llAlbumlist;

    /**
     * One GallaryAlbum per distinct bucket id, filled by getMedia on the background thread and
     * copied into the adapter in onPostExecute.
     */
    ArrayList<GallaryAlbum> data = new ArrayList<GallaryAlbum>();
    RecyclerGallaryAlbumAdapter adapter;

    RecyclerView recycView;
    RecyclerView.LayoutManager gridmanager;
    Button btnNext, btnBack;

    View v;

    /**
     * The page number goes into the fragment's arguments under ARG_PAGE, while the context is kept
     * in the static field rather than in the Bundle.
     */
    public static Fragment newInstance(int page, Context context) {
        Bundle args = new Bundle();
        FragementAlbum.context = context;
        args.putInt(ARG_PAGE, page);
        FragementAlbum fragment = new FragementAlbum();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * counter counts cursor rows in getMedia's first loop, counter_album counts bucket entries and
     * is reset to 0 when the walk ends, and tcount is reused by every row bind.
     */
    int counter, counter_album, tcount;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("", "on attch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.lay_album_list, container, false);

        // Fullscreen and keep-screen-on are set on the host window; onDestroy clears only
        // keep-screen-on.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findById();

        return v;

    }

    private void findById() {

        recycView = v.findViewById(R.id.recycler_view);
        // A span count of 1 gives a single-column list.
        gridmanager = new GridLayoutManager(context, 1);
        recycView.setLayoutManager(gridmanager);

        // Loading runs in the background, so the view is returned empty and the list fills only
        // when onPostExecute sets the adapter.
        new getMediaAsync().execute();
    }

    /**
     * doInBackground runs getMedia off the main thread, and onPostExecute builds the adapter on
     * the main thread once data is complete.
     */
    class getMediaAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            getMedia();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            super.onPostExecute(result);
            if (FragementAlbum.this.isAdded()) {
                String albumtitle = getResources().getString(R.string.app_name);

            }


            // The adapter copies data, so entries added to data later do not reach the list unless
            // a new adapter is built.
            adapter = new RecyclerGallaryAlbumAdapter(context, data);
            recycView.setAdapter(adapter);


        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Counts the external images whose bucket display name equals name and closes the cursor on
     * both paths. For example, a "Camera" bucket holding 12 images gives 12; no rows or any
     * exception gives 0. Because it matches by display name, buckets that share a name are counted
     * together.
     */
    private int photoCountByAlbum(String name) {
        try {
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + " = ?";
            Cursor c = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    selection, new String[]{name}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (c.getCount() > 0) {
                int count = c.getCount();
                c.close();
                return count;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void getMedia() {
        Uri allImagesuri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor;
        ArrayList<String> counted = new ArrayList<String>();
        // The selection drops images whose bucket display name equals the app's name string.
        // Within a bucket, the order puts the highest _id first, and that image becomes the row's
        // thumbnail.
        String[] selectionArgs = new String[]{
                getActivity().getApplicationContext().getResources().getString(R.string.app_name)};
        cursor = getActivity().getContentResolver().query(allImagesuri, projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " != ?", selectionArgs, "bucket_display_name ASC,_id DESC");
        // Runs once per row, raising counter by one each time; only the row that brings counter to
        // exactly 3 gets the NATIVE type.
        for (int i = 0; i < cursor.getCount(); i++) {
            counter++;
            GallaryAlbum g = new GallaryAlbum();
            if (counter == 3) {
                g.addtype(GallaryAlbum.NATIVE);
            } else {
                g.addtype(GallaryAlbum.IMAGE);
            }
        }
        // An empty cursor fails moveToFirst, so neither data nor Utils.imageUri gains anything and
        // the list stays empty.
        if (cursor.moveToFirst()) {

            Log.e("countervalue", counter + "counter");
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketidcolumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int imageIColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

            // Seeding lastBucketID with the first row's bucket keeps that first bucket from
            // triggering a flush of the still-empty albumdata.
            lastBucketID = cursor.getString(bucketidcolumn);

            selection = new SelectBucketImage();
            albumdata = new ArrayList<>();
            selection.bucketid = lastBucketID;
            do {
                GallaryAlbum g = new GallaryAlbum();
                g.bucketName = cursor.getString(bucketColumn);
                g.bucketId = cursor.getString(bucketidcolumn);

                final int imgid = cursor.getInt(imageIColumn);

                Uri imgUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imgid));
                // Example with rows A1, A2, B1: A1 adds an entry for A with no flush, and
                // albumdata is [A1]. A2 is already counted, giving [A1, A2]. B1 adds an entry for
                // B, flushes {A, [A1, A2]} into Utils.imageUri and starts a fresh list, which then
                // receives B1.
                if (!counted.contains(g.bucketId)) {
                    counted.add(g.bucketId);

                    // Every entry built here is tagged "image", so onBindViewHolder's "Native"
                    // check passes for each of them.
                    g.albumname = "image";

                    g.flag = false;
                    g.imgUri = imgUri;
                    g.imgId = imgid;
                    data.add(g);
                    counter_album++;

                    if (!lastBucketID.equals(g.bucketId)) {
                        selection.bucketid = lastBucketID;
                        selection.imgUri = new ArrayList<>();
                        selection.imgUri.addAll(albumdata);
                        Utils.imageUri.add(selection);

                        lastBucketID = g.bucketId;
                        selection = new SelectBucketImage();
                        albumdata = new ArrayList<>();
                    }
                }

                // Each row is added after any flush, so the first image of a new bucket lands in
                // that bucket's record. An imgPos of -1 marks the image as not positioned, and
                // onBackPressed picks up only values of 0 or more.
                AlbumImages albumImages = new AlbumImages();
                albumImages.imgUri = imgUri;
                albumImages.imgId = imgid;
                albumImages.imgPos = -1;
                albumImages.type = 5;
                albumdata.add(albumImages);
            } while (cursor.moveToNext());

            // The loop flushes only when a new bucket appears, so this final flush is what stores
            // the last bucket's images.
            selection.bucketid = lastBucketID;
            selection.imgUri = new ArrayList<>();
            selection.imgUri.addAll(albumdata);
            Utils.imageUri.add(selection);
            counter_album = 0;
        }
        cursor.close();
    }

    public class RecyclerGallaryAlbumAdapter extends
            RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int getItemCount() {
            return data1.size();
        }

        ArrayList<GallaryAlbum> data1;
        String id;
        String bucket;

        public RecyclerGallaryAlbumAdapter(Context context,
                                           ArrayList<GallaryAlbum> data) {

            data1 = new ArrayList<>();
            this.data1.addAll(data);
        }



        @Override
        public int getItemViewType(int position) {
            // Always 0, so onCreateViewHolder always inflates row_gallary_list into an
            // AlbumViewHolder.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            Log.e("oncreateviewholderarg", viewType + "s");
            switch (viewType) {

                case 0: {
                    View v1 = inflater.inflate(R.layout.row_gallary_list, viewGroup, false);
                    Log.e("reutn of view", "imahe");
                    holder = new AlbumViewHolder(v1);
                    break;
                }


            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // albumname must be non-null here, since equals is called on it.
            if (!data1.get(position).albumname.equals("Native")) {
                Log.e("onbindview", "image");
                AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
                holder.tvAlbumTitle.setTypeface(Utils.tf);
                // A width below 1 counts as unset; the display size is then read once and kept in
                // Utils for later binds.
                if (Utils.width < 1) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    Utils.width = metrics.widthPixels;
                    Utils.height = metrics.heightPixels;
                }

                // Even positions get divider_1 and odd positions get divider_2, so backgrounds
                // alternate row by row.
                if (position % 2 == 0) {
                    holder.l1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_1));
                } else {
                    holder.l1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_2));
                }

                // tcount is a field, so it is reset on every bind. It counts Utils.myUri strings
                // containing "/" + bucket name + "/"; for bucket "Camera", a path like
                // ".../DCIM/Camera/x.jpg" counts and the row shows "(1)".
                tcount = 0;
                Glide.with(getActivity()).load(data1.get(position).imgUri.toString()).centerCrop().error(R.drawable.mask_4).into(holder.ivThumb);
                String bname = data1.get(position).bucketName;
                int size = Utils.myUri.size();
                for (int i = 0; i < size; i++) {
                    if (Utils.myUri.get(i).contains("/" + bname + "/")) {
                        tcount++;
                    }
                }
                if (tcount > 0) {
                    holder.tvSelected.setVisibility(View.VISIBLE);
                    holder.tvSelected.setText("(" + tcount + ")");
                } else {
                    holder.tvSelected.setVisibility(View.GONE);
                }

                // Each bind runs a fresh MediaStore count query on the calling thread.
                holder.tvCount.setText("" + photoCountByAlbum(data1.get(position).bucketName));
                // Names longer than 30 characters are cut to their first 30 plus "..", so a
                // 35-character name shows as 32 characters.
                if (bname.length() > 30) {
                    bname = bname.substring(0, 30) + "..";
                }
                holder.tvAlbumTitle.setText(bname);

                // The click passes the adapter position captured at bind time, not a bucket id.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectedPos = position;
                        openAlbum(selectedPos);
                    }
                });
            }

            GallaryAlbum gallaryAlbum = data1.get(position);
        }


        class AlbumViewHolder extends RecyclerView.ViewHolder {

            ImageView ivThumb;
            TextView tvAlbumTitle, tvCount, tvSelected;
            LinearLayout l1;

            public AlbumViewHolder(View view) {
                super(view);
                this.tvAlbumTitle = view.findViewById(R.id.tvAlbumTitle);
                this.tvCount = view.findViewById(R.id.tvCount);
                this.tvSelected = view.findViewById(R.id.tvSelected);
                this.l1 = view.findViewById(R.id.layList2);
                this.ivThumb = view.findViewById(R.id.ivThumb);


            }
        }
        /**
         * Looks up six views by id in the given item view.
         */
        class Nativeadviewhodler extends RecyclerView.ViewHolder{
            ImageView nativeAdIcon;
            TextView nativeAdTitle;
            TextView nativeAdCallToAction;
            LinearLayout adChoicesContainer;
            TextView nativeAdSocialContext;
            public Nativeadviewhodler(View itemView) {
                super(itemView);

                nativeAdIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
                nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
                nativeAdCallToAction = (TextView) itemView.findViewById(R.id.native_ad_call_to_action);
                adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
                nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
                nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            }
            TextView nativeAdBody;

        }
    }

    /**
     * Request codes 0 and 69 both redraw the list, so the selection counts read from Utils.myUri
     * refresh. Other codes, or a result that arrives before the adapter exists, do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null && requestCode == 0) {
            adapter.notifyDataSetChanged();
        } else if (adapter != null && requestCode == 69) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    View.OnClickListener onclickback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * Walks every bucket record in Utils.imageUri and turns each image whose imgPos is 0 or more
     * into an ImageSelect with cropIndex -1. This happens before the dialog, so the entries are
     * added whatever the user answers.
     */
    public void onBackPressed() {
        int tmp;
        int size = Utils.imageUri.size();
        for (int j = 0; j < size; j++) {
            int size1 = Utils.imageUri.get(j).imgUri.size();
            for (int k = 0; k < size1; k++) {
                tmp = Utils.imageUri.get(j).imgUri.get(k).imgPos;
                if (tmp >= 0) {
                    ImageSelect select = new ImageSelect();
                    // The index is read and then incremented in PreferenceManager, so each
                    // selected image uses up one index and the numbers keep rising across calls.
                    select.indexId = PreferenceManager.getIndexId();
                    PreferenceManager.setIndexId(select.indexId + 1);
                    select.imgId = Utils.imageUri.get(j).imgUri.get(k).imgId;
                    select.imgUri = Utils.imageUri.get(j).imgUri.get(k).imgUri.toString();

                    select.cropIndex = -1;
                    select.imgPos = tmp;
                    Utils.selectImageList.add(select);
                }
            }
        }

        // Passing the list through a HashSet drops duplicates under ImageSelect's equals and
        // hashCode, but it does not keep the list's order; the same holds for the URI strings
        // below.
        HashSet<ImageSelect> hashSet = new HashSet<>();
        hashSet.addAll(Utils.selectImageList);
        Utils.selectImageList.clear();
        Utils.selectImageList.addAll(hashSet);

        HashSet<String> hashSet2 = new HashSet<>();
        hashSet2.addAll(Utils.selectedImagesUri);
        Utils.selectedImagesUri.clear();
        Utils.selectedImagesUri.addAll(hashSet2);

        // When Utils.myUri holds anything, the user must confirm: "Yes" finishes the host activity
        // and "No" only closes the dialog. With no entries, the activity finishes at once.
        if (Utils.myUri.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert!!!");
            builder.setMessage("you are going to remove selection. Are you sure you want to back from gallery?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    getActivity().finish();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            AlertDialog alert = builder.create();

            alert.show();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag set in onCreateView before the fragment is destroyed.
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The argument is the row's list position, sent under the "bucketid" extra. The host activity
     * finishes right after starting the new one, so it leaves the back stack.
     */
    public void openAlbum(int bucketid) {
        Intent transferIntent = new Intent(context, DisplayAlbumActivity.class);
        transferIntent.putExtra("bucketid", bucketid);
        startActivity(transferIntent);
        getActivity().finish();
    }
}
