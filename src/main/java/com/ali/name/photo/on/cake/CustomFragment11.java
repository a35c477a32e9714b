/*
 * Shows a two-column grid of cake images for one category tab, where the category is the entry of
 * HindiUtils.CakeName at this tab's position, read when update() runs. For the "Offline" category
 * the grid lists bundled asset images plus every downloaded thumbnail on external storage. For any
 * other category it lists that category's downloaded thumbnails, then GetContacts fetches a JSON
 * list of titles and appends remote thumbnail URLs for titles not yet on disk. Tapping a local
 * item returns its path to the calling activity as a result and finishes it; tapping a remote URL
 * runs DownloadImage, which stores the thumbnail and full image under the category folder before
 * returning the full image path the same way. onCreateView must run before update(), because
 * update, the tasks and the adapter all use the lists, views and package name it sets up, and they
 * pass state through Utils static fields and instance fields such as filename1 and nmaeImage.
 */
package com.ali.name.photo.on.cake;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Online.HttpHandler;
import com.bumptech.glide.Glide;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvinex.HindiUtils;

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

public class CustomFragment11 extends Fragment {
    private static final String TAG = "ContentValues";
    public static boolean adloaded = true;
    public static CustomFragment11 customFragment11;
    /**
     * Overwritten by each call to getFromSdcard or getFromSdcard11, so it only holds the listing
     * from the most recent scan.
     */
    static File[] listFile;
    static File[] thumbFiles;
    RewardedVideoAd rewardedVideoAd;
    FrameLayout native_adcontainer;
    View nativeview;
    RecyclerView recycView;
    int height;
    int width;
    ProgressDialog pDialog;
    ListView quotesList;
    ArrayList<Object> listItems;
    GridLayoutManager gridmanager;
    RecyclerGallaryAlbumAdapter adapter;
    TextView emptyText;
    ImageView nonetwork;
    public View v1;
    String pack;
    /**
     * Main gathers the grid sources in order (local entries first, remote URLs after). Mainfinal
     * is then filled from Main and is the list the adapter binds.
     */
    ArrayList<Object> Main;
    ArrayList<Object> Mainfinal;
    /**
     * Absolute paths of thumbnail files found on external storage by the two scan methods.
     */
    ArrayList<Object> filePaths;
    /**
     * Name of the file behind the last tapped cell; DownloadImage reads it to build both the
     * thumbnail URL and the full image URL.
     */
    String filename1;
    /**
     * Storage file name taken from the last segment of the download URL; both output-file helpers
     * append it to their folders.
     */
    String myfilenametpstore;
    /**
     * Must reference the task that is actually running, because the dialog's cancel button calls
     * cancel on this field; the click handler reassigns it just before execute.
     */
    public DownloadImage downloadayn = null;
    int index = 5;
    /**
     * File names of downloaded thumbnails; GetContacts compares server titles against these names
     * to decide which remote items still need listing.
     */
    ArrayList<Object> nmaeImage = new ArrayList<>();
    ArrayList<Object> assetvalu;
    String[] assetNames;
    String[] splitarray;
    int pos;
    public int tabPosition;
    private boolean isViewShown = false;
    AdLoader adLoader;
    private UnifiedNativeAd nativeAd;
    com.google.android.gms.ads.AdView adview_google;
    String category;
    com.google.android.gms.ads.AdView adview11;
    private RewardedVideoAd mRewardedVideoAd;
    com.facebook.ads.RewardedVideoAdListener rewardedVideoAdListener;
    AdView adView_fb;
    int temp;

    public CustomFragment11() {
    }

    /**
     * Keeps the position in the arguments Bundle under "pos11", because Android recreates
     * fragments through the no-argument constructor, which would otherwise lose it.
     */
    public CustomFragment11(int pos) {
        this.tabPosition = pos;
        Bundle args = new Bundle();
        args.putInt("pos11", pos);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cust_fragment11, container, false);
        // Prefers the saved argument, so a recreated fragment gets its position back; it falls
        // back to the field only when there are no arguments.
        tabPosition = getArguments() != null ? getArguments().getInt("pos11") : tabPosition;
        recycView = rootView.findViewById(R.id.myrecyclerview);
        gridmanager = new GridLayoutManager(getActivity(), 2);
        nonetwork = rootView.findViewById(R.id.i11);
        emptyText = rootView.findViewById(R.id.text);
        downloadayn = new DownloadImage();
        // Package name forms the storage root /Android/media/<pack> that every scan and download
        // path is built on.
        pack = getActivity().getPackageName();
        Mainfinal = new ArrayList<>();
        filePaths = new ArrayList<>();
        nmaeImage = new ArrayList<>();
        Main = new ArrayList<>();
        listItems = new ArrayList<>();
        assetvalu = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Only logs when the tab becomes visible; loading the grid is left to update().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("aaaa", "hint" + tabPosition);
        }
    }

    /**
     * Resolves the category string from tabPosition, sets Utils.online and Utils.offline, and
     * rebuilds the grid. When the category equals "Offline" the adapter is built synchronously;
     * otherwise it is built later, in GetContacts.onPostExecute.
     */
    public void update() {
        Utils.online = HindiUtils.CakeName.get(tabPosition);
        Log.e("visible111", "aaaaaaaa");
        if (Utils.online.equals("Offline")) {
            // Offline tab: bundled assets plus everything already downloaded to storage
            Utils.offline = true;
            // Fresh list objects are created, so an adapter that still holds the previous
            // Mainfinal keeps its own list until it is replaced further down.
            Main = new ArrayList<>();
            filePaths = new ArrayList<>();
            Mainfinal = new ArrayList<>();
            assetvalu = new ArrayList<>();
            try {

                // A failure to list the asset folder, including any other exception here, is
                // swallowed: assetvalu stays empty and only storage thumbnails appear.
                assetNames = getImage("offlinecack");
                for (int i = 0; i < assetNames.length; i++) {
                    assetvalu.add("file:///android_asset/offlinecack/" + assetNames[i]);
                }

            } catch (Exception e) {

            }
            // Appends to filePaths and nmaeImage; nmaeImage is not reset on this path, so its
            // names build up across calls.
            getFromSdcard();
            // Assets are added first, so bundled images come before downloaded ones in the grid.
            Main.addAll(assetvalu);
            Main.addAll(filePaths);

            // Every entry of Main is copied into Mainfinal in the same order, whatever the network
            // state.
            for (int i = 0; i < Main.size(); i++) {
                if (isNetworkAvailable()) {
                    Mainfinal.add(Main.get(i));
                } else {
                    Mainfinal.add(Main.get(i));
                }
            }

            // The no-network image only changes while offline: it is shown when nothing is listed
            // and hidden otherwise. When online, its visibility is left as it was.
            if (!isNetworkAvailable()) {
                if (Mainfinal.size() == 0) {
                    nonetwork.setVisibility(View.VISIBLE);
                } else {
                    nonetwork.setVisibility(View.GONE);
                }
            }

            gridmanager = new GridLayoutManager(getActivity(), 2);
            recycView.setLayoutManager(gridmanager);
            adapter = new RecyclerGallaryAlbumAdapter(getActivity(), Mainfinal);
            recycView.setAdapter(adapter);
        } else {
            // Reuses the same list objects and starts from this category's downloaded thumbnails.
            // GetContacts then adds remote URLs and sets the adapter once the request finishes.
            Utils.offline = false;
            Main.clear();
            filePaths.clear();
            Mainfinal.clear();
            // Resets nmaeImage to this category's thumbnail names, which onPostExecute relies on
            // to skip titles already downloaded.
            getFromSdcard11();
            Main.addAll(filePaths);
            new GetContacts(Utils.online).execute();
        }
    }

    /**
     * Returns the names of entries directly under the given asset folder; the IOException is left
     * to the caller.
     */
    private String[] getImage(String path) throws IOException {

        return getActivity().getAssets().list(path);
    }

    /**
     * Walks every category folder under the storage root and collects the files in each folder's
     * "thumb" subfolder. For example, <pack>/Birthday/thumb/x.png adds its absolute path to
     * filePaths and "x.png" to nmaeImage. If the root is not a directory, nothing is added.
     */
    public void getFromSdcard() {

        File fileDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack);
        if (fileDir.isDirectory()) {
            listFile = fileDir.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                File fileDir2 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/" + listFile[i].getName() + "/thumb");

                if (fileDir2.isDirectory()) {
                    thumbFiles = fileDir2.listFiles();
                    for (int j = 0; j < thumbFiles.length; j++) {
                        filePaths.add(thumbFiles[j].getAbsolutePath());
                        nmaeImage.add(thumbFiles[j].getName());
                    }
                }
            }
        }
    }

    /**
     * Scans only the current category's thumb folder. nmaeImage is cleared only when that folder
     * exists, so a missing folder leaves earlier names in place.
     */
    public void getFromSdcard11() {
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/" + Utils.online + "/thumb");
        if (fileDir.isDirectory()) {
            listFile = fileDir.listFiles();
            nmaeImage.clear();
            for (int i = 0; i < listFile.length; i++) {
                filePaths.add(listFile[i].getAbsolutePath());
                nmaeImage.add(listFile[i].getName());
            }
        }
    }

    /**
     * Returns an anchored adaptive banner size for a 300 dp width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), 300);
    }

    /**
     * True only when an active network exists and reports itself connected. It uses getContext(),
     * so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fetches a category's title list on a worker thread. Its constructor writes the outer
     * category field, which doInBackground reads to build the service URL.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {

        public GetContacts(String online) {
            category = online;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancellable and blocks the screen until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = "http://cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + category + "/service.php";
            // A null response means the request produced nothing; the else branch below reports
            // it.
            String jsonStr = sh.makeServiceCall(url);


            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {
                    // Expects {"name":[{"title":...}, ...]}. For example,
                    // {"name":[{"title":"c1.png"}]} yields listItems ["c1.png"], and each title is
                    // later used as a thumbnail file name.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("name");

                    // Clearing happens only after the top-level object and array parse; if parsing
                    // fails earlier, the previous titles stay in listItems.
                    listItems.clear();
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String name = c.getString("title");


                        listItems.add(name);
                    }
                    System.out.println("Aman id:::" + listItems.size());
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // Posted to the UI thread because doInBackground runs on a worker thread and
                    // the Toast must be shown from the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();

                        }
                    });
                }

            } else {
                Log.e(TAG, "Couldn't get json from server.");
                // Same UI-thread hop for the no-response message; listItems keeps its previous
                // contents and onPostExecute still runs.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(),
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
            // Runs on the main thread whether or not the request succeeded; with no titles, the
            // grid shows only local thumbnails.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Only list server images that have not been downloaded yet
            for (int i = 0; i < listItems.size(); i++) {
                // The match works because a download stores its thumbnail under the URL's last
                // segment, which equals the title. For example, if "c1.png" is already in
                // nmaeImage it is skipped; otherwise ".../<online>/thumb/c1.png" is added after
                // the local entries.
                if (!nmaeImage.contains(listItems.get(i)))
                    Main.add("http://cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/thumb/" + listItems.get(i));
            }


            recycView.setLayoutManager(gridmanager);

            for (int i = 0; i < Main.size(); i++) {
                if (isNetworkAvailable()) {
                    Mainfinal.add(Main.get(i));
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
            // A new adapter is built over Mainfinal each time rather than notifying an existing
            // one.
            adapter = new RecyclerGallaryAlbumAdapter(getActivity(), Mainfinal);
            recycView.setAdapter(adapter);

        }

    }

    /**
     * Binds each Mainfinal entry (a remote URL, an asset URL or a storage path) to a square cell,
     * and turns a tap into either an activity result or a download.
     */
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context ctx;
        ArrayList<Object> Mainfinal;
        FrameLayout.LayoutParams params;
        LinearLayout.LayoutParams paramss;
        LayoutInflater inflater;
        int itemWidth;
        int itemHeight;
        InterstitialAd interstitialAd;


        public RecyclerGallaryAlbumAdapter(Context ctx, ArrayList<Object> mainfinal) {
            this.ctx = ctx;
            this.Mainfinal = mainfinal;
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Writes the outer width and height fields with half the screen width; on a 1080 px
            // wide screen, for example, a cell is 540 × 540.
            width = getResources().getDisplayMetrics().widthPixels / 2;
            height = width;
            params = new FrameLayout.LayoutParams(width, width);
            paramss = new LinearLayout.LayoutParams(width, width);

        }

        @Override
        public int getItemCount() {
            return Mainfinal.size();
        }

        /**
         * Every cell uses row_item with ViewHolderrrronline, which matches the single view type
         * getItemViewType reports.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item, parent, false);
            Log.e("reutn of view", "imahe");
            return new ViewHolderrrronline(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
            if (getItemViewType(position) == 1) {
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(CustomFragment11.this.getActivity())
                        .inflate(R.layout.nativeviewsmall, null);
                NativeAdvancedModelHelper nativeAdvancedModelHelper = new NativeAdvancedModelHelper(CustomFragment11.this.getActivity());
                nativeAdvancedModelHelper.destroy();
                nativeAdvancedModelHelper.loadNativeAdvancedAd(NativeAdsSize.Custom, ((UnifiedNativeAdViewHolder) holders).adContainer, nativeAdView,
                        true, true,
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        });
            } else {
                final ViewHolderrrronline holder = (ViewHolderrrronline) holders;

                holder.download_icon.setVisibility(View.GONE);

                // An "http" prefix marks a remote item that still has to be downloaded; every
                // other entry is a local path or asset URL.
                if (Mainfinal.get(position).toString().substring(0, 4).equals("http")) {
                    if (!Utils.offline) {

                        // Utils.selectedcake is set while binding, so it reflects the last bound
                        // cell: position 3 sets it true and position 4 sets it false. The lock
                        // stays hidden in both cases.
                        if (position % 3 == 0) {
                            Utils.selectedcake = true;
                            holder.lock.setVisibility(View.GONE);
                        } else {
                            Utils.selectedcake = false;

                            holder.lock.setVisibility(View.GONE);
                        }
                    }

                    // Only remote items show the download icon.
                    holder.download_icon.setVisibility(View.VISIBLE);

                } else {
                    Utils.selectedcake = false;
                    holder.lock.setVisibility(View.GONE);

                    holder.download_icon.setVisibility(View.GONE);

                }

                // Glide shows mask_4 while loading and also when loading fails.
                if (Mainfinal.size() != 0 && position < Mainfinal.size())
                    Glide.with(getActivity()).load(Mainfinal.get(position)).placeholder(R.drawable.mask_4).error(R.drawable.mask_4).into(holder.imageview);

                holder.mainframe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Intent intent = new Intent();
                        System.out.println("Data:222222222222" + Mainfinal.get(position).toString().substring(0, 3));
                        // In the Offline category a tap never downloads. Asset entries return only
                        // their file name with isasset true; storage thumbnails return the
                        // matching full image path with isasset false.
                        if (Utils.offline) {

                            if (Mainfinal.get(position).toString().substring(0, 3).equals("fil")) {
                                File f1 = new File(Mainfinal.get(position).toString());
                                filename1 = f1.getName().toString();
                                System.out.println("Data:111111111111" + Mainfinal.get(position));
                                System.out.println("Data:111111111111" + filename1);
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", "" + filename1);
                                intent.putExtra("isasset", true);
                                // The caller receives fromAsset, mainString and isasset as a
                                // RESULT_OK result, and the activity closes.
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                File f = new File(Mainfinal.get(position).toString());
                                String filePath = f.toString();
                                // Maps the thumbnail to its full image, for example
                                // .../Birthday/thumb/x.png becomes .../Birthday/cack/x.png.
                                // replace changes every "thumb" in the path, not only the folder
                                // name.
                                String fullImagePath = filePath.replace("thumb", "cack");
                                filename1 = f.getName().toString();


                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", fullImagePath.toString());
                                intent.putExtra("isasset", false);
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            }
                            return;
                        }

                        // The File wrapper is used only to take the URL's last segment as the file
                        // name. position11 is saved for DownloadImage.onPostExecute, and a new
                        // task is created because an AsyncTask can execute only once.
                        if (Mainfinal.get(position).toString().substring(0, 4).equals("http")) {
                            File f = new File(Mainfinal.get(position).toString());
                            filename1 = f.getName().toString();
                            Utils.cancel = false;

                            Utils.position11 = position;
                            downloadayn = new DownloadImage();
                            downloadayn.execute("http://cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/" + filename1);


                        } else {
                            if (Mainfinal.get(position).toString().substring(0, 3).equals("fil")) {
                                File f1 = new File(Mainfinal.get(position).toString());
                                filename1 = f1.getName().toString();
                                System.out.println("Data:111111111111" + Mainfinal.get(position));
                                System.out.println("Data:111111111111" + filename1);
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", "" + filename1);
                                intent.putExtra("isasset", true);
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                File f = new File(Mainfinal.get(position).toString());
                                filename1 = f.getName().toString();


                                // Builds the full image path from the category and file name,
                                // matching where getOutputMediaFile stores downloads.
                                File mediaFile1 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/" + Utils.online + "/cack/" + filename1);
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", mediaFile1.toString());
                                intent.putExtra("isasset", false);
                                getActivity().setResult(getActivity().RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
            }

        }

        /**
         * Every position reports type 0, so onBindViewHolder always takes the image branch.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        class ViewHolderrrronline extends RecyclerView.ViewHolder {
            ImageView imageview;
            ImageView download_icon;
            FrameLayout mainframe;
            ImageView lock;


            public ViewHolderrrronline(View v) {
                super(v);
                imageview = v.findViewById(R.id.grid_item);
                download_icon = v.findViewById(R.id.iv_download);
                mainframe = v.findViewById(R.id.clickframe);
                lock = v.findViewById(R.id.locknew);
            }
        }

        class Nativeadviewhodleronline extends RecyclerView.ViewHolder {
            LinearLayout adChoicesContainer;
            FrameLayout adContainer;

            public ImageView nativeAdIcon;
            public TextView nativeAdTitle;
            public TextView nativeAdCallToAction;
            public LinearLayout linmain;

            public Nativeadviewhodleronline(View v) {
                super(v);
            }
        }

        /**
         * Holds the frame with id f11 that the native ad branch of onBindViewHolder loads into.
         */
        class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
            FrameLayout adContainer;

            public UnifiedNativeAdViewHolder(View v) {
                super(v);
                adContainer = v.findViewById(R.id.f11);
            }
        }

    }

    /**
     * Downloads one cake's thumbnail and full image into the current category's storage folders
     * while a progress dialog is shown, then returns the full image path as the activity result.
     */
    private class DownloadImage extends AsyncTask<String, String, String> {
        File mediaFile, mediaFile1;
        ProgressBar progressBar;
        TextView progressText;
        Dialog dialog;
        Button button;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog);
            progressText = dialog.findViewById(R.id.t12);
            button = dialog.findViewById(R.id.b11);
            progressBar = dialog.findViewById(R.id.pb);
            RelativeLayout relativeLayout = dialog.findViewById(R.id.bannerads);
            // Fills the dialog's bannerads area through AdBanner before the dialog is shown.
            AdBanner.getInstance().showBanner(getActivity(), relativeLayout);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            dialog.show();
            // Cancelling deletes any partial thumbnail and full image and cancels downloadayn.
            // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so no
            // result is sent.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.cancel = true;
                    if (dialog != null) {
                        dialog.cancel();
                        if (mediaFile1 != null && mediaFile1.exists()) {
                            mediaFile1.delete();
                        }
                        if (mediaFile != null && mediaFile.exists()) {
                            mediaFile.delete();
                        }
                        downloadayn.cancel(true);
                    }
                }
            });
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the whole-number percentage string published by downloadToFile.
            progressBar.setProgress(Integer.parseInt(values[0]));
            progressText.setText(values[0] + "%Downloading");
        }

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled())
                return null;
            // Both URLs come from filename1 and Utils.online rather than params; with filename1
            // "x.png" they end in /<online>/thumb/x.png and /<online>/x.png.
            String thumbUrl = "http://cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online+ "/thumb/" +filename1;
            String imageUrl = "http://cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/" + Utils.online + "/" +filename1;
            File f = new File(params[0]);

            // params[0] is used only to name the stored files, so the thumbnail and the full image
            // share one file name.
            myfilenametpstore = f.getName();
            System.out.print("my images url" + thumbUrl);
            System.out.print("my images url111111111111111111111" + myfilenametpstore);
            try {

                // Thumbnail first, then the full image with progress updates
                storeThumb(getBitmapFromURL(thumbUrl));
                // Any exception is printed and swallowed; onPostExecute detects failure from
                // mediaFile instead of the return value.
                downloadToFile(imageUrl);
            } catch (Exception e) {
                try {
                    System.out.println(e);
                } catch (Exception ee1) {

                    ee1.printStackTrace();
                }
            }
            return null;
        }


        /**
         * Copies the response to the cack file in 1 KB chunks and publishes progress as
         * total*100/fileLength, for example 51200 of 102400 bytes gives 50. The long total keeps
         * that multiplication from overflowing an int. On IOException the partial file is deleted
         * and mediaFile is set to null, which onPostExecute reads as failure.
         */
        public Void downloadToFile(String src) {
            try {
                URL url = new URL(src);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                int fileLength = connection.getContentLength();
                // getOutputMediaFile also sets mediaFile, which marks the download as started.
                OutputStream output = new FileOutputStream(getOutputMediaFile());
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress(String.valueOf((int) (total * 100 / fileLength)));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                if (mediaFile != null) {
                    mediaFile.delete();
                    mediaFile = null;
                }
                return null;
            }
        }

        /**
         * Decodes the whole response into a bitmap and returns null on IOException; BitmapFactory
         * also returns null when the data cannot be decoded.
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
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                return null;
            }
        }


        /**
         * A null bitmap skips the thumbnail entirely. PNG is lossless, so the quality value 90 has
         * no effect.
         */
        public void storeThumb(Bitmap image) {
            if (image == null) {
                return;
            }
            File pictureFile = getOutputThumbFile();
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
         * Resolves <storage>/Android/media/<pack>/<online>/thumb/<name>, creating folders as
         * needed. It records mediaFile1 so that cancelling or a failed download can delete the
         * thumbnail.
         */
        private File getOutputThumbFile() {

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/" + Utils.online + "/thumb");

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            mediaFile1 = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);
            System.out.print("medialfile naeme" + mediaFile1);

            return mediaFile1;
        }

        /**
         * Same PNG write as storeThumb, but to the cack path from getOutputMediaFile.
         */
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
         * Resolves <storage>/Android/media/<pack>/<online>/cack/<name>, creating folders as
         * needed, and records the result in mediaFile.
         */
        private File getOutputMediaFile() {

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/" + Utils.online + "/cack");

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            mediaFile = new File(mediaStorageDir.getPath() + File.separator + myfilenametpstore);


            return mediaFile;
        }

        /**
         * A null mediaFile means the full image was never written. The thumbnail is deleted too,
         * so the title is not found in nmaeImage and stays listed as remote next time.
         */
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog and call result
            if (mediaFile == null) {
                dialog.dismiss();
                if (mediaFile1 != null) {
                    mediaFile1.delete();
                }
                Toast.makeText(getActivity(), "please try again,something went to wrong", Toast.LENGTH_SHORT).show();
            } else {
                // Both branches return the full image path and finish the activity; only the
                // second one hides the progress bar and dismisses the dialog first.
                if (Utils.position11 % 3 == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("fromAsset", true);
                    intent.putExtra("mainString", mediaFile.toString());
                    intent.putExtra("isasset", false);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();


                } else {
                    if (mediaFile.toString() != null) {
                        progressBar.setVisibility(View.GONE);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("fromAsset", true);
                        intent.putExtra("mainString", mediaFile.toString());
                        intent.putExtra("isasset", false);
                        getActivity().setResult(getActivity().RESULT_OK, intent);
                        getActivity().finish();

                    }

                }
            }
        }
    }
}
