/*
 * Lists trending items from a remote PHP endpoint in a two-column staggered grid, fetching eight
 * items per page as the user scrolls. When online, onCreate runs GetQuotesOnlineData, whose
 * background step calls getMainData for page 1; that response fills datalist and attaches a fresh
 * imgAdapter through updateData. A PaginationScrollListener then calls loadMoreItems, which
 * advances the shared Utils.page counter and calls loadmore to append the next page. Each page
 * puts an "ads" placeholder ahead of its first item, and a native ad loads into a separate frame.
 */
package com.ali.name.photo.on.cake;

import adapter.imgAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMainCat extends Activity {
    ProgressBar progressBar;
    ImageView back;
    /**
     * Static, so there is one field for every instance, and each onCreate overwrites it with its
     * own view.
     */
    static RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Holds the page number as a string for the pn parameter of loadmore; it is set from
     * Utils.page just before each call.
     */
    String pageNumber;
    /**
     * Total page count from the "tpage" field of the first page's response. Only getMainData sets
     * it, so later pages never update it.
     */
    int tpage;
    boolean loading = true;

    int totalItemCount, visibleItemCount, pastVisiblesItems, last;

    BgDataParser data;
    ArrayList<BgDataParser> datalist;

    imgAdapter adapter;

    /**
     * Both reach the scroll listener through its isLoading and isLastPage overrides. loadMoreItems
     * sets isLoading, and loadmore's callbacks clear it or set isLastPage.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    ArrayList<String> list;
    ImageView nonetwork;

    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * active network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        if (Utils.isNetworkAvailable(GetMainCat.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(GetMainCat.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {
                }
            });
        }

        // With the flag "1", finish() waits for the interstitial callback; any other value closes
        // the screen at once.
        if (Utils.back_home_3dframe_btn.equals("1")) {
            AllInterAdsClass.showinter(GetMainCat.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    finish();
                }
            });
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maincat);
        progressBar = findViewById(R.id.progress);
        // Initializes the networking library before getMainData or loadmore send requests through
        // it.
        AndroidNetworking.initialize(getApplicationContext());
        back = findViewById(R.id.btnback);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        nonetwork = findViewById(R.id.i11);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);
        datalist = new ArrayList<>();
        FrameLayout nativeAdFrame = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.dw_small_native, null);
        NativeAdvancedModelHelper nativeAdsHelper = new NativeAdvancedModelHelper(this);
        // All three callbacks do nothing and return null, so the ad's load result has no effect on
        // the list or the progress bar.
        nativeAdsHelper.loadNativeAdvancedAd(NativeAdsSize.Custom, nativeAdFrame, nativeAdView, true, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean o) {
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

        // The connectivity check runs only here. When offline, the no-network image is shown and
        // no request is started, so the list stays empty for the life of this screen.
        if (isNetworkAvailable()) {
            nonetwork.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            new GetQuotesOnlineData(GetMainCat.this).execute();
        } else {
            nonetwork.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        try {
            // The layout manager and scroll listener are attached after the first request has been
            // started; the adapter itself is attached only when updateData runs from the response.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Setting isLoading before the request keeps it set until loadmore's success
                    // or error handler clears it.
                    isLoading = true;
                    // Utils.page is shared static state. getMainData sends pn=1 and sets it to 1,
                    // and each further page sends the incremented value.
                    Utils.page = Utils.page + 1;
                    pageNumber = String.valueOf(Utils.page);
                    progressBar.setVisibility(View.VISIBLE);
                    loadmore();
                }

                @Override
                public int getTotalPageCount() {
                    // Returns 0 until the first response has set tpage.
                    return tpage;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over datalist and attaches it. loadmore later calls
     * notifyDataSetChanged and addLoading on the adapter made here, so it depends on this having
     * run first. Any exception is swallowed, leaving the adapter field as it was.
     */
    public void updateData() {
        try {
            adapter = new imgAdapter(getApplicationContext(), GetMainCat.this, datalist);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception exp) {
        }
    }

    public void getMainData() {
        // Resets the shared counter so that the next loadMoreItems sends pn=2. This request itself
        // always asks for pn=1 with limit 8 and cat_id 0.
        Utils.page = 1;
        AndroidNetworking.post(Utils.base + "trendingfile.php")
                .addBodyParameter("pwd", Adhandler.getvalue())
                .addBodyParameter("pkg", Adhandler.getpackge())
                .addBodyParameter("pn", Integer.toString(1))
                .addBodyParameter("limit", "8")
                .addBodyParameter("cat_id", "0")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clearing first means a reload replaces the list instead of appending to
                        // it; a null response skips everything below and leaves the progress bar
                        // visible.
                        datalist.clear();
                        if (response != null) {
                            try {
                                JSONArray dataArray = response.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // An "ads" placeholder entry leads each page
                                    if (i == 0) {
                                        data = new BgDataParser();
                                        data.setId("ads");
                                        data.setThumb("ads");
                                        data.setZip("ads");
                                        data.setType("ads");
                                        data.setSize("ads");
                                        data.setCrop("ads");
                                        data.setTpage(String.valueOf(response.getInt("tpage")));
                                        data.setCurrpage(response.getString("cpage"));
                                        datalist.add(data);
                                    }
                                    // For a page of 8 items the list gets 9 entries: the
                                    // placeholder at index 0, then items 1 to 8. Every entry,
                                    // placeholder included, stores tpage and cpage from the
                                    // response envelope.
                                    data = new BgDataParser();
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    data.setId(jsonObject.getString("id"));
                                    data.setThumb(jsonObject.getString("thumb"));
                                    data.setZip(jsonObject.getString("zip"));
                                    data.setType(jsonObject.getString("type"));
                                    data.setSize(jsonObject.getString("size"));
                                    data.setCrop(jsonObject.getString("crop"));
                                    data.setTpage(String.valueOf(response.getInt("tpage")));
                                    tpage = response.getInt("tpage");
                                    Utils.totalpage = tpage;
                                    data.setCurrpage(response.getString("cpage"));
                                    datalist.add(data);
                                }
                                // If the data array is empty, no placeholder is added and
                                // updateData attaches an adapter over an empty list.
                                updateData();
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                // On a parse failure the progress bar stays visible, and any
                                // entries added before the error stay in datalist with no adapter
                                // attached.
                                Log.e("erorrr", ex.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The error is only logged; the progress bar stays visible and no adapter
                        // is attached.
                        Log.e("dddddddddddddd", String.valueOf(anError.getErrorBody()));
                    }
                });
    }

    /**
     * Sends the same request as getMainData but with pn taken from pageNumber, and appends to
     * datalist instead of clearing it; the response does not update tpage.
     */
    public void loadmore() {
        AndroidNetworking.post(Utils.base + "trendingfile.php")
                .addBodyParameter("pwd", Adhandler.getvalue())
                .addBodyParameter("pkg", Adhandler.getpackge())
                .addBodyParameter("pn", pageNumber)
                .addBodyParameter("limit", "8")
                .addBodyParameter("cat_id", "0")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                JSONArray dataArray = response.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    if (i == 0) {
                                        data = new BgDataParser();
                                        data.setId("ads");
                                        data.setThumb("ads");
                                        data.setZip("ads");
                                        data.setType("ads");
                                        data.setSize("ads");
                                        data.setCrop("ads");
                                        data.setTpage(String.valueOf(response.getInt("tpage")));
                                        data.setCurrpage(response.getString("cpage"));
                                        datalist.add(data);
                                    }
                                    data = new BgDataParser();
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    data.setId(jsonObject.getString("id"));
                                    data.setThumb(jsonObject.getString("thumb"));
                                    data.setZip(jsonObject.getString("zip"));
                                    data.setType(jsonObject.getString("type"));
                                    data.setSize(jsonObject.getString("size"));
                                    data.setCrop(jsonObject.getString("crop"));
                                    data.setTpage(String.valueOf(response.getInt("tpage")));
                                    data.setCurrpage(response.getString("cpage"));
                                    datalist.add(data);
                                }
                                // Redraws every row after the append, including the new
                                // placeholder and items.
                                adapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                // Worked example with tpage 3: loading page 2 gives 2 < 3, so a
                                // loading row is added; loading page 3 gives 3 < 3 false, so
                                // isLastPage becomes true.
                                if (Utils.page < tpage) {
                                    adapter.addLoading();
                                } else {
                                    isLastPage = true;
                                }
                                // isLoading is reset after a successful parse or a failed
                                // request. An exception while parsing leaves it set.
                                isLoading = false;
                            } catch (Exception ex) {
                                Log.e("erorrr", ex.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("dddddddddddddd", anError.toString());
                        // The same page is asked for again on the next scroll.
                        Utils.page = Utils.page - 1;
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                    }
                });
    }

    /**
     * Wraps getMainData so that a non-cancelable "Please wait..." dialog is shown around it.
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread.
     */
    public class GetQuotesOnlineData extends AsyncTask<Void, Void, Boolean> {
        Activity activity;
        ProgressDialog pDialog;

        public GetQuotesOnlineData(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... unused) {
            // Returns null, which onPostExecute receives but never reads. The dialog is dismissed
            // once getMainData returns, and the list is filled by the request's listener.
            getMainData();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean value) {
            super.onPostExecute(value);
            pDialog.dismiss();
        }
    }
}
