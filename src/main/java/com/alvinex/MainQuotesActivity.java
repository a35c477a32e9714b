/*
 * Full-screen screen that downloads a quote list for each tab id and shows the lists as swipeable
 * tabs. onCreate wires up the views and starts GetQuotesOnlineData. Its background step fetches
 * one JSON file per HindiUtils.Tabid entry into HindiUtils.arrayList. onPostExecute then installs
 * a TabPagerAdapter, whose CustomFragment pages read those lists by index. The offline icon shows
 * when there is no connected network, and tapping it while online reruns the download. Leaving the
 * screen can first show an interstitial ad, depending on Utils.back_home_quotes_btn.
 */
package com.alvinex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.AllInterAdsClass;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.brileno.tablayout.Universal;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainQuotesActivity extends AppCompatActivity {

    SmartTabLayout tabs;
    ViewPager viewPager;
    com.google.android.gms.ads.AdView adview_google;
    AdView adView_fb;
    LinearLayout bannercontainer,llayout;
    FrameLayout adContainerView;
    ImageView btnBack,offlineIcon;
    public static String sagar[];
    ActionBar actionBar;
    String imgpath;
    String intrestialid;
    CharSequence Titles[] = {"PHOTO", "ALBUM"};
    TextView titleText, counterText, imgCount;
    boolean doScale = false;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When online, the first-activity ad dialog is requested. Its load callback is empty, so
        // the back handling below runs at once without waiting for it.
        if (Utils.isNetworkAvailable(this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {

                }
            });
        }
        // With the value "1", finish is deferred until the interstitial's callback fires. Any
        // other value finishes immediately.
        if (Utils.back_home_quotes_btn.equals("1")) {
            AllInterAdsClass.showinter(MainQuotesActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width from pixels to dp for the adaptive banner. For example, 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen and kept awake while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_quotes);

        Typeface tftitle = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
        TextView tvtitle = findViewById(R.id.txt1);
        tvtitle.setTypeface(tftitle);
        btnBack=findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button goes through onBackPressed, so it gets the same ad and
                // finish handling as the system back key.
                onBackPressed();
            }
        });
        actionBar = getSupportActionBar();
        offlineIcon = findViewById(R.id.t11);
        // Connectivity is checked only once here. After that, the icon updates only when it is
        // tapped.
        if (!isNetworkAvailable()) {
            offlineIcon.setVisibility(View.VISIBLE);
        } else {
            offlineIcon.setVisibility(View.GONE);
        }
        actionBar.hide();
        com.google.android.gms.ads.AdView adView = findViewById(R.id.adView);
        tabs = findViewById(R.id.sliding_tabs);
        bannercontainer = findViewById(R.id.bannercontainer);

        offlineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    offlineIcon.setVisibility(View.VISIBLE);
                } else {
                    offlineIcon.setVisibility(View.GONE);
                    // A tap while online starts a fresh download, which replaces
                    // HindiUtils.arrayList and installs a new adapter on the pager.
                    new GetQuotesOnlineData(MainQuotesActivity.this).execute();
                }
            }
        });
        // The pager is looked up before the task starts because onPostExecute sets its adapter.
        viewPager = findViewById(R.id.pager);
        new GetQuotesOnlineData(MainQuotesActivity.this).execute();

    }

    /**
     * Applies the tt0142m font to every child of the tab strip. The position argument is not read,
     * so all tabs get the same typeface whichever one is selected. Each child must be a TextView,
     * or the cast throws.
     */
    public void changeTabsTitleTypeFace(LinearLayout tabStrip, int position) {

        for (int i = 0; i < tabStrip.getChildCount(); i++) {

            TextView tvTabTitle = (TextView) tabStrip.getChildAt(i);
            Typeface tf =Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
            tvTabTitle.setTypeface(tf);


        }
    }
    /**
     * Runs in three steps: show a progress dialog that cannot be cancelled, fetch and parse every
     * tab's quotes off the main thread, then dismiss the dialog and bind the pager and tabs.
     */
    public class GetQuotesOnlineData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        Activity actobj;

        public GetQuotesOnlineData(Activity actobj) {
            this.actobj = actobj;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(actobj);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // The array is sized from TabName, but the loop walks Tabid. Tabid must not be longer
            // than TabName, and if Tabid is shorter, the extra slots stay null.
            HindiUtils.arrayList = new List[HindiUtils.TabName.size()];
            for (int i = 0; i < HindiUtils.Tabid.size(); i++) {

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("http://quotes.example/app/assets/android/birthdaycake/birthdayquotes/" + HindiUtils.Tabid.get(i) + ".json");
                Log.e("responce", String.valueOf(jsonStr));
                List<String> array_list = new ArrayList<String>();
                array_list.clear();
                // A null response leaves this tab with an empty list. A JSON error keeps only the
                // quotes parsed before the error.
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Getting JSON Array node
                        JSONArray Data = jsonObject.getJSONArray("status");


                        // looping through all quotes
                        for (int j = 0; j < Data.length(); j++) {
                            JSONObject t = Data.getJSONObject(j);
                            String value = t.getString("status");
                            array_list.add(value);

                        }
                    } catch (final JSONException e) {
                    }
                }

                // Slot i holds tab i's quotes, and this is the index CustomFragment reads as its
                // position.
                HindiUtils.arrayList[i] = array_list;

            }


            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                pDialog.dismiss();
            }

            // Universal.quotesTabAdapter and Universal.vobj expose the new adapter and pager to code
            // outside this activity.
            Universal.quotesTabAdapter = new TabPagerAdapter(getSupportFragmentManager(), actobj);
            viewPager.setAdapter(Universal.quotesTabAdapter);
            Universal.vobj = viewPager;
            // The tab strip is attached only after the pager has its adapter, so the tabs can take
            // their titles from getPageTitle.
            tabs.setViewPager(viewPager);
            // The first child of the tab layout is cast to the LinearLayout that holds the tab
            // title views.
            final LinearLayout lyTabs = (LinearLayout) tabs.getChildAt(0);

            changeTabsTitleTypeFace(lyTabs, 0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Re-applies the tab font whenever the user lands on a page.
                    changeTabsTitleTypeFace(lyTabs, position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }

    }

    /**
     * Page count and titles come from HindiUtils.TabName, and each page is a CustomFragment
     * created for its position.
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


            // The title is the tab name at the same index used for the tab's quote list.
            return HindiUtils.TabName.get(position);
        }

        @Override
        public int getCount() {
            return HindiUtils.TabName.size();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);

        }

        @Override
        public Fragment getItem(int position) {
            return CustomFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Every page counts as changed on notifyDataSetChanged and is recreated.
            return POSITION_NONE;
        }
    }

    /**
     * Returns true only if there is an active network that reports itself connected. With no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
