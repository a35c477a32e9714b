/*
 * Builds a tabbed poster browser whose tab titles come from a remote JSON service when the device
 * is online, or from a fixed list when it is not. onCreate shows the banner and starts
 * GetContacts11. That task blocks the screen with a progress dialog, fetches and parses the titles
 * on a background thread, and then, on the main thread, makes one CustomFragmentposter per title.
 * The titles are published in HindiUtils.Posterame and the pager adapter in
 * Universal.posterTabAdapter. Each fragment's update() runs when its page is selected, and the
 * first page is updated right after setup.
 */
package com.ali.name.photo.on.cake;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brileno.tablayout.Universal;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvinex.HindiUtils;
import com.alvinex.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlinePosterTabActivity extends FragmentActivity{
	public static Context c1;
	public static String[] sagar;

	/**
	 * Assigned only in onPostExecute, so view() must not run before the tabs are built.
	 */
	public static ViewPager viewPager;
	ActionBar actionBar;
	ImageView btnBack;
	SmartTabLayout tabs;
	TextView tv;
	CharSequence Titles[] = {"PHOTO", "ALBUM"};
	String titleKey = "title";
	int pos11;
	/**
	 * One fragment per tab title, built in onPostExecute with its index; TabPagerAdapter serves
	 * its pages from this list.
	 */
	public ArrayList<CustomFragmentposter> customFragment11s = new ArrayList<CustomFragmentposter>();
	ProgressDialog pDialog;
	DataParser data;
	ArrayList<String> languageList;
	String imgpath;
	ImageView t12;
	TextView t1;
	JSONArray contacts = null;
	TextView imgCount;
	LinearLayout llayout;
	boolean doScale = false;

	FrameLayout adContainerView;
	AdView adview_google;
	LinearLayout bannercontainer;

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog if the activity is destroyed while the fetch is still running, so
		// the dialog does not outlive its window.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main_poster);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
		TextView title=findViewById(R.id.txt1);
		title.setTypeface(typeface);

		c1 = getApplicationContext();
		btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		languageList = new ArrayList<String>();


		t12 = findViewById(R.id.t11);


		RelativeLayout bannerads = findViewById(R.id.bannerads);
		AdBanner.getInstance().showBanner(this,bannerads);
		// Everything that needs the titles is set up in this task's onPostExecute.
		new GetContacts11().execute();

		ImageView btn_back = findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Page count and titles come from HindiUtils.Posterame, which onPostExecute sets to the same
	 * list the fragments were built from, so every position has a fragment.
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
			return HindiUtils.Posterame.get(position);
		}

		@Override
		public int getCount() {
			return HindiUtils.Posterame.size();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}

		@Override
		public Fragment getItem(int position) {
			return customFragment11s.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a restart the pager shows the restored fragment, so the list takes it
			customFragment11s.set(position, (CustomFragmentposter) super.instantiateItem(container, position));
			return customFragment11s.get(position);
		}

		/**
		 * Returning POSITION_NONE makes the pager treat every page as changed and recreate them
		 * when the data set changes.
		 */
		@Override
		public int getItemPosition(Object object) {

			return POSITION_NONE;
		}
	}

	/**
	 * Reattaches the shared adapter; requires onPostExecute to have set both viewPager and
	 * Universal.posterTabAdapter.
	 */
	public static void view() {
		viewPager.setAdapter(Universal.posterTabAdapter);
	}

	/**
	 * Applies the asset font to every tab title; each child of the tab strip must be a TextView,
	 * and the position argument is not used.
	 */
	public void changeTabsTitleTypeFace(LinearLayout llayout, int position) {
		for (int index = 0; index < llayout.getChildCount(); index++) {
			TextView textViewTabTitle = (TextView) llayout.getChildAt(index);
			Typeface typeface = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");

			textViewTabTitle.setTypeface(typeface);
		}
	}

	public class GetContacts11 extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Non-cancelable, so the back key cannot dismiss it while the titles load.
			pDialog = new ProgressDialog(OnlinePosterTabActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();


		}

		@Override
		protected Void doInBackground(Void... arg0) {
			HttpHandler sh = new HttpHandler();

			HindiUtils.arrayList22 = new List[languageList.size()];

			// Offline gives five fixed titles. Online starts with "Offline", adds each server
			// "title" in order and then three fixed ones, so a response with two entries gives six
			// tabs.
			if (isNetworkAvailable()) {
				String jsonStr = sh.makeServiceCall("http://posters.example/app/assets/android/namephotoonbirthdaycake/nameonposter/service.php");

				Log.e("ContentValues", "Response from url: " + jsonStr);

				// A null response leaves the list empty. A parse error partway through keeps
				// whatever titles were added before it.
				if (jsonStr != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr);
						if (!jsonObj.isNull("name")) {
							contacts = jsonObj.getJSONArray("name");
							languageList.add("Offline");
							for (int i = 0; i < contacts.length(); i++) {
								data = new DataParser();
								JSONObject c = contacts.getJSONObject(i);
								languageList.add(c.getString(titleKey));
							}
							languageList.add("Engagement");
							languageList.add("Birthday");
							languageList.add("Anniversary");
						} else {
							languageList.add("Offline");
							languageList.add("Engagement");
							languageList.add("Birthday");
							languageList.add("Anniversary");
						}
					} catch (Exception e) {
						Log.e("exception", "" + e.toString());
						e.printStackTrace();
					}

				}
			} else {


				languageList.add("Offline");
				languageList.add("New");
				languageList.add("Special");
				languageList.add("Love");
				languageList.add("Anniversary");

			}


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Stops if the activity was destroyed during the fetch, since its views and fragment
			// manager are gone.
			if (isDestroyed())
				return;

			if (pDialog.isShowing())
				pDialog.dismiss();
			// Clears the previous list object before swapping in the new one, so any other holder
			// of the old reference sees it empty.
			HindiUtils.Posterame.clear();
			HindiUtils.Posterame = languageList;
			customFragment11s.clear();
			// Fragment i is created with index i, matching title i in Posterame.
			for (int i = 0; i < languageList.size(); i++) {

				customFragment11s.add(new CustomFragmentposter(i));
			}


			Universal.posterTabAdapter = new TabPagerAdapter(getSupportFragmentManager(), OnlinePosterTabActivity.this);


			tabs = findViewById(R.id.sliding_tabs);
			viewPager = findViewById(R.id.pager);

			viewPager.setAdapter(Universal.posterTabAdapter);
			Universal.vobj = viewPager;

			tabs.setViewPager(viewPager);
			final LinearLayout lyTabs = ((LinearLayout) tabs.getChildAt(0));
			changeTabsTitleTypeFace(lyTabs, 0);

			// no tabs when the server gave no usable answer
			if (!customFragment11s.isEmpty()) {
				// Posted so the first update runs after this setup finishes and the pager has had
				// a chance to attach its pages.
				viewPager.post(() -> customFragment11s.get(0).update());
			}
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					Log.e("aaaa", "aaaaa" + position);
					// The selected page's fragment refreshes each time it is shown.
					customFragment11s.get(position).update();


					changeTabsTitleTypeFace(lyTabs, position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});


			tabs.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
				@Override
				public void onTabClicked(int position) {


				}
			});

		}
	}

	/**
	 * True only when an active network exists and reports connected; with no network,
	 * getActiveNetworkInfo returns null.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


}
