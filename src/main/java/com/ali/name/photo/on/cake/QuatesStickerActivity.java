/*
 * Builds a tabbed sticker browser from a server. It fetches the category list, then each
 * category's sticker names, and fills a ViewPager with one fragment per category. The data lands
 * in static Utils fields: TabNameSticker holds category names, array holds one name list per
 * category index, and imglistt collects every name. The pager, its adapter and the tab strip are
 * published in Universal so adapters can reach them. getCat must come before getItems, because
 * getItems sizes Utils.array from TabNameSticker; getCat calls it once the category response
 * parses.
 */
package com.ali.name.photo.on.cake;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.brileno.tablayout.Universal;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import customgallery.CustomStickerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuatesStickerActivity extends AppCompatActivity {
    JSONArray jsonArray;
    ViewPager viewPager;
    ProgressDialog progressDialog;
    String url;
    LinearLayoutManager layoutManager;
    SmartTabLayout tabs;


    ArrayList<String> list;
    ArrayList<String> stickerNames;

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_sticker_quates11);
        // Every detected thread and VM policy violation is written to the log, and the app is not
        // stopped.
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        builder.detectAll().penaltyLog();
        StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
        builder1.detectAll().penaltyLog();
        StrictMode.setThreadPolicy(builder.build());
        StrictMode.setVmPolicy(builder1.build());
        ImageView back = findViewById(R.id.backCake);
        list = new ArrayList<String>();
        stickerNames = new ArrayList<>();
        // Set up before getdataa runs, because getCat sends its request through this library.
        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.setParserFactory(new JacksonParserFactory());

        tabs = findViewById(R.id.sliding_tabs);
        viewPager = findViewById(R.id.pager1);



        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        // getCat returns once its request is queued, so the dialog closes before the responses
        // arrive.
        new getdataa().execute();

        // The fetch starts either way; this check only warns the user.
        if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "Please connect internet", 2000).show();
        }

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();

            }
        });


    }



    public void getCat() {
        url = Utils.basesticker + "sticker/service.php";
        // Old category names are cleared first, so a repeat call does not append to them.
        if (Utils.TabNameSticker.size() > 0) {
            Utils.TabNameSticker.clear();
        }
        AndroidNetworking.post(url).setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject resJson) {

                        if (resJson != null) {
                            try {
                                JSONArray entries = resJson
                                        .getJSONArray("name");

                                for (int i = 0; i < entries.length(); i++) {

                                    JSONObject entry = entries.getJSONObject(i);

                                    String title = entry.getString("title");
                                    String name = entry.getString("title");

                                    HashMap map = new HashMap<String, String>();

                                    map.put("id", title);
                                    map.put("name", name);
                                    // Names are added in the server's array order, and that order
                                    // becomes both the tab index and the Utils.array index.
                                    Utils.TabNameSticker.add(name);
                                    Log.e("aaaaaaaaaaa", Utils.TabNameSticker.toString());


                                }
                                // Runs only after every entry parses. A parse error leaves the
                                // names read so far and fetches no stickers.
                                getItems();
                            } catch (JSONException e) {
                                Log.e("JSON PARSE EROOR", "Json parsing error: "
                                        + e.getMessage());
                            }

                        } else {
                            Log.e("ERROR :", "Couldn't get json from server.");
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("ERROR :", "Couldn't get json from server.");
                    }
                });
    }

    /**
     * Sends one request per category. Responses can arrive in any order, and each one stores its
     * list at its own category index.
     */
    public void getItems() {
        // Sized from the current category count. An index whose response fails stays null.
        Utils.array = new List[Utils.TabNameSticker.size()];
        for (int i = 0; i < Utils.TabNameSticker.size(); i++) {
            url = Utils.basesticker + "sticker/" + Utils.TabNameSticker.get(i) + "/service.php";

            List<String> categoryStickers = new ArrayList<String>();
            categoryStickers.clear();

            // Copied to a final local so each callback writes to the index of its own request.
            final int categoryIndex = i;
            AndroidNetworking.post(url).setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject resJson) {

                            if (resJson != null) {
                                try {
                                    JSONArray entries = resJson.getJSONArray("name");


                                    for (int j = 0; j < entries.length(); j++) {
                                        JSONObject entry = entries.getJSONObject(j);

                                        String title = entry.getString("title");


                                        // Each name goes to this category's list and also to
                                        // Utils.imglistt, which is shared across all categories.
                                        categoryStickers.add(title);
                                        Utils.imglistt.add(title);
                                    }

                                } catch (JSONException e) {

                                }

                            }

                            // Stored even when the response was null or failed to parse, in which
                            // case the list is empty or partial.
                            Utils.array[categoryIndex] = categoryStickers;
                            Log.e("assasa", Utils.array[categoryIndex].toString());

                            // Every successful response builds a new pager adapter and rebinds the
                            // tabs. With three categories the pager is rebuilt three times, and
                            // the last rebuild sees whichever lists have arrived by then.
                            Universal.tab = new TabPagerAdapter(getSupportFragmentManager(), getApplicationContext());
                            viewPager.setAdapter(Universal.tab);
                            Universal.viewPager = viewPager;
                            Universal.smartTabLayout = tabs;

                            tabs.setViewPager(viewPager);
                            // During a swipe, onPageScrolled sets Utils.position to the leftmost
                            // visible page, and imgStickerAdapter reads that value to choose the
                            // category in its URLs.
                            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    Utils.position = position;
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }

                        @Override
                        public void onError(ANError error) {
                            Log.e("eeeeeeeee", error.toString());
                        }
                    });
        }
    }

    /**
     * Supplies one CustomStickerFragment per category index, with page count and titles read live
     * from Utils.TabNameSticker.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        final int PAGE_COUNT = 2;
        Context context;

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Utils.TabNameSticker.get(position);

        }

        @Override
        public int getCount() {
            Log.e("Eeeeeeeeeeeee", "" + Utils.TabNameSticker.size());
            // The count follows TabNameSticker, so it changes as soon as getCat adds or clears
            // names.
            return Utils.TabNameSticker.size();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {

            return CustomStickerFragment.newInstance(position);


        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on a data change and
            // create its fragments again.
            return POSITION_NONE;
        }

    }


    /**
     * Shows the dialog on the main thread, calls getCat off it, and dismisses the dialog when
     * getCat returns.
     */
    public class getdataa extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            getCat();
            return null;
        }
    }


    /**
     * Names of the asset files inside the assets folder given by sticker.
     */
    private String[] getImage(String sticker) throws IOException {
        return getAssets().list(sticker);
    }


}
