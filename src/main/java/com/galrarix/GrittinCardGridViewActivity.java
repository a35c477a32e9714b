/*
 * Shows a two-column picker of card images drawn from three sources: bundled asset files,
 * thumbnails saved earlier on external storage, and titles listed by a JSON web service. The
 * chosen card is returned to the calling activity as a result. onCreate gathers the assets and
 * saved thumbnails into Main, then starts GetContacts, whose onPostExecute appends server
 * thumbnail URLs, inserts "native" ad markers into Mainfinal and attaches
 * RecyclerGallaryAlbumAdapter. Tapping a local item finishes at once with RESULT_OK, while tapping
 * a server item runs DownloadImage, which saves the full image under GrittingEdit and its
 * thumbnail under GrittingEditthumb before returning the saved path. The adapter and both tasks
 * share the activity's lists and the filename1 and myfilenametpstore fields.
 */
package com.galrarix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.RecyclerView;

import com.Online.HttpHandler;
import com.ali.name.photo.on.cake.AdBanner;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.bumptech.glide.Glide;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.facebook.ads.AdView;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrittinCardGridViewActivity extends Activity {
    ImageView backCake;
    String intrestialid;
    GridView pipgridview;
    /**
     * Holds the last directory listing made by getFromSdcard; being static, it is shared by every
     * instance of this activity.
     */
    static File[] listFile;
    static String[] files;
    static ArrayList<String> listPath;
    /**
     * Name under which DownloadImage saves both the full image and its thumbnail; set in
     * doInBackground from the passed URL before either file is created.
     */
    String myfilenametpstore;
    int filename;
    /**
     * Name of the last tapped card file, set by the click listener before DownloadImage starts and
     * read in doInBackground to build both download URLs.
     */
    String filename1;
    RecyclerView.LayoutManager gridmanager;
    Dialog dialog;
    View alertLayout;
    View nativeview;
    String[] assetNames;
    /**
     * Backing list of the adapter: Main with the literal string "native" inserted as ad slots;
     * getItemViewType and onBindViewHolder tell the two apart by that exact string.
     */
    ArrayList<String> Mainfinal = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Titles returned by the web service, filled on GetContacts' background thread and read in its
     * onPostExecute.
     */
    ArrayList<String> listItems = new ArrayList<>();
    /**
     * Current download task; it is replaced on every tap of a server item, so the dialog's cancel
     * button always targets the newest one.
     */
    DownloadImage downloadayn;
    /**
     * Absolute paths of saved thumbnails, index-aligned with nmaeImage, which holds only the bare
     * file names used to filter server titles.
     */
    ArrayList<String> sdcardPaths = new ArrayList<>();
    ArrayList<String> assetvalu = new ArrayList<>();
    ArrayList<String> nmaeImage = new ArrayList<>();
    /**
     * Item order before ad slots are added: assets first, then saved thumbnails, then server URLs
     * appended once the JSON arrives.
     */
    ArrayList<String> Main = new ArrayList<>();
    private UnifiedNativeAd nativeAd;
    private ProgressDialog pDialog;
    AdView adView_fb;
    RewardedVideoAd rewardedVideoAd;
    com.google.android.gms.ads.AdView adview11;
    FrameLayout adContainerView;
    public boolean adloaded = true;
    FrameLayout native_adcontainer;
    com.google.android.gms.ads.AdView adview_google;

    public GrittinCardGridViewActivity() {
    }

    /**
     * Returns the entry names, not full paths, directly under the given assets folder; onCreate
     * adds the prefix itself.
     */
    private String[] getImage(String path) throws IOException {
        return getAssets().list(path);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width is fixed at 300 regardless of the measured screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 300);
    }

    /**
     * Collects the thumbnails saved by DownloadImage.storeThumb and does nothing when that folder
     * does not exist yet, as on a first run before any download. Each file adds one entry to
     * sdcardPaths and one to nmaeImage, so both lists keep the same order.
     */
    public void getFromSdcard() {
        {
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName()
                    + "/GrittingEditthumb");
            if (file.isDirectory()) {
                listFile = file.listFiles();
                for (int i = 0; i < listFile.length; i++) {
                    sdcardPaths.add(listFile[i].getAbsolutePath());
                    nmaeImage.add(listFile[i].getName());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grittin_card_grid_view);
        downloadayn=new DownloadImage();

        // A missing asset folder or a listing failure is swallowed and leaves assetvalu empty; the
        // grid then shows only saved and server items.
        try {
            assetNames = getImage("greetingcardoffline");
            for (int i = 0; i < assetNames.length; i++) {

                assetvalu.add("file:///android_asset/greetingcardoffline/" + assetNames[i]);
            }
        } catch (Exception pe) {
        }


        // Saved thumbnails must be listed before GetContacts finishes so its onPostExecute can
        // skip server titles already present locally.
        getFromSdcard();
        Main.addAll(assetvalu);
        Main.addAll(sdcardPaths);


        // The task's onPostExecute runs on the main thread only after onCreate has returned, so
        // recycView, assigned below, is already set when the adapter is attached.
        GetContacts getContacts = new GetContacts();
        getContacts.execute();


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView textView = findViewById(R.id.textView1);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
        textView.setTypeface(typeFace);

        recycView = findViewById(R.id.myrecyclerview);
        // Two columns match the adapter, which sizes each cell to half the screen width.
        int columns = 2;
        gridmanager = new GridLayoutManager(getApplicationContext(), columns);
        recycView.setLayoutManager(gridmanager);

        backCake = findViewById(R.id.backCake);
        // Leaves without calling setResult, so the caller receives the default cancelled result.
        backCake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();

            }
        });

    }


    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog if the activity goes away while GetContacts is still
        // running, so the dialog does not outlive its window.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    public void showaddialog() {
        LayoutInflater inflater = getLayoutInflater();
        alertLayout = inflater.inflate(R.layout.online_ad_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fetches the list of online card titles while a non-cancellable progress dialog blocks the
     * screen, then builds the final item list and attaches the adapter.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(GrittinCardGridViewActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/service.php";
            String jsonStr = sh.makeServiceCall(url);
            Log.e("ContentValues", "Response from url: " + jsonStr);


            // A null reply takes the else branch and shows the connect-to-internet toast; the grid
            // is then built from local items only.
            if (jsonStr != null) {
                try {
                    // Expects an object whose "name" array holds objects with a "title" string;
                    // for example {"name":[{"title":"a.png"}]} adds "a.png" to listItems. A
                    // missing key throws JSONException, and any titles read before that point are
                    // kept.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("name");

                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String id = c.getString("title");
                        listItems.add(id);


                    }
                    System.out.println("Alex id:::" + listItems.size());
                } catch (final JSONException e) {
                    Log.e("ContentValues", "Json parsing error: " + e.getMessage());
                    // Toasts have to be shown on the UI thread, hence runOnUiThread from inside
                    // doInBackground.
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
            // Skips all UI work if the activity was destroyed while the request was running.
            if (isDestroyed())
                return;


            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();


            // A server title that matches the name of a saved thumbnail is skipped, so a card
            // already downloaded appears once, as its local copy.
            for (int i = 0; i < listItems.size(); i++) {
                if (!nmaeImage.contains(listItems.get(i))) {

                    Main.add("http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/thumb/" + listItems.get(i));
                }
            }

            // When online, a "native" ad slot is inserted before every sixth item (except the first).
            for (int i = 0; i < Main.size(); i++) {
                // Example: with 13 items in Main and a network, Mainfinal becomes items 0 to 5,
                // native, items 6 to 11, native, item 12, which is 15 entries; offline it is a
                // plain copy. Connectivity is checked again for each item.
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
            // Created only after Mainfinal is complete; Mainfinal is not modified after this
            // point, so no change notifications are sent.
            adapter = new RecyclerGallaryAlbumAdapter(getApplicationContext());
            recycView.setAdapter(adapter);


        }

    }

    /**
     * Renders Mainfinal as image cells (type 0) or ad cells (type 1), choosing the type from the
     * "native" marker.
     */
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context ctx;
        LayoutInflater inflater;
        FrameLayout.LayoutParams params;
        LinearLayout.LayoutParams paramss;
        int width;
        int w, h;
        int height;

        public RecyclerGallaryAlbumAdapter(Context ctx) {
            this.ctx = ctx;
            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each cell is a square half the screen width wide, so a 1080 px screen gives 540 by
            // 540 params, shared by every bound image holder.
            width = getResources().getDisplayMetrics().widthPixels;
            int width1 = width / 2;
            width = width1;
            height = width1;
            params = new FrameLayout.LayoutParams(width, width);
            paramss = new LinearLayout.LayoutParams(width, width);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is used only for the exact "native" marker; every other entry, whether asset
            // URI, file path or URL, is an image.
            if ((Mainfinal.get(position).equals("native"))) {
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
            switch (viewType) {
                case 0:
                    View v;
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
                    Log.e("reutn of view", "imahe");
                    return new ViewHolderrrronline(v);
                case 1:
                    // nativeview is an activity field, so it always refers to the most recently
                    // inflated ad layout.
                    nativeview = null;
                    nativeview = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fb_native_lay_for_cake, parent, false);
                    Log.e("reutn of view2222", "native");

                    return new Nativeadviewhodleronline(nativeview);

            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if ((Mainfinal.get(position).equals("native"))) {
                // The ad helper receives the cell's root FrameLayout as the container and a
                // freshly inflated NativeAdView; a new load is requested on every bind, including
                // rebinds after scrolling. All three callbacks do nothing.
                FrameLayout native_ad_container = (FrameLayout) holder.itemView;
                NativeAdView videoStreamAdView = (NativeAdView) LayoutInflater.from(GrittinCardGridViewActivity.this).inflate(R.layout.google_native1_big_not_fix, null);

                NativeAdvancedModelHelper nativesAdsIDs = new NativeAdvancedModelHelper(GrittinCardGridViewActivity.this);

                nativesAdsIDs.loadNativeAdvancedAd(NativeAdsSize.Custom, native_ad_container, videoStreamAdView, true, true, new Function1<Boolean, Unit>() {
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

            } else {
                ViewHolderrrronline holder1 = (ViewHolderrrronline) holder;
                // All three overlays share one square LayoutParams, so the image, download icon
                // and lock are stacked at the same size.
                holder1.imageview.setLayoutParams(params);
                holder1.download_icon.setLayoutParams(params);
                holder1.lock.setLayoutParams(params);
                holder1.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                holder1.download_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                holder1.lock.setScaleType(ImageView.ScaleType.FIT_XY);
                // The first four characters classify the entry: "http" marks a server thumbnail
                // that has not been downloaded yet, so it gets the download icon.
                String value1 = Mainfinal.get(position).substring(0, 4);
                if (value1.equals("http")) {
                    // The lock follows the adapter position, ad slots included, so positions 0, 3,
                    // 6 and so on show it; with an ad at 6, the card at position 9 is locked.
                    if (position % 3 == 0) {
                        holder1.lock.setVisibility(View.VISIBLE);
                    } else {
                        holder1.lock.setVisibility(View.GONE);
                    }
                    holder1.download_icon.setVisibility(View.VISIBLE);
                } else {
                    holder1.lock.setVisibility(View.GONE);
                    holder1.download_icon.setVisibility(View.GONE);
                }
                // Glide loads asset URIs, local paths and URLs alike, and shows mask_4 while
                // loading or on error.
                if (Mainfinal.size() != 0 && position < Mainfinal.size()) {
                    Glide.with(getApplicationContext())
                            .load(Mainfinal.get(position))
                            .placeholder(R.drawable.mask_4)
                            .error(R.drawable.mask_4)
                            .into(holder1.imageview);
                }
                // There are three outcomes, chosen by prefix. A server URL starts a download. An
                // asset URI returns its bare name with isasset true. A local thumbnail returns the
                // matching full-size path under GrittingEdit with isasset false. The two local
                // cases set RESULT_OK with fromAsset, mainString and isasset, then finish.
                holder1.mainframe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        System.out.println("Data:222222222222" + String.valueOf(Mainfinal.get(position).substring(0, 3)));
                        String value1 = Mainfinal.get(position).substring(0, 4);
                        if (value1.equals("http")) {
                            // File is used only to take the last path segment of the URL, so
                            // .../thumb/card7.png gives card7.png, which also names the full-size
                            // image on the server.
                            File file = new File(Mainfinal.get(position));
                             filename1 = file.getName().toString();
                            // A new task is created each time because an AsyncTask can be executed
                            // only once.
                            downloadayn=new DownloadImage();
                            downloadayn.execute("http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/" + filename1);

                        } else {

                            if (String.valueOf(Mainfinal.get(position).substring(0, 3)).equals("fil")) {

                                File file = new File(Mainfinal.get(position));
                                filename1 = file.getName().toString();

                                System.out.println("Data:111111111111" + String.valueOf(Mainfinal.get(position)));
                                System.out.println("Data:111111111111" + filename1);
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", "" + filename1);
                                intent.putExtra("isasset", true);
                                setResult(RESULT_OK, intent);
                                finish();

                            } else {

                                File file = new File(Mainfinal.get(position));
                                filename1 = file.getName().toString();
                                // Thumbnails and full images share file names across
                                // GrittingEditthumb and GrittingEdit, so the full image is found
                                // by swapping the folder.
                                File finalFile = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName()
                                        + "/GrittingEdit" + "/" + filename1);

                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", finalFile.toString());
                                intent.putExtra("isasset", false);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                    }
                });

            }
        }

        /**
         * Holds no view references; the ad helper fills the item view directly in
         * onBindViewHolder.
         */
        class Nativeadviewhodleronline extends RecyclerView.ViewHolder {
            ImageView nativeAdIcon;
            TextView nativeAdTitle, nativeAdCallToAction;
            LinearLayout adChoicesContainer, linmain;
            FrameLayout f1;

            public Nativeadviewhodleronline(View itemView) {
                super(itemView);


            }
        }

        /**
         * The view ids come from row_item; clicks are attached to the clickframe rather than to
         * the image itself.
         */
        class ViewHolderrrronline extends RecyclerView.ViewHolder {
            ImageView imageview;
            ImageView download_icon;
            ImageView lock;
            FrameLayout mainframe;


            public ViewHolderrrronline(View itemView) {
                super(itemView);
                imageview = itemView.findViewById(R.id.grid_item);
                download_icon = itemView.findViewById(R.id.iv_download);
                mainframe = itemView.findViewById(R.id.clickframe);
                lock = itemView.findViewById(R.id.locknew);

            }
        }
    }

    RecyclerView recycView;
    RecyclerGallaryAlbumAdapter adapter;

    /**
     * True only when there is an active network and it reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Downloads a full card image into GrittingEdit with percent progress shown in a cancellable
     * dialog, then saves its thumbnail into GrittingEditthumb, and on completion returns the saved
     * path as the activity result. The argument supplies only the file name; both URLs are rebuilt
     * from filename1.
     */
    private class DownloadImage extends AsyncTask<String, String, String> {

        /**
         * Set by getOutputMediaFile when the output stream is opened and cleared again if the
         * download fails after that; onPostExecute uses it as the result path.
         */
        private File mediaFile;
        Dialog dialog;
        Button button;
        TextView t1;
        ProgressBar progressBar;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
             dialog = new Dialog(GrittinCardGridViewActivity.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog);
            t1=dialog.findViewById(R.id.t12);
            button=dialog.findViewById(R.id.b11);
            progressBar=dialog.findViewById(R.id.pb);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            RelativeLayout bannerads=dialog.findViewById(R.id.bannerads);
            AdBanner.getInstance().showBanner(GrittinCardGridViewActivity.this,bannerads);
            // Cancel dismisses the dialog and cancels the task; a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so no result is set and the picker stays open.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    downloadayn.cancel(true);

                }
            });
            dialog.show();

        }

        @Override
        protected String doInBackground(String... pathToSave) {
            // Code to download image from url

            if (isCancelled()) {
                return null;
            }
            String path=pathToSave[0];
            String path1="http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/thumb/"+filename1;
            String url="http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/"+filename1;
            File file=new File(path);
            // Must be set before downloadToFile and storeThumb, because both build their output
            // file name from it.
            myfilenametpstore=file.getName();
            System.out.print("my images url"+path1);
            System.out.print("my images url111111111111111111111"+myfilenametpstore);
            try {

                downloadToFile(url);
                // A null mediaFile means the download failed, so the thumbnail step is skipped.
                if (mediaFile == null)
                    return null;
                // Saving the thumbnail lets getFromSdcard list this card on the next visit, and
                // GetContacts then skips its server copy.
                storeThumb(getBitmapFromURL(path1));

            } catch (Exception e) {

                // Errors are printed and swallowed, so onPostExecute runs whether or not the
                // download succeeded.
                try {
                    System.out.println(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

            // progress[0] is the whole-number percent string built in downloadToFile.
            progressBar.setProgress(Integer.parseInt(progress[0]));
            t1.setText(progress[0]+"%Downloading");


        }

        @Override
        protected void onPostExecute(String unused) {
            try{
                progressBar.setVisibility(View.GONE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent=new Intent();
                intent.putExtra("fromAsset", true);
                // If the download failed, mediaFile is null and toString throws; the catch then
                // shows a toast and the activity stays open.
                intent.putExtra("mainString", mediaFile.toString());
                intent.putExtra("isasset",false);
                setResult(RESULT_OK, intent);
                finish();}
            catch (Exception in1)
            {
                Toast.makeText(getApplicationContext(),"Some Thing Went Wrong Please Try Again",Toast.LENGTH_SHORT).show();
            }

        }



        /**
         * Returns null on an IO error; BitmapFactory can also return null for data it cannot
         * decode.
         */
        public Bitmap getBitmapFromURL(String strURL) {

            try {
                URL url = new URL(strURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void storeThumb(Bitmap image) {

            // Writes the bitmap as PNG into GrittingEditthumb under myfilenametpstore, overwriting
            // any file with that name.
            File pictureFile = getOutputThumbFile();

            if (pictureFile == null) {

                Log.d("ContentValues",
                        "Error creating media file, check storage permissions: ");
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


        public Void downloadToFile(String strURL) {

            // Streams the response body into the file from getOutputMediaFile in 1 KB chunks. If
            // an IO error happens after that file was opened, the partial file is deleted and
            // mediaFile cleared so that doInBackground skips the thumbnail.
            try {

                URL url = new URL(strURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input;
                input=connection.getInputStream();

                int lenghtOfFile = connection.getContentLength();
                // Opening the stream creates the target file, and getOutputMediaFile also stores
                // it in mediaFile.
                OutputStream outputStream = new FileOutputStream(getOutputMediaFile());
                byte[] buffer = new byte[1024];
                int len = 0;
                long total = 0;

                while ((len = input.read(buffer)) != -1) {
                    total += len;
                    // For example, 512000 of 1024000 bytes gives 50. total is a long, so total*100
                    // stays in range for large files; without a Content-Length, getContentLength
                    // is -1 and no progress is published.
                    if (lenghtOfFile > 0)
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                    outputStream.write(buffer, 0, len);


                }
                outputStream.flush();
                outputStream.close();
                input.close();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::"+e);
                if (mediaFile != null) {
                    mediaFile.delete();
                    mediaFile = null;
                }
                return null;
            }
        }

        /** Create a File for saving an image */
        private File getOutputThumbFile() {
            // The file built below is a local variable, so the mediaFile field read by
            // onPostExecute keeps pointing at the full image.
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/Android/media/" + GrittinCardGridViewActivity.this.getApplicationContext().getPackageName()
                    + "/GrittingEditthumb");

            // Create the storage directory if it does not exist
            if (! mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Create a media file name
            File mediaFile = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);
            System.out.print("medialfile naeme"+mediaFile);
            return mediaFile;
        }


        public void storeImage(Bitmap image) {

            File pictureFile = getOutputMediaFile();

            if (pictureFile == null) {

                Log.d("ContentValues",
                        "Error creating media file, check storage permissions: ");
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


        /** Create a File for saving an image */
        private File getOutputMediaFile() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/Android/media/" + GrittinCardGridViewActivity.this.getApplicationContext().getPackageName()
                    + "/GrittingEdit");

            // Create the storage directory if it does not exist
            if (! mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Create a media file name
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);
            return mediaFile;
        }
    }


}
