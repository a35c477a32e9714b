package com.ali.name.photo.on.cake;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Online.HttpHandler;
import com.alvinex.HindiUtils;
import com.brileno.tablayout.Universal;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Cake category tabs, the cake picker the photo editor starts for request 7. "Offline" comes
 * first, then the server's categories; each tab index gets a CustomFragment11 with that index,
 * which returns the picked cake to the editor.
 */
public class OnlineTabActivity extends FragmentActivity {
    ViewPager viewPager;
    ArrayList<String> cakeNames = new ArrayList<>();
    public ArrayList<CustomFragment11> customFragment11s = new ArrayList<>();
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_poster);
        ((TextView) findViewById(R.id.txt1)).setText("Cakes");
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdBanner.getInstance().showBanner(this, (RelativeLayout) findViewById(R.id.bannerads));
        new GetCategories().execute();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return HindiUtils.CakeName.get(position);
        }

        @Override
        public int getCount() {
            return HindiUtils.CakeName.size();
        }

        @Override
        public Fragment getItem(int position) {
            return customFragment11s.get(position);
        }

        // A recreated activity gets back the fragments the system restored, not those in the list.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CustomFragment11 fragment = (CustomFragment11) super.instantiateItem(container, position);
            customFragment11s.set(position, fragment);
            return fragment;
        }
    }

    class GetCategories extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(OnlineTabActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            cakeNames.add("Offline");
            if (!Utils.isNetworkAvailable(OnlineTabActivity.this)) {
                return null;
            }
            String jsonStr = new HttpHandler().makeServiceCall("http://cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/service.php");
            try {
                JSONArray names = new JSONObject(jsonStr).getJSONArray("name");
                for (int i = 0; i < names.length(); i++) {
                    cakeNames.add(names.getJSONObject(i).getString("title"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            HindiUtils.CakeName = cakeNames;
            for (int i = 0; i < cakeNames.size(); i++) {
                customFragment11s.add(new CustomFragment11(i));
            }
            Universal.onlineTabAdapter = new TabPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(Universal.onlineTabAdapter);
            ((SmartTabLayout) findViewById(R.id.sliding_tabs)).setViewPager(viewPager);
            // The first page has its view only after the pager's first layout.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    customFragment11s.get(0).update();
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    customFragment11s.get(position).update();
                }
            });
        }
    }
}
