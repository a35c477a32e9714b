/*
 * Lets the user browse device images grouped by folder, pick images up to a maximum taken from the
 * launching intent, and hand the chosen file URIs on. onCreate wires the views and starts
 * SearchImageWithFolderName, which builds a folder-to-URI map from MediaStore off the main thread
 * and shows it as a folder list. Tapping a folder swaps that list for a 3-column grid of its
 * images; tapping an image probes it, toggles it in mSelectedImages and then calls next().
 * Whichever of folderGridView and image_recyclerView is visible decides whether back returns to
 * the folder list or closes the screen. createMediaArray and its helpers are a second way to build
 * the same kind of map by scanning folders on disk.
 */
package com.ali.name.photo.on.cake;

import adapter.Adapter_SelectedPhotoold;
import adapter.GalleryFolderAdapter;
import adapter.ImageGalleryRecyclerViewAdapterold;
import adapter.SpacesItemDecoration;
import adapter.SpacesItemDecorationLinear;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;

import customgallery.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class ImagePickerActivityold extends Activity {

    private RecyclerView rc_selected_photos;
    private Adapter_SelectedPhotoold adapter_selectedPhoto;
    private LinearLayout lay_footer;
    private TextView txtCount;

    SharedPreferences preferences;
    public RecyclerView image_recyclerView;
    public ImageGalleryRecyclerViewAdapterold mGalleryAdapter;
    public RecyclerView folderGridView;
    public GalleryFolderAdapter mFolderAdapter;

    LinearLayout adContainerView;

    /**
     * max caps the selection in addImage and is the denominator of the counter. The default of 1
     * applies only when the intent carries no extras at all.
     */
    private int max = 1, min = 1;


    private TextView mSelectedImageEmptyMessage;
    TextView txt_loading;


    /**
     * Selected URIs in tap order. This one list is read by the selected-photo strip, by
     * containsImage, by the done button and by next().
     */
    ArrayList<Uri> mSelectedImages;


    AdListener adListener;



    public TextView tv_msg;
    public LinearLayout lay_loadprogress;

    /**
     * Pixel size of the margin3dp dimension. Both the image grid decoration and the selected-photo
     * strip decoration use it.
     */
    int spacingInGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_picker);

        mSelectedImages = new ArrayList<>();


        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent. Extras without "max" therefore give
            // max 0, and addImage then rejects every tap with the max-count toast.
            max = extras.getInt("max");
        }


        RelativeLayout bannerlay = findViewById(R.id.bannerads);
        AdBanner.getInstance().showBanner(ImagePickerActivityold.this,bannerlay);
        // Must be set before setSelectedPhotoRecyclerView runs below, because that method passes
        // it to the strip's item decoration.
        spacingInGrid = (int) getResources().getDimension(R.dimen.margin3dp);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        txt_loading = findViewById(R.id.txt_loading);

        mSelectedImageEmptyMessage = findViewById(R.id.selected_photos_empty);


        lay_footer = findViewById(R.id.lay_footer);
        txtCount = findViewById(R.id.txt_count);


        TextView textView = findViewById(R.id.txt);
        textView.setText(getResources().getString(R.string.pic_images));
        TextView txt = findViewById(R.id.txt_img);

        txt.setText(getResources().getString(R.string.txt_count) + " " + max + " " + getResources().getString(R.string.images));
        // txtCount is bound just above, so this can already show the initial "0/max".
        updateCount();

        rc_selected_photos = findViewById(R.id.rc_selected_photos);
        setSelectedPhotoRecyclerView();

        findViewById(R.id.layout_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least one image must be chosen. The toast always names 1 as the minimum; the
                // min field is not used for it.
                if (mSelectedImages.size() == 0) {
                    String msg = getResources().getString(R.string.min_count_msg);
                    String image = getResources().getString(R.string.images);
                    Toast.makeText(ImagePickerActivityold.this, msg + " 1 " + image, Toast.LENGTH_SHORT).show();
                } else {

                    Bundle b = new Bundle();
                    // The caller reads the selection back under the "imageUriArr" key of the
                    // RESULT_OK intent.
                    b.putParcelableArrayList("imageUriArr",mSelectedImages);
                    Intent i = new Intent();
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();

                }


            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the image grid of a folder is showing, back returns to the folder list
                // instead of closing the screen.
                if (needRefreshing()) {
                    refreshGallery();
                } else {
                    finish();
                }
            }
        });

        image_recyclerView = findViewById(R.id.image_recyclerView);
        image_recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        image_recyclerView.setLayoutManager(mLayoutManager);

        folderGridView = findViewById(R.id.folder_grid);
        RecyclerView.LayoutManager gLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        folderGridView.setLayoutManager(gLayoutManager);
        lay_loadprogress = findViewById(R.id.lay_loadprogress);
        tv_msg = findViewById(R.id.tv_msg);


        // Folder loading is asynchronous. mFolderAdapter stays unset until it finishes, and
        // mGalleryAdapter stays unset until a folder is tapped.
        SearchImageWithFolderName searchImage = new SearchImageWithFolderName();
        searchImage.execute("");

        image_recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInGrid));



    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Uses the same empty check as the done button. With at least one image, it passes the list to
     * Crop2Activity and finishes, so the picker leaves the back stack while its caller still
     * receives the crop result.
     */
    public void next() {
        if (mSelectedImages.size() == 0) {
            String msg = getResources().getString(R.string.min_count_msg);
            String image = getResources().getString(R.string.images);
            Toast.makeText(ImagePickerActivityold.this, msg + " 1 " + image, Toast.LENGTH_SHORT).show();
        } else {

            Bundle b = new Bundle();
            b.putParcelableArrayList("imageUriArr",mSelectedImages);
            Intent i=new Intent(ImagePickerActivityold.this, Crop2Activity.class);
            i.putExtras(b);
            // The crop screen answers whoever asked for this picker.
            i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(i);
            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Horizontal strip of the current selection. The adapter receives the same mSelectedImages
     * list that addImage and removeImage later push to it again.
     */
    private void setSelectedPhotoRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_selected_photos.setLayoutManager(layoutManager);
        rc_selected_photos.addItemDecoration(new SpacesItemDecorationLinear(spacingInGrid, 1));
        rc_selected_photos.setHasFixedSize(true);
        adapter_selectedPhoto = new Adapter_SelectedPhotoold(this);
        adapter_selectedPhoto.updateItems(mSelectedImages);
        rc_selected_photos.setAdapter(adapter_selectedPhoto);
    }


    public void addImage(Uri mUri) {

        // Only an exact match blocks the add. With max 3, the fourth tap finds size 3 and shows
        // the toast instead of adding.
        if (mSelectedImages.size() == max) {
            Toast.makeText(this, getResources().getString(R.string.max_count_msg), Toast.LENGTH_SHORT).show();
        } else {
            mSelectedImages.add(mUri);
            adapter_selectedPhoto.updateItems(mSelectedImages);
            // getItemCount() - 1 is the index of the image just appended, so the strip scrolls to
            // show it.
            rc_selected_photos.smoothScrollToPosition(adapter_selectedPhoto.getItemCount() - 1);
            updateCount();
        }
    }

    /**
     * List.remove(Object) drops only the first URI equal to mUri. When the list becomes empty, the
     * empty message is shown and the footer hidden.
     */
    public void removeImage(Uri mUri) {
        mSelectedImages.remove(mUri);
        adapter_selectedPhoto.updateItems(mSelectedImages);

        if (mSelectedImages.size() == 0) {
            mSelectedImageEmptyMessage.setVisibility(View.VISIBLE);
            lay_footer.setVisibility(View.GONE);
        }
        // Re-binds the whole grid after the selection changes. Here this is reached from the
        // grid's click handler, so mGalleryAdapter is already set.
        mGalleryAdapter.notifyDataSetChanged();
        updateCount();
    }


    public boolean containsImage(Uri mUri) {
        return mSelectedImages.contains(mUri);
    }

    private void updateCount() {
        int cnt = mSelectedImages.size();
        // Renders the selection as count over limit, e.g. 2 of 5 shows "2/5".
        txtCount.setText(cnt + "/" + max);
    }


    @Override
    public void onBackPressed() {

        // With a network, an ad dialog is requested first. Its callback is empty, so it does not
        // hold up the navigation below.
        if (Utils.isNetworkAvailable(ImagePickerActivityold.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(ImagePickerActivityold.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {
                }
            });

        }

        // When this flag string is "1", leaving the screen or returning to the folder list waits
        // for the interstitial callback. Otherwise it happens at once, with the same rule as the
        // back button.
        if (Utils.back_home_setphoto_btn.equals("1")) {
            AllInterAdsClass.showinter(ImagePickerActivityold.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    if (needRefreshing()) {
                        refreshGallery();
                    } else {
                        finish();
                    }
                }
            });
        } else {



            if (needRefreshing()) {
                refreshGallery();
            } else {
                finish();
            }
        }


    }


    /**
     * Reuses the exit-dialog layout as a one-button error notice. The "no" button is hidden, and
     * "yes", relabelled OK, only dismisses the dialog. It is shown when a tapped image cannot be
     * decoded.
     */
    public void showErrorDialog() {
        final Dialog dialog = new Dialog(ImagePickerActivityold.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);

        TextView msg = dialog.findViewById(R.id.msg);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);


        TextView header_text = dialog.findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.error));


        no.setVisibility(View.GONE);

        msg.setText(getResources().getString(R.string.notfound_image));
        yes.setText(getResources().getString(R.string.ok));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Switches back from the image grid to the folder list. The selection and the grid's adapter
     * are kept.
     */
    public void refreshGallery() {
        image_recyclerView.setVisibility(View.GONE);
        folderGridView.setVisibility(View.VISIBLE);
    }





    public LinkedHashMap getImagesData(Context context) {
        LinkedHashMap<String, List<Uri>> fileList = new LinkedHashMap<String, List<Uri>>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN(?,?)";
        String[] selectionArgs = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"), MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")};

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.ImageColumns.TITLE + " DESC");

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                // A row that throws is printed and skipped, and the remaining rows are still read.
                try {

                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                    if (fileList.containsKey(folderName)) {
                        fileList.get(folderName).add(Uri.parse("file://" + path));
                    } else {
                        List<Uri> listUri = new ArrayList<>();
                        listUri.add(Uri.parse("file://" + path));

                        fileList.put(folderName, listUri);
                    }


                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The cursor is closed after the loop, also when it held no rows.
        if (null != cursor) {
            cursor.close();
        }


        return fileList;
    }


    public class SearchImageWithFolderName extends AsyncTask<String, Void, GalleryFolderAdapter> {
        LinkedHashSet<String> list;
        private LinkedHashMap<String, List<Uri>> listLinkedHashMap;

        @Override
        public void onPreExecute() {
            lay_loadprogress.setVisibility(View.VISIBLE);

        }

        @Override
        public GalleryFolderAdapter doInBackground(String... params) {

            try {
                // Both SDK branches below load the map the same way, through getImagesData.
                list = new LinkedHashSet<String>();
                listLinkedHashMap = new LinkedHashMap<String, List<Uri>>();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    listLinkedHashMap = getImagesData(ImagePickerActivityold.this);
                } else {
                    listLinkedHashMap = getImagesData(ImagePickerActivityold.this);
                }
                // The adapter is built here on the worker thread but attached to folderGridView
                // only in onPostExecute, on the UI thread. If anything above throws,
                // mFolderAdapter keeps its earlier value, which is null on the first run.
                mFolderAdapter = new GalleryFolderAdapter(ImagePickerActivityold.this, listLinkedHashMap, ImagePickerActivityold.this);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            return mFolderAdapter;
        }

        @Override
        public void onPostExecute(GalleryFolderAdapter adapter) {
            lay_loadprogress.setVisibility(View.GONE);
            // A null adapter shows tv_msg and returns early, so no folder click listener is
            // installed.
            if (adapter != null) {
                folderGridView.setAdapter(mFolderAdapter);

            } else {
                tv_msg.setVisibility(View.VISIBLE);
                return;
            }

            mFolderAdapter.setListner(new GalleryFolderAdapter.OnItemClickListener() {
                @Override
                public void onImageClick(int position) {

                    RelativeLayout bannerlay = findViewById(R.id.bannerads);
                    AdBanner.getInstance().showBanner(ImagePickerActivityold.this,bannerlay);
                    // The folder's URI list comes from the adapter's item at that position. The
                    // inner image handler below captures it to map grid positions back to URIs.
                    List<Uri> list = (List<Uri>) mFolderAdapter.getItem(position);
                    mGalleryAdapter = new ImageGalleryRecyclerViewAdapterold(ImagePickerActivityold.this, ImagePickerActivityold.this, list);
                    image_recyclerView.setAdapter(mGalleryAdapter);
                    image_recyclerView.setVisibility(View.VISIBLE);
                    // Hiding the folder list makes needRefreshing true, so back now returns here
                    // instead of finishing.
                    folderGridView.setVisibility(View.GONE);
                    mGalleryAdapter.setListner(new ImageGalleryRecyclerViewAdapterold.OnItemClickListener() {
                        @Override
                        public void onImageClick(int position) {
                            Uri mUri = list.get(position);
                            // Decoding the image at 100 by 100 only tests that it is readable. The
                            // bitmap is recycled right after the selection is toggled.
                            Bitmap bmp = ImageUtils.checkIsImageValid(ImagePickerActivityold.this, mUri, 100, 100);
                            if (bmp != null) {
                                if (!containsImage(mUri)) {
                                    addImage(mUri);
                                } else {
                                    removeImage(mUri);
                                }
                                // next() runs after every valid tap, whether it added or removed
                                // an image. One tap that adds an image therefore moves straight on
                                // to Crop2Activity. A tap that empties the selection only shows
                                // the minimum-count toast.
                                next();
                                if (null != bmp) {
                                    bmp.recycle();
                                }
                            } else {
                                showErrorDialog();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reports whether the image grid, rather than the folder list, is on screen, based only on
     * folderGridView being GONE.
     */
    public boolean needRefreshing() {
        if (View.GONE == folderGridView.getVisibility()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the folder set from recently added media, then adds DCIM, DCIM/Camera and Pictures.
     * The set drops duplicates and keeps the first position. getFileFoldersSecondMethod then adds
     * bucket folders and scans every folder in the set on disk.
     */
    public LinkedHashMap<String, List<Uri>> createMediaArray(LinkedHashSet<String> list) {
        list = getLatestFileFolders(getApplicationContext(), list);
        final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        final String rootCamera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        final String rootImages = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

        list.add(rootPath);
        list.add(rootCamera);
        list.add(rootImages);
        return getFileFoldersSecondMethod(getApplicationContext(), list);
    }

    private LinkedHashSet<String> getLatestFileFolders(Context context, LinkedHashSet<String> fileList) {
        Cursor cursor = null;
        String condition = "";
        try {
            final String MediaColumns = MediaStore.Files.FileColumns.DATA;
            // The LIMIT is carried in the sort clause, so at most the 50 newest rows by _id are
            // read from the Files table, whatever their media type.
            final String orderBy = "_id DESC LIMIT 50";

            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaColumns}, null, null, orderBy);


            if (null != cursor && cursor.moveToFirst()) {
                do {

                    try {

                        int column_index_data = cursor.getColumnIndex(MediaColumns);
                        if (column_index_data > -1) {
                            String folderPath = cursor.getString(column_index_data);
                            // Keeps the folder part of each path, so several recent files in one
                            // folder add that folder only once.
                            folderPath = getParentFolder(folderPath);
                            if (!fileList.contains(folderPath)) {
                                fileList.add(folderPath);
                                condition = condition + "/n" + folderPath;
                            }
                        } else {
                            condition = "Column Data not found";
                        }

                    } catch (Error | Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            } else {
                if (null != cursor) {
                    cursor.close();
                }
            }

        } catch (Error | Exception e) {
        }
        return fileList;
    }

    private LinkedHashMap<String, List<Uri>> getFileFoldersSecondMethod(Context context, LinkedHashSet<String> fileList) {

        LinkedHashMap<String, List<Uri>> listLinkedHashMap = new LinkedHashMap<String, List<Uri>>();
        Cursor cursor = null;
        String condition = "";
        try {
            final String MediaColumns = MediaStore.Files.FileColumns.DATA;
            // The selection matches six case variants of jpg, jpeg and png with a non-null bucket.
            // Its unbalanced parentheses rely on the provider wrapping the selection in its own,
            // so the query ends in GROUP BY bucket_id and returns one row per image folder.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaColumns}, "(" + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ?) AND " + MediaStore.Files.FileColumns.BUCKET_ID + " IS NOT NULL)" + " GROUP BY (" + MediaStore.Files.FileColumns.BUCKET_ID, new String[]{"%.jpg", "%.jpeg", "%.png", "%.JPG", "%.JPEG", "%.PNG"}, null);

            if (null != cursor && cursor.moveToFirst()) {
                do {

                    try {

                        int column_index_data = cursor.getColumnIndex(MediaColumns);
                        if (column_index_data > -1) {
                            String folderPath = cursor.getString(column_index_data);
                            folderPath = getParentFolder(folderPath);
                            if (!fileList.contains(folderPath)) {
                                fileList.add(folderPath);
                                condition = condition + "/n" + folderPath;
                            }
                        } else {
                            condition = "Column Data not found Second Step";
                        }

                    } catch (Error | Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }

            if (null != cursor) {
                cursor.close();
            }
            // Scans every folder in the set, including the recent and standard ones passed in, not
            // only those found by this query.
            if (fileList.size() > 0) {

                Iterator<String> it = fileList.iterator();
                while (it.hasNext()) {
                    File f = new File(it.next());
                    listLinkedHashMap = addFile(f, listLinkedHashMap);
                }
            }
        } catch (Error | Exception e) {

        }
        return listLinkedHashMap;
    }

    private String getFileNameFromPath(String filepath) {
        // Takes the text after the last '/'. With no '/' at all, lastIndexOf gives -1, so the
        // whole string is returned.
        int index = filepath.lastIndexOf("/");
        String filename = filepath.substring(index + 1);
        return filename;
    }

    /**
     * For "/storage/DCIM/Camera/a.jpg" the name is "a.jpg", and removeSuffix strips it and the
     * slash before it, leaving "/storage/DCIM/Camera".
     */
    public String getParentFolder(String path) {
        String fileName = getFileNameFromPath(path);
        return removeSuffix(path, fileName);
    }


    public LinkedHashMap<String, List<Uri>> addFile(File dir, LinkedHashMap<String, List<Uri>> listLinkedHashMap) {
        // A folder whose path has any dot-prefixed segment is skipped entirely.
        boolean folderHidden = checkforHiddenFolder(dir.getPath());
        if (!folderHidden) {
            // listFiles lists only this directory, and null covers a path that is not a readable
            // directory.
            File[] files = dir.listFiles();
            if (files != null) {
                if (files.length > 0) {

                    // newest files first
                    Arrays.sort(files, new Comparator<File>() {
                        public int compare(File f1, File f2) {
                            return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                        }
                    });

                    for (File file : files) {
                        String fileName = file.getName();
                        // Only these six exact extensions are kept, so the ordering below also
                        // lists each folder's images newest first.
                        if (fileName.endsWith(".png") || fileName.endsWith(".PNG") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".JPG") || fileName.endsWith(".JPEG")) {

                            // The key is the folder's own name, not its full path. Two folders
                            // both named "Camera" therefore share one entry.
                            String folderName = file.getParentFile().getName();
                            // Zero-length files are left out.
                            if (file.length() > 0L) {


                                if (listLinkedHashMap.containsKey(folderName)) {
                                    listLinkedHashMap.get(folderName).add(Uri.parse("file://" + file.getPath()));
                                } else {
                                    List<Uri> listUri = new ArrayList<>();
                                    listUri.add(Uri.parse("file://" + file.getPath()));
                                    if (isNetworkAvailable()) {
                                        // With a network, when a new folder would become the third
                                        // entry, a "null" key with a null list is inserted first.
                                        // After A and B, folder C gives the order A, B, "null", C.
                                        // The map then has at least 3 entries, so this happens at
                                        // most once per map.
                                        if (listLinkedHashMap.size() == 2) {
                                            listLinkedHashMap.put("null", null);
                                            listLinkedHashMap.put(folderName, listUri);
                                        }
                                        listLinkedHashMap.put(folderName, listUri);
                                    } else {
                                        listLinkedHashMap.put(folderName, listUri);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return listLinkedHashMap;
    }

    private boolean checkforHiddenFolder(String path) {
        // Any segment starting with "." counts as hidden, so "/sdcard/.thumbs/x" is hidden.
        String[] part = path.split("/");
        for (String item : part) {
            if (item.startsWith(".")) {
                return true;
            }
        }
        return false;
    }

    public String removeSuffix(final String str, final String suffix) {
        if (str == null || suffix == null) {
            return str;
        }
        if (str.endsWith(suffix)) {
            // Removes the suffix plus one more character, which is the '/' before it when called
            // from getParentFolder. With "a/b.jpg" and "b.jpg", this gives "a". If the suffix is
            // the whole string, the end index is -1 and substring throws; the per-row catches in
            // the callers then skip that row.
            return str.substring(0, str.length() - (suffix.length() + 1));
        }
        return str;
    }

    private boolean isNetworkAvailable() {
        // Counts as available only when an active network exists and is connected. In this class
        // it decides only the placeholder entry in addFile.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


}
