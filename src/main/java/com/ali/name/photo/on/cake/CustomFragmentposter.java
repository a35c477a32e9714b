/*
 * Shows one tab's posters as a two-column grid and returns the chosen image to the hosting
 * activity. update() reads the tab's category name from HindiUtils.Posterame. For "Offline" it
 * lists bundled assets plus every stored thumbnail. Otherwise it lists this category's stored
 * thumbnails and runs GetContacts, which adds remote thumbnails and native ads. Tapping a cell
 * either puts a path in the result Intent and finishes the activity, or starts DownloadImage,
 * which saves the thumbnail and full image to external storage before returning that path. Utils
 * statics (online11, offline11, cancel) carry the current mode between these steps, and
 * onCreateView must have run before update() because it creates the views and lists.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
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
import com.facebook.ads.AdView;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one poster tab. Its lists feed each other in a fixed order: filePaths and assetvalu
 * fill Main, and Main is copied into Mainfinal, the list the adapter shows.
 */
public class CustomFragmentposter extends Fragment {

    FrameLayout native_adcontainer;
    ImageView nonetwork;
    AdView adView_fb;
    int width, height;
    com.facebook.ads.RewardedVideoAdListener rewardedVideoAdListener;
    RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAd mRewardedVideoAd;
    public static CustomFragmentposter CustomFragmentposter_2;
    View nativeview;
    public static boolean adloaded = true;
    String myfilenametpstore;
    TextView t1;
    String pack;
    private boolean isViewShown = false;
    public View v1;
    int temp;
    int pos;
    /**
     * Index into HindiUtils.Posterame that selects this tab's category. onCreateView reloads it
     * from the "pos11" argument.
     */
    public int tabPosition;
    public CustomFragmentposter() {
    }

    /**
     * Stores the position in the arguments as well as the field, so a fragment rebuilt through the
     * no-argument constructor still gets its position back in onCreateView.
     */
    public CustomFragmentposter(int pos1) {
        this.tabPosition = pos1;
        Bundle args = new Bundle();
        args.putInt("pos11", pos1);
        setArguments(args);
    }

    int index = 5;
    public DownloadImage downloadayn = null;
    String category;
    ProgressDialog pDialog;
    ListView quotesList;

    String filename1;
    AdLoader adLoader;
    com.google.android.gms.ads.AdView adview_google, adview11;
    /**
     * File names of thumbnails already on storage. GetContacts compares against these so it does
     * not add a remote URL for an image that is already downloaded.
     */
    ArrayList<Object> nmaeImage = new ArrayList<>();

    String[] splitarray;
    /**
     * List the adapter shows. In online mode it holds Main's strings with UnifiedNativeAd objects
     * mixed in.
     */
    ArrayList<Object> Mainfinal;
    /**
     * Absolute paths of stored thumbnail files, collected by getFromSdcard or getFromSdcard11.
     */
    ArrayList<Object> filePaths;
    /**
     * Image sources in display order before any ads are added: asset URIs, then stored paths, then
     * remote URLs.
     */
    ArrayList<Object> Main;
    /**
     * Titles (file names) parsed from the category's JSON service response.
     */
    ArrayList<Object> listItems;

    ArrayList<Object> assetvalu;

    private UnifiedNativeAd nativeAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cust_fragment11, container, false);
        // Needs the fragment to have been built with the int constructor. getArguments() is
        // otherwise null and this line throws.
        tabPosition = getArguments().getInt("pos11");
        recycView = v.findViewById(R.id.myrecyclerview);
        gridmanager = new GridLayoutManager(getActivity(), 2);
        nonetwork = v.findViewById(R.id.i11);
        t1 = v.findViewById(R.id.text);
        downloadayn = new DownloadImage();
        pack = getActivity().getPackageName();
        // Fresh lists on every view creation, so update() never sees entries from an earlier view.
        Mainfinal = new ArrayList<>();
        filePaths = new ArrayList<>();
        nmaeImage = new ArrayList<>();
        Main = new ArrayList<>();
        listItems = new ArrayList<>();
        assetvalu = new ArrayList<>();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes any open progress dialog from GetContacts or DownloadImage before the fragment
        // goes, so neither stays attached to a window that is being torn down.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        if (downloadayn != null && downloadayn.dialog != null && downloadayn.dialog.isShowing())
            downloadayn.dialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    RecyclerView recycView;

    RecyclerGallaryAlbumAdapter adapter;
    GridLayoutManager gridmanager;

    /**
     * Holder for the native ad cell type created by onCreateViewHolder. It only looks up the f11
     * container.
     */
    class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.f11);
        }
    }


    String[] assetNames;


    /**
     * Rebuilds the grid for the current tab. Offline mode fills everything at once. Online mode
     * puts in the stored thumbnails now and leaves remote items and ads to
     * GetContacts.onPostExecute.
     */
    public void update() {
        Utils.online11 = HindiUtils.Posterame.get(tabPosition);
        Log.e("visible111","aaaaaaaa");
        // Utils.offline11 is set here because the adapter's click handler reads it to decide how
        // to build the result path.
        if (Utils.online11.equals("Offline")) {
            Utils.offline11 = true;
            // New list objects instead of clear(), so an adapter still bound to the old lists is
            // not changed underneath it.
            Main = new ArrayList<>();
            filePaths = new ArrayList<>();
            Mainfinal = new ArrayList<>();
            assetvalu = new ArrayList<>();
            try {
                // An empty or unreadable asset folder leaves assetvalu empty, and the grid then
                // shows only stored thumbnails.
                assetNames = getImage("greetingcardoffline");
                for (int i = 0; i < assetNames.length; i++)
                    assetvalu.add("file:///android_asset/greetingcardoffline/" + assetNames[i]);
            } catch (Exception e) {

            }
            // Collects thumbnails from every category folder, not just this tab's, because the
            // offline tab shows all downloads.
            getFromSdcard();
            Main.addAll(assetvalu);
            Main.addAll(filePaths);
            // Every branch here adds the same element, so in offline mode Mainfinal is an in-order
            // copy of Main with no ads.
            for (int i = 0; i < Main.size(); i++) {
                if (isNetworkAvailable()) {
                    if (i % 6 == 0) {
                        if (i == 0) {
                            Mainfinal.add(Main.get(i));
                        } else {
                            Mainfinal.add(Main.get(i));
                        }
                    } else {
                        Mainfinal.add(Main.get(i));
                    }
                } else {
                    Mainfinal.add(Main.get(i));
                }
            }

            // The no-network image appears only when there is no connection and nothing to show.
            // With a connection its visibility is left as it was.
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
            Utils.offline11 = false;
            // Online mode clears the existing lists in place, then adds this category's stored
            // thumbnails first. Remote ones come after them once the JSON request finishes.
            Main.clear();
            filePaths.clear();
            Mainfinal.clear();
            getFromSdcard11();
            Main.addAll(filePaths);
            new GetContacts(Utils.online11).execute();
        }

    }

    /**
     * Returns the entry names inside the asset folder, not full paths. The caller adds the URI
     * prefix.
     */
    private String[] getImage(String path) throws IOException {

        return getActivity().getAssets().list(path);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("aaaa","hint"+tabPosition);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Grid adapter over a mixed list: strings (asset URI, file path or http URL) are image cells,
     * and UnifiedNativeAd objects are ad cells.
     */
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context ctx;
        ArrayList<Object>Mainfinal;


        LayoutInflater inflater;
        int cellWidth;
        int cellHeight;
        FrameLayout .LayoutParams params;
        LinearLayout.LayoutParams paramss;


        public RecyclerGallaryAlbumAdapter(Context context, ArrayList<Object>Mainfinal) {

            ctx = context;
            this.Mainfinal = Mainfinal;

            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Cells are square and half the screen width. On a 1080 px wide screen each cell is
            // 540 × 540. This also overwrites the fragment's width and height fields.
            width = getResources().getDisplayMetrics().widthPixels / 2;
            height = width;

            params = new FrameLayout .LayoutParams(width, width);
            paramss = new LinearLayout.LayoutParams(width, width);
        }

        /**
         * The view type comes from the element's class, so inserting an ad object into Mainfinal
         * is enough to give it an ad layout.
         */
        @Override
        public int getItemViewType(int position) {

            if (Mainfinal.get(position) instanceof UnifiedNativeAd) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return Mainfinal.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Only types 0 and 1 are ever returned by getItemViewType, so the holder is always
            // set.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_itemnew, parent, false);
                    Log.e("reutn of view", "imahe");
                    holder = new ViewHolderrrronline(v1);
                    break;
                case 1:
                    View v11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_cake_ad, parent, false);
                    holder = new UnifiedNativeAdViewHolder(v11);
                    break;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            int viewType = getItemViewType(position);


            if (viewType != 1) {

                ViewHolderrrronline viewHolder = (ViewHolderrrronline) holder;
                viewHolder.download_icon.setVisibility(View.GONE);
                // An "http" prefix marks a remote thumbnail that has not been downloaded yet, and
                // only these cells show the download icon. substring(0, 4) needs the element's
                // string to be at least four characters long.
                if (Mainfinal.get(position).toString().substring(0, 4).equals("http")) {
                    if (!Utils.offline11) {
                        if (position % 5 == 0)
                            viewHolder.lock.setVisibility(View.GONE);
                        else
                            viewHolder.lock.setVisibility(View.GONE);

                    }
                    viewHolder.download_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lock.setVisibility(View.GONE);
                    viewHolder.download_icon.setVisibility(View.GONE);
                }

                if (Mainfinal.size() != 0 && position < Mainfinal.size()) {
                    // Glide takes the string as is (asset URI, absolute path or URL). The
                    // mask_noimage drawable covers both loading and failure.
                    Glide.with(getActivity()).load(Mainfinal.get(position)).placeholder(R.drawable.mask_noimage).error(R.drawable.mask_noimage).into(viewHolder.imageview);


                }


                viewHolder.mainframe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent();
                        System.out.println("Data:222222222222" + Mainfinal.get(position).toString().substring(0, 3));
                        // Offline mode: a "fil" prefix means a bundled asset, so only its file
                        // name is returned with isasset true. Otherwise it is a stored thumbnail,
                        // and its path is switched to the full image by replacing "thumb" with
                        // "cack". For example, …/poster/X/thumb/a.png becomes
                        // …/poster/X/cack/a.png.
                        if (Utils.offline11) {
                            if (Mainfinal.get(position).toString().substring(0, 3).equals("fil")) {

                                File temp = new File(Mainfinal.get(position).toString());
                                filename1 = temp.getName().toString();
                                System.out.println("Data:111111111111" + Mainfinal.get(position));
                                System.out.println("Data:111111111111" + filename1);
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", "" + filename1);
                                intent.putExtra("isasset", true);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                            else {
                                File temp = new File(Mainfinal.get(position).toString());
                                String fullImagePath = temp.toString().replace("thumb", "cack");
                                filename1 = temp.getName().toString();
                                intent.putExtra("fromAsset", true);
                                intent.putExtra("mainString", ""+fullImagePath.toString());
                                intent.putExtra("isasset", false);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                        }

                        // finish() does not return from this method, so these checks still run
                        // after the offline branch. A remote cell starts a new DownloadImage, kept
                        // in downloadayn so the dialog's cancel button and onDestroy can reach it.
                        if (Mainfinal.get(position).toString().substring(0, 4).equals("http")) {
                            File temp = new File(Mainfinal.get(position).toString());
                            filename1 = temp.getName().toString();

                            Utils.cancel = false;
                            // Records the tapped position in shared state before the download
                            // starts.
                            Utils.position22 = position;
                            downloadayn = new DownloadImage();
                            // The full image is fetched from the category folder under the same
                            // file name the thumbnail URL ends with.
                            downloadayn.execute("http://cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/" + Utils.online11 + "/" + filename1);
                        } else if (Mainfinal.get(position).toString().substring(0, 3).equals("fil")) {
                            File temp = new File(Mainfinal.get(position).toString());
                            filename1 = temp.getName().toString();
                            System.out.println("Data:111111111111" + Mainfinal.get(position));
                            System.out.println("Data:111111111111" + filename1);
                            intent.putExtra("fromAsset", true);
                            intent.putExtra("mainString", "" + filename1);
                            intent.putExtra("isasset", true);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();

                        } else {
                            File temp = new File(Mainfinal.get(position).toString());
                            filename1 = temp.getName().toString();
                            File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster/" + Utils.online11 + "/cack/" + filename1);
                            intent.putExtra("fromAsset", true);
                            intent.putExtra("mainString", ""+file.toString());
                            intent.putExtra("isasset", false);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();

                        }
                    }
                });

            }

        }


        class Nativeadviewhodleronline extends RecyclerView.ViewHolder {


            LinearLayout adChoicesContainer, linmain;
            TextView nativeAdTitle, nativeAdCallToAction;
            FrameLayout adFrame;
            ImageView nativeAdIcon;


            public Nativeadviewhodleronline(View itemView) {

                super(itemView);

            }
        }

        /**
         * Holder for an image cell. mainframe takes the clicks, and download_icon and lock sit
         * over the image.
         */
        class ViewHolderrrronline extends RecyclerView.ViewHolder {

            ImageView imageview, download_icon, lock;
            FrameLayout mainframe;

            public ViewHolderrrronline(final View view) {
                super(view);
                imageview = view.findViewById(R.id.grid_item);
                download_icon = view.findViewById(R.id.iv_download);
                mainframe = view.findViewById(R.id.clickframe);
                lock = view.findViewById(R.id.locknew);


            }


        }
    }


    /**
     * Background loader for online mode. It fetches the category's title list, then on the UI
     * thread turns unseen titles into thumbnail URLs and rebuilds Mainfinal with ads.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {

        public GetContacts(String category) {
            // Writes to the fragment's category field, which doInBackground reads to build the
            // service URL.
            CustomFragmentposter.this.category = category;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the grid cannot be used until onPostExecute dismisses it, or
            // onDestroy does if the fragment goes first.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/" + category + "/service.php";
            // A null response is handled below as no connection. Any other text goes to the JSON
            // parser.
            String jsonStr = sh.makeServiceCall(url);

            Log.e(TAG, "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray jsonarray = jsonObj.getJSONArray("name");
                    // Cleared before filling, so running the task again does not duplicate titles.
                    listItems.clear();

                    // looping through All title
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject j = jsonarray.getJSONObject(i);
                        String id = j.getString("title");
                        listItems.add(id);
                    }
                    System.out.println("Arun id:::" + listItems.size());


                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    // doInBackground runs off the main thread, so the Toast is posted to the UI
                    // thread. A parse error leaves listItems empty or partly filled.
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
            super.onPostExecute(result);
            // If the fragment is no longer attached, all UI work is skipped.
            if (getActivity() == null)
                return;
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Titles whose name is already in nmaeImage are skipped, because getFromSdcard11 has
            // already put the stored thumbnail for them into Main. If "a.png" is stored, only the
            // other titles become …/thumb/<title> URLs.
            for (int i = 0; i < listItems.size(); i++) {
                if (!nmaeImage.contains(listItems.get(i)))
                    Main.add("http://cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/" + Utils.online11 + "/thumb/" + listItems.get(i));
            }
            recycView.setLayoutManager(gridmanager);
            // With a connection, an ad is inserted at every i that is a multiple of 6 except 0.
            // The insert index is i in Main, not in Mainfinal, so each later ad lands one slot
            // earlier per ad already added. For 13 items, the first ad goes at index 6, and the
            // second goes at index 12, between items 10 and 11. The same ad object,
            // mNativeAds.get(0), is used for every slot, and no ads are added when mNativeAds is
            // empty.
            for (int i = 0; i < Main.size(); i++) {
                if (isNetworkAvailable()) {
                    if (i % 6 == 0) {
                        if (i == 0) {
                            Mainfinal.add(Main.get(i));
                        } else {
                            if (Utils.mNativeAds.size() > 0) {
                                Mainfinal.add(i, Utils.mNativeAds.get(0));
                            }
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
            // A new adapter is bound every time, because Mainfinal was rebuilt in place.
            adapter = new RecyclerGallaryAlbumAdapter(getActivity(), Mainfinal);
            recycView.setAdapter(adapter);
        }

    }


    /**
     * Walks poster/<each category>/thumb and collects every thumbnail's absolute path and name.
     * nmaeImage is not cleared here, so names build up across calls.
     */
    public void getFromSdcard() {


        File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster");
        if (file.isDirectory()) {
            listFile = file.listFiles();

            // listFile is static, so it is shared by every instance of this fragment and
            // overwritten by each scan.
            for (int i = 0; i < listFile.length; i++) {
                File file1 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster/" + listFile[i].getName() + "/thumb");
                if (file1.isDirectory()) {

                    thumbFiles = file1.listFiles();

                    for (int j = 0; j < thumbFiles.length; j++) {
                        filePaths.add(thumbFiles[j].getAbsolutePath());
                        nmaeImage.add(thumbFiles[j].getName());
                    }

                }

            }
        }
    }


    /**
     * Scans only the current category's thumb folder. nmaeImage is reset here, but filePaths is
     * not, so the caller clears it first.
     */
    public void getFromSdcard11() {

        File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster/" + Utils.online11 + "/thumb");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            nmaeImage.clear();

            for (int i = 0; i < listFile.length; i++) {
                filePaths.add(listFile[i].getAbsolutePath());
                nmaeImage.add(listFile[i].getName());
            }
        }
    }

    /**
     * Asks for an anchored adaptive banner 300 dp wide in the current orientation.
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
     * Scan results shared across instances and reused only inside the scanning loops.
     */
    static File[] listFile;
    static File[] thumbFiles;

    /**
     * Download flow for one remote poster. It shows a dialog with progress, a banner and a cancel
     * button, saves the thumbnail and then the full image, and returns the full image's path as
     * the activity result.
     */
    private class DownloadImage extends AsyncTask<String, String, String> {

        Dialog dialog;
        /**
         * mediaFile (full image) and mediaFile1 (thumbnail) are set by getOutputMediaFile and
         * getOutputThumbFile. Cancel uses them to delete partial files, and onPostExecute uses
         * them to report success or failure.
         */
        File mediaFile, mediaFile1;
        ProgressBar progressBar;
        TextView t1;
        Button button;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog);
            t1 = dialog.findViewById(R.id.t12);
            button = dialog.findViewById(R.id.b11);
            progressBar = dialog.findViewById(R.id.pb);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            RelativeLayout bannerads = dialog.findViewById(R.id.bannerads);
            AdBanner.getInstance().showBanner(getActivity(),bannerads);

            dialog.show();

            // Cancel sets Utils.cancel, closes the dialog, deletes any partly written files and
            // cancels with interruption. After cancel(true) AsyncTask calls onCancelled instead of
            // onPostExecute, so no result is returned.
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
                        // downloadayn is the task the click handler created before execute, so
                        // this cancels the running download.
                        downloadayn.cancel(true);
                    }
                }
            });

        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is a whole percentage from downloadToFile, for example "50".
            progressBar.setProgress(Integer.parseInt(values[0]));
            t1.setText(values[0] + "%Downloading");
        }

        @Override
        protected String doInBackground(String... aurl) {

            if (isCancelled()) {
                return null;
            }
            // The passed URL is used only to get the storage file name. For …/X/a.png,
            // myfilenametpstore becomes "a.png". The actual requests are built from filename1.
            String url = aurl[0];

            String url1 = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/" + Utils.online11 + "/thumb/" + filename1;
            String url11 = "http://cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/" + Utils.online11 + "/" + filename1;


            File temp11 = new File(url);
            myfilenametpstore = temp11.getName();
            System.out.print("my images url" + url1);
            System.out.print("my images url111111111111111111111" + myfilenametpstore);
            Bitmap bitmap = null;
            // The thumbnail is saved first. If its bitmap is null, compress throws, the catch
            // below swallows it and the full download never runs. mediaFile then stays null and
            // onPostExecute reports failure and deletes the thumbnail file.
            try {
                bitmap = getBitmapFromURL(url1);
                storeThumb(bitmap);
                downloadToFile(url11);

            } catch (Exception e) {
                try {
                    System.out.println(e);
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
            }
            return null;

        }

        /**
         * Streams the full image in 1024-byte chunks into the cack file. On IOException it deletes
         * the partial file and nulls mediaFile, which onPostExecute reads as failure.
         */
        public Void downloadToFile(String strURL) {
            int count = 0;
            try {

                URL url = new URL(strURL);


                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);

                urlConnection.connect();

                InputStream input = urlConnection.getInputStream();


                // Content length is -1 when the server does not send it, and then no progress is
                // published.
                int lenghtOfFile = urlConnection.getContentLength();


                OutputStream output = new FileOutputStream(getOutputMediaFile());
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {

                    total += count;

                    // Percent is computed in long arithmetic to avoid overflow. For a 250000-byte
                    // file, after 125000 bytes this gives 125000*100/250000 = 50.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();


            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("URL EXCEPTION::::::::" + e);
                if (mediaFile != null) {
                    mediaFile.delete();
                    mediaFile = null;
                }
            }
            return null;
        }


        /**
         * Returns null when the connection fails, and also null when BitmapFactory cannot decode
         * the stream.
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
                System.out.println("URL EXCEPTION::::::::" + e);
                return null;
            }
        }

        /**
         * Writes the thumbnail as PNG. PNG is lossless, so the quality value of 90 has no effect.
         */
        public void storeThumb(Bitmap image) {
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
         * Creates poster/<category>/thumb if needed. The file name comes from myfilenametpstore,
         * so doInBackground must set it before this is called.
         */
        private File getOutputThumbFile() {

            File thumbDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster/" + Utils.online11 + "/thumb");
            if (!thumbDirectory.exists()) {
                thumbDirectory.mkdirs();
            }
            mediaFile1 = new File(thumbDirectory.getPath() + File.separator + myfilenametpstore);
            System.out.print("medialfile naeme" + mediaFile1);
            return mediaFile1;

        }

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
         * Creates poster/<category>/cack if needed and records the target in mediaFile, which
         * cleanup and onPostExecute rely on.
         */
        private File getOutputMediaFile() {

            File posterDirectory = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + pack + "/poster/" + Utils.online11 + "/cack");
            if (!posterDirectory.exists()) {
                posterDirectory.mkdirs();
            }
            mediaFile = new File(posterDirectory.getPath() + File.separator + myfilenametpstore);

            return mediaFile;

        }


        @Override
        protected void onPostExecute(String path) {
            if (getActivity() == null)
                return;

            // A null mediaFile means the full image was never written. The thumbnail is deleted
            // too, so the grid will not later show a stored thumbnail with no matching full image.
            if (mediaFile == null) {
                dialog.dismiss();
                if (mediaFile1 != null) {
                    mediaFile1.delete();
                }
                Toast.makeText(getActivity(), "please try again,something went to wrong", Toast.LENGTH_SHORT).show();
            }
            else if (mediaFile.toString() != null) {
                progressBar.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Same extras as the grid's stored-image path: fromAsset true, isasset false and
                // an absolute path in mainString.
                Intent intent = new Intent();
                intent.putExtra("fromAsset", true);
                intent.putExtra("mainString", ""+mediaFile.toString());
                intent.putExtra("isasset", false);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }
        }
    }

    /**
     * Log tag shared by this fragment and its inner tasks.
     */
    public static final String TAG = "ContentValues";

    /**
     * Uses getContext(), so the fragment must be attached. True only when an active network is
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
