/*
 * Shows a two-column grid of cake images for the user to pick and hands the pick back to the
 * caller through setResult and finish. A horizontal strip of category names sits above the grid.
 * "Offline" lists bundled assets plus every thumbnail already saved under the app's external media
 * folder. Any other category lists that category's saved thumbnails, followed by remote thumbnail
 * URLs for files not yet saved. Main holds the raw image sources and Mainfinal is Main with
 * "native" ad markers inserted; the grid adapter reads only Mainfinal. Picking a remote item runs
 * DownloadImage, and the static Utils.online and Utils.offline fields carry the chosen category
 * and mode between the strip, the tasks and the click handlers.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Online.HttpHandler;
import com.bumptech.glide.Glide;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every result this activity sets has "fromAsset" true. "mainString" is either a bare asset file
 * name or an absolute file path, and "isasset" tells the caller which one it got.
 */
public class OnlineCakeGridactivity extends Activity {
    FrameLayout native_adcontainer;
    AdView adview11;
    ImageView nonetwork, backCake;
    TextView offline;
    View nativeview;
    public boolean adloaded = true;
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Remote file names for the current category, filled by GetContacts from the category service.
     */
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Absolute paths of thumbnails found on storage, appended to by getFromSdcard and
     * getFromSdcard11; callers clear it before a rescan.
     */
    ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * Asset URIs of the bundled offline cakes, built once in onCreate and reused each time
     * "Offline" is selected.
     */
    ArrayList<String> assetvalu = new ArrayList<>();
    /**
     * File names of saved thumbnails; GetContacts skips remote names already in here so the same
     * image is not listed twice.
     */
    ArrayList<String> nmaeImage = new ArrayList<String>();
    /**
     * Ordered image sources without ad markers; the GridView click handler indexes it directly.
     */
    final ArrayList<String> Main = new ArrayList<String>();
    /**
     * What the RecyclerView grid shows: Main with a "native" marker before every sixth entry when
     * a network is available, so grid positions index this list and not Main.
     */
    ArrayList<String> Mainfinal = new ArrayList<String>();
    String filename1;
    String myfilenametpstore;
    String intrestialid;
    private UnifiedNativeAd nativeAd;
    static String files[];
    /**
     * Scratch arrays reused by both scan methods; each scan overwrites them.
     */
    static File listFile[], thumbFiles[];
    static ArrayList<String> listPath;
    GridView pipgridview;
    String[] bgvolor = {"#f91949", "#eb10b0", "#12d87d", "#F01848", "#A80810", "#904040", "#3870D0"};
    /**
     * The download task currently shown; the dialog's cancel button calls cancel on whichever
     * instance this field holds.
     */
    public DownloadImage downloadayn = null;
    String assetNames[];
    int filename;
    JSONArray contacts = null;
    private ProgressDialog pDialog;
    /**
     * Set by the RecyclerGallaryAlbumAdapter constructor to half the screen width, giving square
     * cells.
     */
    int width, height, temp;
    /**
     * Returns the entry names under dirPath in the APK assets; an IOException from the asset
     * manager goes to the caller.
     */
    private String[] getImage(String dirPath) throws IOException {
        String[] fileList = getAssets().list(dirPath);
        return fileList;
    }
    /**
     * Scans every subfolder of the app's media folder and collects the files in each one's "thumb"
     * folder, so all categories are covered. For example, media/<pkg>/Love/thumb/a.png and
     * media/<pkg>/New/thumb/b.png both land in filePaths. It clears Main, filePaths and Mainfinal
     * first but leaves nmaeImage as it is.
     */
    public void getFromSdcard() {
        Main.clear();
        filePaths.clear();

        Mainfinal.clear();
        File mediaDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName());
        // When the media folder does not exist yet, nothing is collected and the grid shows only
        // assets.
        if (mediaDir.isDirectory()) {

            listFile = mediaDir.listFiles();

            for (int i = 0; i < listFile.length; i++) {

                File thumbDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + listFile[i].getName() + "/thumb");
                // A plain file in the media folder yields a "thumb" path that is not a directory,
                // so it is skipped.
                if (thumbDir.isDirectory()) {
                    thumbFiles = thumbDir.listFiles();
                    for (int b = 0; b < thumbFiles.length; b++) {

                        filePaths.add(thumbFiles[b].getAbsolutePath());
                        nmaeImage.add(thumbFiles[b].getName());

                    }

                }
            }

        }


    }
    /**
     * Collects only the thumbnails of the category in Utils.online. It appends to filePaths
     * without clearing it, so the caller clears that first. It resets nmaeImage so that the list
     * holds just this category's saved names for GetContacts to compare against.
     */
    public void getFromSdcard11() {

        File thumbDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + Utils.online + "/thumb");
        nmaeImage.clear();
        if (thumbDir.isDirectory()) {
            listFile = thumbDir.listFiles();
            for (int b = 0; b < listFile.length; b++) {

                filePaths.add(listFile[b].getAbsolutePath());
                nmaeImage.add(listFile[b].getName());

            }


        }



    }

    /**
     * True only when there is an active network that reports both available and connected;
     * otherwise it prints a notice and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            System.out.println("Internet Connection Not Present");
            return false;
        }
    }
    DataParser data;
    /**
     * JSON keys for category items; only nm ("title") is read by the code here.
     */
    String id = "id", nm = "title", thumb = "thumb";
    String native_titale, native_body, native_collection, native_socialcontext;

    /**
     * Fetches the category list synchronously and builds languageList as "Offline", then each
     * item's title, then the four fixed names. An empty "name" array gives just the five fixed
     * entries. A null response, or any exception while parsing, leaves the strip's adapter as it
     * was.
     */
    public void fetchData() {

        HttpHandler httpHandler = new HttpHandler();
        String jsonStr = httpHandler.makeServiceCall("http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/service.php");
        Log.e("ContentValues", "Response from url: " + jsonStr);
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                contacts = jsonObj.getJSONArray("name");
                if (contacts.length() > 0) {
                    // looping through All Contacts
                    languageList.add("Offline");
                    for (int i = 0; i < contacts.length(); i++) {

                        data = new DataParser();
                        JSONObject c = contacts.getJSONObject(i);
                        String category = c.getString(nm);
                        languageList.add(category);

                    }

                    languageList.add("New");
                    languageList.add("Special");
                    languageList.add("Love");
                    languageList.add("Anniversary");

                } else {
                    languageList.add("Offline");
                    languageList.add("New");
                    languageList.add("Special");
                    languageList.add("Love");
                    languageList.add("Anniversary");
                }


                // The adapter is created only after the list is complete, so the strip shows the
                // whole list at once.
                adapter11 = new LanguageAdapter(getApplicationContext(), languageList);
                recy.setAdapter(adapter11);

            } catch (final Exception e) {

            }
        }


    }
    /**
     * languageList holds the category names in the strip; the fields below hold the strip, its
     * adapter, the image grid and its adapter.
     */
    RecyclerView.LayoutManager gridmanager;
    ArrayList<String> languageList;
    RecyclerView recy;
    LinearLayoutManager linearLayoutManager;
    LanguageAdapter adapter11;
    RecyclerView recycView;
    RecyclerGallaryAlbumAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//for full screen
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_grid_view11);
        checkInternetConnection();
        nonetwork = findViewById(R.id.i11);

        // An AsyncTask instance can run only once, so the grid click creates a new DownloadImage
        // for each download and this one is only a placeholder.
        downloadayn = new DownloadImage();
        FrameLayout fl_native = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView nativeLayout = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.nativeview, null);
        // Loads a native ad into the top frame using the "nativeview" layout; all three callbacks
        // only return null.
        new NativeAdvancedModelHelper(this).loadNativeAdvancedAd(NativeAdsSize.Custom, fl_native, nativeLayout, true, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        try {
            assetNames = getImage("offlinecack");
            for (int i = 0; i < assetNames.length; i++) {
                assetvalu.add("file:///android_asset/offlinecack/" + assetNames[i]);
            }
        } catch (Exception e) {

        }

        // Created before GetContacts11 starts, because that task appends to this list from its
        // background thread.
        languageList = new ArrayList<String>();

        recy = findViewById(R.id.lay);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recy.setLayoutManager(linearLayoutManager);
        recy.setHasFixedSize(true);
        // With a network, GetContacts11 fetches the category names; without one, the strip falls
        // back to the five fixed entries.
        if (isNetworkAvailable()) {
            new GetContacts11().execute();
        } else {
            languageList.add("Offline");
            languageList.add("New");
            languageList.add("Special");
            languageList.add("Love");
            languageList.add("Anniversary");
            adapter11 = new LanguageAdapter(getApplicationContext(), languageList);
            recy.setAdapter(adapter11);
        }

        // The grid starts in Offline mode to match the strip's first, highlighted entry, so a tap
        // returns immediately and never downloads.
        Utils.offline = true;
        getFromSdcard();
        {
            // Assets come first, then saved thumbnails from all categories.
            Main.addAll(assetvalu);
            Main.addAll(filePaths);
        }
        // Inserts the ad markers. With a network and a Main of 13 entries, i = 6 and i = 12 are
        // each preceded by "native", giving 15 grid items: M0..M5, native, M6..M11, native, M12.
        // Without a network Main is copied unchanged. Connectivity is checked again on each
        // iteration.
        for (int i = 0; i < Main.size(); i++) {
            if (isNetworkAvailable()) {
                if (i % 6 == 0) {
                    if (i == 0) {
                        Mainfinal.add(Main.get(i));
                    } else {
                        Mainfinal.add("native");
                        Mainfinal.add(Main.get(i));
                    }
                } else {
                    Mainfinal.add(Main.get(i));
                }
            } else {
                Mainfinal.add(Main.get(i));
            }
        }

        recycView = findViewById(R.id.myrecyclerview);
        // Two columns, matching the half-screen-width cells built by the adapter.
        gridmanager = new GridLayoutManager(getApplicationContext(), 2);
        recycView.setLayoutManager(gridmanager);
        adapter = new RecyclerGallaryAlbumAdapter(getApplicationContext());
        recycView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A separate GridView whose adapter is set in GetContacts.onPostExecute from Main, which
        // has no markers, so its positions match Main.
        pipgridview = findViewById(R.id.PipGrid);
        TextView tip=findViewById(R.id.textView1);
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "tt0142m.ttf");
        tip.setTypeface(custom_font);

        pipgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent resultIntent = new Intent();
                System.out.println("Data:222222222222" + Main.get(position).substring(0, 3));

                // "http" items only record filename1 here and set no result. "fil" items return
                // the asset name. Anything else is a saved thumbnail whose full image is looked up
                // in the current category's "cack" folder.
                if (Main.get(position).substring(0, 4).equals("http")) {
                    File file = new File(Main.get(position));
                    filename1 = file.getName().toString();


                } else if (Main.get(position).substring(0, 3).equals("fil")) {


                    File file = new File(Main.get(position));
                    filename1 = file.getName().toString();

                    System.out.println("Data:111111111111" + Main.get(position));
                    System.out.println("Data:111111111111" + filename1);


                    resultIntent.putExtra("fromAsset", true);
                    resultIntent.putExtra("mainString", "" + filename1);
                    resultIntent.putExtra("isasset", true);

                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

                } else {

                    File file = new File(Main.get(position));
                    filename1 = file.getName().toString();

                    // For a thumbnail ".../media/<pkg>/Love/thumb/a.png" with Utils.online "Love",
                    // filename1 is "a.png" and the returned path is
                    // ".../media/<pkg>/Love/cack/a.png".
                    File fullImage = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + Utils.online + "/cack/" + filename1);
                    resultIntent.putExtra("fromAsset", true);
                    resultIntent.putExtra("mainString", "" + fullImage.toString());
                    resultIntent.putExtra("isasset", false);

                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

                }

            }
        });
        backCake=findViewById(R.id.backCake);
        backCake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Closes the activity without setting a result of its own, so the caller sees whatever result
     * was last set, or RESULT_CANCELED if none was.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();



    }
    /**
     * Returns the parsed URL, or null after printing the stack trace when the string is malformed.
     */
    protected URL stringToURL(String urlString){
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        return url;
    }

    /**
     * Drives the category strip. Tapping a name rebuilds Main and Mainfinal for that category and
     * swaps in a new grid adapter.
     */
    class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyHolder> {

        /**
         * Holds the same list object it was given, not a copy.
         */
        private ArrayList<String> list = null;
        private Context c = null;
        int colorRes = 0;
        /**
         * Position of the highlighted category. It starts at 0, and every list built here adds
         * "Offline" first, which matches Utils.offline being true at startup.
         */
        int row_index = 0;
        private int i1 = 0;


        public LanguageAdapter(Context c, ArrayList<String> languageList) {
            list = languageList;
            this.c = c;


        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(c).inflate(R.layout.list_language, parent, false);
            MyHolder holder = new MyHolder(view, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {

            final String data = list.get(position);

            // Only the selected row gets the dark text color; the others are greyed out.
            if (row_index == position) {
                holder.txt.setTextColor(Color.parseColor("#2f2f2f"));
            } else {
                holder.txt.setTextColor(Color.parseColor("#bbbbbb"));
            }

            holder.txt.setText(data);
            // Stores the tapped position and rebinds every row so the highlight moves. The tapped
            // text becomes Utils.online, which is then used as both the storage folder name and
            // the URL path segment for that category.
            holder.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index = position;
                    notifyDataSetChanged();
                    Utils.online = holder.txt.getText().toString();
                    // Offline rebuilds the same list as onCreate: assets, then saved thumbnails
                    // from every category, with ad markers only when connected.
                    if (Utils.online.equals("Offline")) {
                        Utils.offline = true;
                        Main.clear();
                        filePaths.clear();
                        Mainfinal.clear();
                        getFromSdcard();
                        {
                            Main.addAll(assetvalu);
                            Main.addAll(filePaths);
                        }
                        for (int i = 0; i < Main.size(); i++) {
                            if (isNetworkAvailable()) {
                                if (i % 6 == 0) {
                                    if (i == 0) {
                                        Mainfinal.add(Main.get(i));
                                    } else {

                                        Mainfinal.add("native");
                                        Mainfinal.add(Main.get(i));
                                    }
                                } else {
                                    Mainfinal.add(Main.get(i));
                                }
                            } else {
                                Mainfinal.add(Main.get(i));
                            }
                        }

                        // The no-network icon shows only when there is no connection and nothing
                        // at all to show.
                        if (!isNetworkAvailable()) {

                            if (Mainfinal.size() == 0) {

                                nonetwork.setVisibility(View.VISIBLE);
                            } else {

                                nonetwork.setVisibility(View.GONE);
                            }
                        }
                        gridmanager = new GridLayoutManager(getApplicationContext(), 2);
                        recycView.setLayoutManager(gridmanager);
                        // A new adapter is set so the grid rebinds from the rebuilt Mainfinal.
                        adapter = new RecyclerGallaryAlbumAdapter(getApplicationContext());
                        recycView.setAdapter(adapter);

                    } else {
                        Utils.offline = false;
                        Main.clear();
                        filePaths.clear();
                        Mainfinal.clear();
                        getFromSdcard11();
                        {
                            Main.addAll(filePaths);
                        }


                        adapter = new RecyclerGallaryAlbumAdapter(getApplicationContext());
                        recycView.setAdapter(adapter);
                        new GetContacts().execute();


                    }


                }
            });

        }


        @Override
        public int getItemCount() {

            return list.size();
        }

        //View Holder Class
        class MyHolder extends RecyclerView.ViewHolder {

            TextView txt;


            public MyHolder(View itemView, int viewType) {
                super(itemView);
                txt = itemView.findViewById(R.id.lang);
            }
        }
    }
    /**
     * Grid of image rows and native ad rows, both read from Mainfinal.
     */
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context ctx;
        LayoutInflater inflater;
        FrameLayout.LayoutParams params;
        LinearLayout.LayoutParams paramss;
        int w, h;

        /**
         * Square cells of half the screen width; on a 1080-pixel-wide screen each cell is 540 by
         * 540.
         */
        public RecyclerGallaryAlbumAdapter(Context ctx) {
            this.ctx = ctx;
            inflater = (LayoutInflater) getApplicationContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            width = getResources().getDisplayMetrics().widthPixels / 2;
            height = width;
            params = new FrameLayout.LayoutParams(width, width);
            paramss = new LinearLayout.LayoutParams(width, width);
        }

        /**
         * Returns 1 for a "native" marker and 0 for an image source; onCreateViewHolder switches
         * on exactly these two values.
         */
        @Override
        public int getItemViewType(int position) {


            if (Mainfinal.get(position).equals("native")) {

                Log.e("reutn of getviewtype", "naticvetrue");
                return 1;
            } else {
                Log.e("reutn of getviewtypeee2", "image");
                return 0;
            }

        }




        @Override
        public int getItemCount() {
            return Mainfinal.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    final View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
                    Log.e("reutn of view", "imahe");
                    holder = new ViewHolderrrronline(layoutView);
                    break;
                case 1:
                    // The activity field ends up holding the most recently inflated ad row.
                    nativeview = null;
                    nativeview = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_lay_for_cake, parent, false);
                    Log.e("reutn of view2222", "native");
                    holder = new Nativeadviewhodleronline(nativeview);
                    break;
            }

            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(Mainfinal.get(position).equals("native")){

                // The ad is loaded into the row's own frame.
                FrameLayout fl_native1 = (FrameLayout) holder.itemView;

                // Each bind inflates a fresh ad layout and starts a new ad load into this row's
                // frame.
                NativeAdView nativeLayout1 = (NativeAdView) LayoutInflater.from(ctx).inflate(R.layout.google_native1_big_not_fix, null);
                new NativeAdvancedModelHelper(OnlineCakeGridactivity.this).loadNativeAdvancedAd(NativeAdsSize.Custom, fl_native1, nativeLayout1, true, true, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });




            }
            else {
                ViewHolderrrronline imageHolder = (ViewHolderrrronline) holder;
                // Hidden first because holders are recycled from other rows, then shown only for
                // remote "http" entries, which still need a download.
                imageHolder.download_icon.setVisibility(View.GONE);

                if (Mainfinal.get(position).substring(0, 4).equals("http")) {
                    imageHolder.download_icon.setVisibility(View.VISIBLE);
                }


                if (Mainfinal.size() != 0) {
                    if (position < Mainfinal.size()) {

                        // Glide loads whichever source the entry holds: an asset URI, an absolute
                        // file path or an http URL. mask_4 is shown while loading and on error.
                        Glide.with(getApplicationContext())
                                .load(Mainfinal.get(position))
                                .placeholder(R.drawable.mask_4)
                                .error(R.drawable.mask_4)
                                .into(imageHolder.imageview);

                    }
                }


                // The listener captures the position from this bind and reads Mainfinal at the
                // moment of the tap.
                imageHolder.mainframe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent resultIntent = new Intent();
                        System.out.println("Data:222222222222" + Mainfinal.get(position).substring(0, 3));

                        // In offline mode the result is set here.
                        if (Utils.offline) {

                            // In offline mode the thumbnails can come from any category, so the
                            // full-image path comes from the thumbnail's own path, not from
                            // Utils.online (which is "Offline"). For example,
                            // ".../media/<pkg>/Love/thumb/a.png" becomes
                            // ".../media/<pkg>/Love/cack/a.png".
                            if (Mainfinal.get(position).substring(0, 3).equals("fil")) {

                                File file = new File(Mainfinal.get(position));
                                filename1 = file.getName().toString();
                                System.out.println("Data:111111111111" + Mainfinal.get(position));
                                System.out.println("Data:111111111111" + filename1);
                                resultIntent.putExtra("fromAsset", true);
                                resultIntent.putExtra("mainString", "" + filename1);
                                resultIntent.putExtra("isasset", true);

                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();

                            } else {
                                File file = new File(Mainfinal.get(position));
                                String fullImagePath = file.toString().replace("thumb", "cack");
                                filename1 = file.getName().toString();
                                resultIntent.putExtra("fromAsset", true);
                                resultIntent.putExtra("mainString", "" + fullImagePath.toString());
                                resultIntent.putExtra("isasset", false);

                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            }
                            // Stops here so that offline picks never reach the download branch
                            // below.
                            return;
                        }

                        if (Mainfinal.get(position).substring(0, 4).equals("http")) {


                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();


                            // The full image's URL is built from the current category and the file
                            // name of the tapped thumbnail URL.
                            String imageUrl = "http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/" + filename1;
                            // Clears any earlier cancel flag; a new task is needed because each
                            // AsyncTask runs once. The result is set later, in onPostExecute.
                            Utils.cancel = false;
                            downloadayn = new DownloadImage();
                            downloadayn.execute(imageUrl);


                        } else if (Mainfinal.get(position).substring(0, 3).equals("fil")) {


                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();

                            System.out.println("Data:111111111111" + Mainfinal.get(position));
                            System.out.println("Data:111111111111" + filename1);


                            resultIntent.putExtra("fromAsset", true);
                            resultIntent.putExtra("mainString", "" + filename1);
                            resultIntent.putExtra("isasset", true);

                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();

                        } else {

                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();


                            // A saved thumbnail in an online category maps to the same name under
                            // that category's "cack" folder.
                            File fullImage = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + Utils.online + "/cack/" + filename1);
                            resultIntent.putExtra("fromAsset", true);
                            resultIntent.putExtra("mainString", "" + fullImage.toString());
                            resultIntent.putExtra("isasset", false);

                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();

                        }
                    }
                });

            }

        }


        //ViewHolder class for initilization of view elements
        class ViewHolderrrronline extends RecyclerView.ViewHolder {


            /**
             * Views found in row_item: the picture, the download badge and the frame that takes
             * clicks.
             */
            ImageView imageview, download_icon;
            FrameLayout mainframe;


            public ViewHolderrrronline(View itemView) {
                super(itemView);

                imageview = itemView.findViewById(R.id.grid_item);
                download_icon = itemView.findViewById(R.id.iv_download);
                mainframe = itemView.findViewById(R.id.clickframe);

            }

        }

        //ViewHolder class for the native ad row
        class Nativeadviewhodleronline extends RecyclerView.ViewHolder {


            TextView nativeAdTitle, nativeAdCallToAction;

            ImageView nativeAdIcon;
            FrameLayout f1;
            LinearLayout adChoicesContainer, linmain;

            public Nativeadviewhodleronline(View itemView) {
                super(itemView);
            }

        }

    }
    /**
     * Downloads the thumbnail and the full image for filename1 in the current category, showing a
     * modal progress dialog. On success it returns the saved full-image path as the activity
     * result. mediaFile is the full image and mediaFile1 is the thumbnail; both are recorded so
     * that cancel or failure can delete them.
     */
    private class DownloadImage extends AsyncTask<String, String, String> {
        File mediaFile,mediaFile1;

        ProgressBar progressBar;
        TextView progressText;
        Button button;
        Dialog dialog;

        /**
         * Runs on the main thread before the download. It builds a non-cancelable dialog with a
         * progress bar, a banner and a cancel button.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(OnlineCakeGridactivity.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog);
            progressText = dialog.findViewById(R.id.t12);
            button = dialog.findViewById(R.id.b11);
            progressBar = dialog.findViewById(R.id.pb);
            progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(0);
            RelativeLayout banner1 = dialog.findViewById(R.id.bannerads);
            AdBanner.getInstance().showBanner(OnlineCakeGridactivity.this, banner1);
            dialog.show();
            // Cancel sets Utils.cancel, closes the dialog, deletes any partial thumbnail and
            // image, and cancels the task with interruption. A cancelled AsyncTask does not run
            // onPostExecute, so no result is set.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Utils.cancel = true;

                    if (dialog != null) {
                        dialog.cancel();
                        if (mediaFile1 != null && mediaFile1.exists())
                            mediaFile1.delete();
                        if (mediaFile != null && mediaFile.exists())
                            mediaFile.delete();
                        downloadayn.cancel(true);

                    }


                }
            });

        }

        /**
         * values[0] is a whole-number percentage string from downloadToFile; "42" sets the bar to
         * 42 and the text to "42%Downloading".
         */
        @Override
        protected void onProgressUpdate(String... values) {
            progressBar.setProgress(Integer.parseInt(values[0]));

            progressText.setText(values[0] + "%" + "Downloading");


        }

        /**
         * Rebuilds both URLs from filename1 and Utils.online; args[0] only supplies the name to
         * save under.
         */
        @Override
        protected String doInBackground(String... args) {

            if (isCancelled()) {
                return null;
            }
            String requestedUrl = args[0];

            String thumbUrl = "http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/thumb/" + filename1;
            String imageUrl = "http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/" + filename1;

            File file = new File(requestedUrl);
            // File.getName keeps the last path segment of the URL, so ".../Love/a.png" gives
            // "a.png". This is the file name for both stored files.
            myfilenametpstore = file.getName();
            System.out.print("my images url" + thumbUrl);
            System.out.print("my images url111111111111111111111" + myfilenametpstore);

            // The thumbnail is fetched and stored first, then the full image. A thumbnail that
            // fails or decodes to null is not stored.
            Bitmap image = null;
            try {
                // The thumbnail goes first, then the full image. Any exception skips the remaining
                // steps and keeps whatever was already written.
                image = getBitmapFromURL(thumbUrl);

                storeThumb(image);

                downloadToFile(imageUrl);

            } catch (Exception e) {
                try {
                    System.out.println(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Always returns null; onPostExecute judges success by whether mediaFile is set.
            return null;
        }

        /**
         * Streams the response into the "cack" file in 1 KB chunks and publishes the percent after
         * each one. With a Content-Length of 204800, after 51200 bytes it publishes "25".
         */
        public Void downloadToFile(String src) {
            int fileLength;

            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                fileLength = connection.getContentLength();
                File outputFile = getOutputMediaFile();
                // A null target means the path resolved outside the media folder. The input is
                // closed, nothing is written and mediaFile stays null, so onPostExecute sets no
                // result.
                if (outputFile == null) {
                    input.close();
                    return null;
                }
                OutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long downloaded = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    downloaded += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((downloaded * 100) / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (IOException e) {
                // Log exception
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                // No partial image is returned, and its thumb does not list it as downloaded.
                if (mediaFile1 != null) {
                    mediaFile1.delete();
                }
                if (mediaFile != null) {
                    mediaFile.delete();
                    mediaFile = null;
                }
                return null;
            }
            return null;
        }

        /**
         * Returns the decoded bitmap, or null on an IOException. BitmapFactory.decodeStream also
         * returns null when the bytes are not an image.
         */
        public Bitmap getBitmapFromURL(String src) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                Bitmap myBitmap = BitmapFactory.decodeStream(input);

                return myBitmap;
            } catch (IOException e) {
                // Log exception
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                return null;
            }

        }

        public void storeThumb(Bitmap image) {
            if (image == null) {
                return;
            }
            File pictureFile = getOutputThumbFile();
            if (pictureFile == null) {
                Log.d("ContentValues", "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // PNG is lossless, so Android ignores the quality value of 90.
                image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d("ContentValues", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("ContentValues", "Error accessing file: " + e.getMessage());
            }
        }

        /**
         * Resolves <media>/<pkg>/<Utils.online>/thumb/<myfilenametpstore>. Both the folder and the
         * final file must resolve inside the media folder, or null is returned before anything is
         * created. The folder is created on demand and the file is recorded in mediaFile1.
         */
        private File getOutputThumbFile() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + Utils.online + "/thumb");
            if (!isInsideMediaFolder(mediaStorageDir)) {
                return null;
            }
            File candidate = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);
            if (!isInsideMediaFolder(candidate)) {
                return null;
            }
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            mediaFile1 = candidate;
            System.out.print("medialfile naeme" + mediaFile1);
            return mediaFile1;
        }

        /**
         * Compares canonical paths against the media base plus a trailing separator. A sibling
         * folder such as "<pkg>2" and the base folder itself are therefore rejected, as is
         * anything whose ".." segments lead outside. Failing to resolve a path counts as outside.
         */
        private boolean isInsideMediaFolder(File candidate) {
            try {
                String base = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName()).getCanonicalPath();
                return candidate.getCanonicalPath().startsWith(base + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Same as storeThumb but writes to the full-image path; image must be non-null here,
         * because compress is called on it.
         */
        public void storeImage(Bitmap image) {
            File pictureFile = getOutputMediaFile();
            if (pictureFile == null) {
                Log.d("ContentValues", "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d("ContentValues", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("ContentValues", "Error accessing file: " + e.getMessage());
            }
        }

        /**
         * Full-image counterpart of getOutputThumbFile, using the category's "cack" folder and
         * recording the file in mediaFile.
         */
        private File getOutputMediaFile() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/" + Utils.online + "/cack");
            if (!isInsideMediaFolder(mediaStorageDir)) {
                return null;
            }
            File candidate = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);
            if (!isInsideMediaFolder(candidate)) {
                return null;
            }
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            mediaFile = candidate;
            return mediaFile;
        }

        protected void onPostExecute(String file_url) {

            // mediaFile stays null when the download failed before the file was created
            if (mediaFile != null && mediaFile.toString() != null) {
                progressBar.setVisibility(View.GONE);

                if (dialog != null) {
                    dialog.dismiss();
                }
                // A downloaded image is returned the same way as a saved one picked from the grid:
                // an absolute path with "isasset" false.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("fromAsset", true);
                resultIntent.putExtra("mainString", "" + mediaFile.toString());
                resultIntent.putExtra("isasset", false);

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }


        }
    }
    /**
     * Fetches the category names at startup behind a modal progress dialog.
     */
    private class GetContacts11 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(OnlineCakeGridactivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/service.php");
            Log.e("ContentValues", "Response from url: " + jsonStr);
            // On a null response nothing is added and the strip stays empty.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    if (!jsonObj.isNull("name")) {
                        contacts = jsonObj.getJSONArray("name");

                        // looping through All Contacts
                        languageList.add("Offline");
                        for (int i = 0; i < contacts.length(); i++) {

                            data = new DataParser();
                            JSONObject c = contacts.getJSONObject(i);
                            String category = c.getString(nm);
                            languageList.add(category);


                        }


                        languageList.add("New");
                        languageList.add("Special");
                        languageList.add("Love");
                        languageList.add("Anniversary");

                    } else {
                        languageList.add("Offline");
                        languageList.add("New");
                        languageList.add("Special");
                        languageList.add("Love");
                        languageList.add("Anniversary");
                    }


                } catch (Exception e) {
                    Log.e("exception", "" + e.toString());
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The adapter is built here on the main thread, once doInBackground has finished
            // appending to languageList.
            adapter11 = new LanguageAdapter(getApplicationContext(), languageList);
            recy.setAdapter(adapter11);


        }
    }
    /**
     * Lists the remote file names for the category in Utils.online, then appends the ones not yet
     * saved to Main and rebuilds both grids.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(OnlineCakeGridactivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/service.php");
            Log.e("ContentValues", "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("name");

                    // Cleared so that names from a previously selected category do not carry over.
                    listItems.clear();
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String name = c.getString(nm);
                        listItems.add(name);
                    }
                    System.out.println("Alex id:::" + listItems.size());

                } catch (final JSONException e) {
                    Log.e("ContentValues", "Json parsing error: " + e.getMessage());
                    // Toasts must be shown on the main thread, and doInBackground runs on a worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e("ContentValues", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Please Connect To Internet......",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Only names not already saved are added as remote thumbnail URLs, after the saved
            // ones. With listItems [a.png, b.png] and nmaeImage [a.png], Main ends with the saved
            // .../thumb/a.png followed by the remote .../thumb/b.png.
            for (int i = 0; i < listItems.size(); i++) {
                if (!nmaeImage.contains(listItems.get(i))) {
                    Main.add("http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/thumb/" + listItems.get(i));
                }
            }
            CustomAdapter gridAdapter = new CustomAdapter(getApplicationContext(), Main);
            pipgridview.setAdapter(gridAdapter);


            recycView = findViewById(R.id.myrecyclerview);

            gridmanager = new GridLayoutManager(getApplicationContext(), 2);
            recycView.setLayoutManager(gridmanager);

            // Mainfinal was cleared by the category tap that started this task, so it is rebuilt
            // here from the full Main using the same every-sixth-item marker rule.
            for (int i = 0; i < Main.size(); i++) {
                if (isNetworkAvailable()) {
                    if (i % 6 == 0) {
                        if (i == 0) {
                            Mainfinal.add(Main.get(i));
                        } else {
                            Mainfinal.add("native");
                            Mainfinal.add(Main.get(i));
                        }
                    } else {
                        Mainfinal.add(Main.get(i));
                    }
                } else {
                    Mainfinal.add(Main.get(i));
                }
            }
            if (!isNetworkAvailable()) {
                if (Mainfinal.size() == 0) {

                    nonetwork.setVisibility(View.VISIBLE);
                } else {

                    nonetwork.setVisibility(View.GONE);
                }
            }


            // A new adapter makes the grid rebind from the rebuilt Mainfinal.
            adapter = new RecyclerGallaryAlbumAdapter(getApplicationContext());
            recycView.setAdapter(adapter);


        }
    }

    /**
     * True when an active network exists and reports connected. The marker loops use it, so ad
     * rows are added only while connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
