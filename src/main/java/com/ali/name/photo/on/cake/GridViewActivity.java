/*
 * Shows a two-column picker of cake images gathered from three sources and hands the chosen one
 * back to the calling activity as a result. onCreate lists bundled asset images and previously
 * downloaded thumbnails into Main, then starts GetContacts, which fetches a list of names from a
 * remote service and appends remote thumbnail URLs for names not already on disk. When that task
 * finishes, Main feeds a GridView directly and a RecyclerView through Mainfinal, which gains ad
 * placeholders while a network is connected. Picking an asset or local entry returns at once,
 * while picking a remote entry runs DownloadImage, which saves the full image and its thumbnail
 * and then returns the saved path. The click handlers and the download task pass data through the
 * shared fields filename1, myfilenametpstore and pDialog.
 */
package com.ali.name.photo.on.cake;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Online.HttpHandler;
import com.bumptech.glide.Glide;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results go out through setResult with the extras fromAsset, mainString and isasset. When isasset
 * is true, mainString is a bare asset file name; otherwise it is a path in the cack folder under
 * the app's media directory.
 */
public class GridViewActivity extends Activity {

    GridView pipgridview;
    static String[] files;
    static File[] listFile;
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Holds the file name of the last clicked entry. DownloadImage reads it to build both download
     * URLs, so it must be set before that task is executed.
     */
    String filename1;
    int filename;
    ImageView backCake;
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Shared by GetContacts and DownloadImage, so it refers to the dialog of whichever task
     * started most recently.
     */
    private ProgressDialog pDialog;
    static ArrayList<String> listPath ;
    ArrayList<String> filePaths = new ArrayList<String>();
    ArrayList<String> assetvalu = new ArrayList<String>();
    ArrayList<String> nmaeImage= new ArrayList<String>();
    RecyclerView recycView;
    RecyclerView lv;
    RecyclerView.LayoutManager gridmanager;
    RecyclerGallaryAlbumAdapter adapter;
    View nativeview;
    String native_body;
    String native_collection;
    String native_socialcontext;
    String native_titale;
    /**
     * Holds every image source in display order: asset URIs, then local thumbnail paths, then
     * remote thumbnail URLs that are appended after the service call. GridView positions index
     * into it directly.
     */
    final ArrayList<String> Main = new ArrayList<String>();
    /**
     * Holds Main with "native" marker strings inserted. The RecyclerView adapter takes its item
     * count and view types from this list alone.
     */
    final ArrayList<String> Mainfinal = new ArrayList<String>();
    /**
     * Holds the last path segment of the URL passed to DownloadImage. Both saved files are named
     * after it.
     */
    String myfilenametpstore;
    String[] bgvolor = {"#f91949", "#eb10b0", "#12d87d", "#F01848", "#A80810", "#904040", "#3870D0"};

    String[] assetNames;
    /**
     * Returns the names, not the full paths, of the entries under an assets folder. onCreate
     * prefixes them to build asset URIs.
     */
    private String[] getImage(String path) throws IOException {
        AssetManager manager = getAssets();
        return manager.list(path);

    }

    /**
     * Fills filePaths with full paths and nmaeImage with bare file names, index for index. If the thumb
     * folder does not exist, both lists stay empty.
     */
    public void getFromSdcard() {
        File file = new File(Environment.getExternalStorageDirectory()
                + "/Android/media/" + getApplicationContext().getPackageName()
                + "/thumb");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                // Both lists are filled in the same pass, so index i refers to the same file in
                // each. GetContacts later checks nmaeImage to skip remote names that already exist
                // locally.
                filePaths.add(listFile[i].getAbsolutePath());
                nmaeImage.add(listFile[i].getName());
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Unlike isNetworkAvailable, it also checks isAvailable.
     */
    private boolean checkInternetConnection() {

        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con_manager.getActiveNetworkInfo() != null && con_manager.getActiveNetworkInfo().isAvailable() && con_manager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            System.out.println("Internet Connection Not Present");
            return false;
        }
    }
    String intrestialid;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        checkInternetConnection();
        // Asset names get the android_asset URI prefix so Glide can load them and the click
        // handlers can recognise them by their first three letters. Any exception leaves assetvalu
        // as it is, and startup continues.
        try {
            assetNames = getImage("offlinecack");
            for (int i = 0; i < assetNames.length; i++) {
                assetvalu.add("file:///android_asset/offlinecack/" + assetNames[i]);
            }
        } catch (Exception e) {
        }
        // Order matters here: assets come first, then local thumbnails. Remote entries are
        // appended only later, in GetContacts.onPostExecute, so Main is incomplete until then.
        getFromSdcard();
        Main.addAll(assetvalu);
        Main.addAll(filePaths);

        // Runs asynchronously. Both adapters are attached only in its onPostExecute, so the lists
        // stay empty until the service call returns or fails.
        GetContacts getcontact = new GetContacts();
        getcontact.execute();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pipgridview = findViewById(R.id.PipGrid);
        TextView textView1 = findViewById(R.id.textView1);

        // Positions here index Main, which holds no ad markers, unlike the RecyclerView path,
        // which indexes Mainfinal.
        pipgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {

                Intent k = new Intent();

                System.out.println("Data:222222222222"+Main.get(i).substring(0,3));

                // Entries are classified by prefix: an http URL is remote, an android_asset URI
                // starts with fil, and anything else is a local thumbnail path. For a remote
                // thumbnail ending in a.png, only the name a.png is kept and used to request the
                // full image.
                if (Main.get(i).substring(0,4).equals("http")){

                    File file = new File(Main.get(i));
                    filename1 = file.getName().toString();
                    new DownloadImage().execute("http://cdn.example/app/assets/android/birthdaycake/" + filename1);

                }else if (Main.get(i).substring(0,3).equals("fil")){

                    File file = new File(Main.get(i));
                    filename1 = file.getName().toString();
                    System.out.println("Data:111111111111"+Main.get(i));
                    System.out.println("Data:111111111111"+filename1);
                    // For assets, only the bare file name is returned, with isasset set to true to
                    // mark it as an asset name rather than a file path.
                    k.putExtra("fromAsset", true);
                    k.putExtra("mainString", "" + filename1);
                    k.putExtra("isasset", true);
                    setResult(RESULT_OK, k);
                    finish();

                }else {

                    File file = new File(Main.get(i));
                    filename1 = file.getName().toString();
                    // A local thumbnail means the full image was saved earlier in the cack folder
                    // under the same name, so that path is returned instead of the thumbnail's own
                    // path.
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/cack" + "/" + filename1);
                    k.putExtra("fromAsset", true);
                    k.putExtra("mainString", file1.toString());
                    k.putExtra("isasset", false);
                    setResult(RESULT_OK, k);
                    finish();

                }
            }
        });

        backCake = findViewById(R.id.backCake);
        backCake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves without setting a result and opens PhotoEditActivity directly.
                Intent k = new Intent(getApplicationContext(), PhotoEditActivity.class);
                startActivity(k);
                finish();
            }
        });
    }
    /**
     * The adapter constructor sets these to half the screen width, which gives square cells in the
     * two-column grid.
     */
    int height, width, temp;
    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Holds the dialog built by showaddialog.
     */
    Dialog dialog;
    /**
     * Offers two view types over Mainfinal: type 1 for the "native" marker, shown as an ad frame,
     * and type 0 for any image entry.
     */
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context ctx;
        LayoutInflater inflater;
        FrameLayout.LayoutParams params;
        LinearLayout.LayoutParams paramss;
        int h;
        int w;
        Activity activity;

        public RecyclerGallaryAlbumAdapter(Activity activity, Context ctx) {
            this.ctx = ctx;
            this.activity = activity;

            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Uses half the screen width for both sides of the cell; for example, a
            // 1080-pixel-wide screen gives 540 by 540 layout params.
            width = getResources().getDisplayMetrics().widthPixels / 2 ;
            height = width  ;

            params = new FrameLayout.LayoutParams(width, width);
            paramss = new LinearLayout.LayoutParams(width, width);

        }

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

            // The viewType values come from getItemViewType, and any other value makes this method
            // return null.
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
                    Log.e("reutn of view", "imahe");
                    return new ViewHolderrrronline(view);

                case 1:
                    // nativeview keeps only the ad row that was inflated most recently.
                    nativeview = null;
                    nativeview = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_lay_for_cake, parent, false);
                    Log.e("reutn of view2222", "native");
                    return new Nativeadviewhodleronline(nativeview);

            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            if (Mainfinal.get(position).equals("native")) {
                // show ad
                FrameLayout frameLayout = (FrameLayout) holder.itemView;

                // A fresh ad view and helper are created on every bind, so scrolling an ad row
                // back into view requests a new ad into the same frame. The callbacks ignore the
                // load outcome.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(ctx)
                        .inflate(R.layout.google_native1_big_not_fix, null);
                NativeAdvancedModelHelper nativeAdvancedModelHelper = new NativeAdvancedModelHelper(activity);
                nativeAdvancedModelHelper.loadNativeAdvancedAd(NativeAdsSize.Custom, frameLayout, adView, true, true, isLoaded -> null, () -> null, () -> null);

            } else {
                ViewHolderrrronline imageHolder = (ViewHolderrrronline) holder;
                // The icon is hidden first because holders are recycled. Without this, a holder
                // reused from a remote entry would keep showing the download icon on a local
                // entry.
                imageHolder.download_icon.setVisibility(View.GONE);
                if (Mainfinal.get(position).substring(0,4).equals("http")) {
                    imageHolder.download_icon.setVisibility(View.VISIBLE);
                }
                if (Mainfinal.size() != 0) {
                    if (position < Mainfinal.size()) {
                        Glide.with(getApplicationContext())
                                .load(Mainfinal.get(position))
                                .placeholder(R.drawable.mask_4)
                                .error(R.drawable.mask_4)
                                .into(imageHolder.imageview);
                    }
                }
                // Applies the same prefix rules as the GridView click, but on Mainfinal. Mainfinal
                // is built in full before this adapter is created, so the captured position keeps
                // pointing at the same entry.
                imageHolder.mainframe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent k = new Intent();
                        System.out.println("Data:222222222222"+Mainfinal.get(position).substring(0,3));

                        if (Mainfinal.get(position).substring(0,4).equals("http")){

                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();
                            new DownloadImage().execute("http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/" + filename1);
                        }else if (Mainfinal.get(position).substring(0,3).equals("fil")){

                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();
                            System.out.println("Data:111111111111"+Mainfinal.get(position));
                            System.out.println("Data:111111111111"+filename1);
                            k.putExtra("fromAsset", true);
                            k.putExtra("mainString", "" + filename1);
                            k.putExtra("isasset", true);
                            setResult(RESULT_OK, k);
                            finish();

                        }else {

                            File file = new File(Mainfinal.get(position));
                            filename1 = file.getName().toString();
                            File file1 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/cack" + "/" + filename1);
                            k.putExtra("fromAsset", true);
                            k.putExtra("mainString", file1.toString());
                            k.putExtra("isasset", false);
                            setResult(RESULT_OK, k);
                            finish();

                        }

                    }
                });



            }
        }


        /**
         * Holds the thumbnail view, the download badge and the frame that receives clicks.
         */
        class ViewHolderrrronline extends RecyclerView.ViewHolder {
            ImageView imageview;
            ImageView download_icon;
            FrameLayout mainframe;

            public ViewHolderrrronline(View view) {
                super(view);

                imageview = view.findViewById(R.id.grid_item);
                download_icon = view.findViewById(R.id.iv_download);
                mainframe = view.findViewById(R.id.clickframe);
            }

        }

        /**
         * The ad row needs no view lookups here, because the ad helper fills the whole frame at
         * bind time.
         */
        class Nativeadviewhodleronline extends RecyclerView.ViewHolder {

            TextView nativeAdCallToAction;
            ImageView nativeAdIcon;
            LinearLayout adChoicesContainer;
            LinearLayout linmain;
            TextView nativeAdTitle;


            public Nativeadviewhodleronline(View convertView) {
                super(convertView);
            }
        }

    }


    /**
     * Fetches the list of remote image names on a worker thread, then builds both adapters on the
     * UI thread.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(GridViewActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/thumb/service.php";
            String jsonStr = sh.makeServiceCall(url);

            Log.e(TAG, "Response from url: " + jsonStr);

            // A null response is reported to the user as a missing internet connection.
            if (jsonStr != null) {
                try {
                    // Expects an object whose name array holds objects with a title string; for
                    // example, {"name":[{"title":"a.png"}]} adds a.png to listItems.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("name");

                    // collect the title of each entry
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String id = c.getString("title");

                        listItems.add(id);
                    }
                    System.out.println("Alex id:::"+listItems.size());
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // The Toast is posted through runOnUiThread because doInBackground runs on a
                    // worker thread.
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
                Log.e(TAG, "Couldn't get json from server.");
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

            for (int i = 0; i < listItems.size(); i++){

                // Names already present as downloaded thumbnails are skipped, so an image saved by
                // DownloadImage appears only once, as its local entry.
                if (!nmaeImage.contains(listItems.get(i)))
                {
                    Main.add("http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/thumb/" + listItems.get(i));
                }
            }

            // The GridView and the RecyclerView get the same entries, but the GridView reads Main
            // directly.
            CustomAdapter ca = new CustomAdapter(getApplicationContext(), Main);
            pipgridview.setAdapter(ca);

            recycView = findViewById(R.id.myrecyclerview);

             // Two columns, matching the half-width cell size set in the adapter constructor.
             gridmanager = new GridLayoutManager(getApplicationContext(), 2);
            recycView.setLayoutManager(gridmanager);

            // when online, a native ad slot goes before every sixth item
            for (int i = 0; i < Main.size(); i++) {

                // Network state is checked again for each entry. For example, 13 entries while
                // online give 15 in Mainfinal: entries 0 to 5, native, 6 to 11, native, 12. Index
                // 0 takes the branch that adds no marker, so the list never starts with an ad.
                if(isNetworkAvailable()) {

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

                }else {
                    Mainfinal.add(Main.get(i));
                }

            }
            // The adapter is created only after Mainfinal is complete, so no change notifications
            // are needed.
            adapter = new RecyclerGallaryAlbumAdapter(GridViewActivity.this,getApplicationContext());
            recycView.setAdapter(adapter);

        }

    }

    /**
     * Returns true when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a dialog with a transparent window background and keeps it in the dialog field.
     * Calling setCancelable(false) on the created dialog overrides the builder's true.
     */
    public void showaddialog(){
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.online_ad_dialog, null);
        ProgressBar mProgress = alertLayout.findViewById(R.id.progressBar);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // this is set the view from XML inside AlertDialog
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * Downloads the full image and its thumbnail for filename1, saves both under the app's media
     * folder, and returns the full image path as the activity result.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        /**
         * Set by getOutputMediaFile and read in onPostExecute as the path to return.
         */
        File mediaFile;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GridViewActivity.this);
            pDialog.setMessage("Downloading.....");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        protected Bitmap doInBackground(String... urls) {

            // Only the last path segment of the passed URL is used, as the saved file name. Both
            // download URLs are rebuilt from filename1.
            String requestedUrl = urls[0];
            String thumbUrl = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/thumb/" + filename1;
            String imageUrl = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/" + filename1;
            File file = new File(requestedUrl);
            myfilenametpstore = file.getName();
            System.out.print("my images url" + thumbUrl);
            System.out.print("my images url111111111111111111111" + myfilenametpstore);
            Bitmap bitmap = null;
            try {
                // Download the full image and its thumbnail and store both
                bitmap = getBitmapFromURL(imageUrl);
                // If the full image fails to decode, storeImage throws on the null bitmap and the
                // catch absorbs the exception. The thumbnail step is then skipped, and null is
                // returned.
                storeImage(bitmap);
                // Saving the thumbnail into the thumb folder makes getFromSdcard list this image
                // as a local entry on the next launch.
                Bitmap thumbnail = getBitmapFromURL(thumbUrl);
                storeThumb(thumbnail);
            } catch (Exception e) {
                try {
                    System.out.println(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return bitmap;
        }

        /**
         * Returns null on any IO failure. decodeStream also returns null when the bytes cannot be
         * decoded as an image.
         */
        public Bitmap getBitmapFromURL(String imageUrl) {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                return null;
            }
        }

        public void storeThumb(Bitmap image) {
            File pictureFile = getOutputThumbFile();
            if (pictureFile == null) {
                Log.d(TAG,
                        "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);

                // PNG is lossless, so the quality value of 90 does not change the output.
                image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
            }
        }

        private File getOutputThumbFile() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/Android/media/" + getApplicationContext().getPackageName()
                    + "/thumb");

            // The result of mkdirs is not checked. If the folder cannot be created, the
            // FileOutputStream constructor throws FileNotFoundException, which storeThumb logs.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // The file is named after myfilenametpstore, so a later download with the same name
            // overwrites it.
            File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + myfilenametpstore);
            System.out.print("medialfile naeme" + mediaFile);
            return mediaFile;
        }



        // Method For Store Image
        public void storeImage(Bitmap image) {
            File pictureFile = getOutputMediaFile();
            if (pictureFile == null) {
                Log.d(TAG,
                        "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);

                image.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());
            }
        }

        /**
         * Full images go to the cack folder, which is the same path the click handlers return for
         * local thumbnails.
         */
        private File getOutputMediaFile() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/Android/media/" + getApplicationContext().getPackageName()
                    + "/cack");

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // Create a media file name
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + myfilenametpstore);
            return mediaFile;
        }

        // Return the stored image path to the caller after a delay
        protected void onPostExecute(Bitmap result1) {
// The result is sent back after 5000 ms, if the full image was decoded and written.
Handler handler = new Handler();
// The progress dialog stays up for five more seconds after the download finishes, then this
// runnable dismisses it.
handler.postDelayed(new Runnable() {
    @Override
    public void run() {
        if (pDialog.isShowing())
            pDialog.dismiss();
        // A null result means the full image could not be fetched or decoded. The activity stays
        // open so the user can pick again.
        if (result1 == null) {
            Toast.makeText(getApplicationContext(), "please try again,something went to wrong", Toast.LENGTH_SHORT).show();
            return;
        }


        Intent k = new Intent();
        k.putExtra("fromAsset", true);
        // mediaFile is set at this point because a non-null result means storeImage ran, and
        // storeImage calls getOutputMediaFile.
        k.putExtra("mainString", mediaFile.toString());
        k.putExtra("isasset", false);
        setResult(RESULT_OK, k);
        finish();

    }
},5000);

        }

    }
}
