/*
 * Reacts to a connectivity broadcast by fetching a per-package JSON ad configuration in the
 * background and then starting the ad libraries on the main thread. onReceive keeps the context in
 * mcontext and, when NetworkUtil reports a connection, starts the fetchDeatails task.
 * doInBackground parses the response into static Utils fields and ADSharedPref entries.
 * onPostExecute then uses those values to load a native ad, configure VasuAdsConfig, create an
 * AppOpenManager and call AllInterAdsClass for its first-activity dialog. The receiver and its
 * inner task share mcontext and the static Utils state, and AsyncTask runs onPostExecute only
 * after doInBackground returns, so the parsed values are in place before the main-thread side
 * reads them.
 */
package com.ali.name.photo.on.cake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.Online.HttpHandler;
import com.example.app.ads.helper.VasuAdsConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Context from the latest broadcast; the inner task reads it on both threads, so a new
     * broadcast replaces it for any task still running.
     */
    Context mcontext;
    /**
     * Last native ad delivered to loadNativeAds' callback; the same object as the newest entry
     * added to Utils.mNativeAds.
     */
    UnifiedNativeAd nativeAd;
    /**
     * Kept as a field so the load callback can reach the loader once build() has returned.
     */
    AdLoader adLoader;

    @Override
    public void onReceive(Context context, Intent intent) {
        mcontext = context;
        // Only a positive connectivity result starts a fetch; otherwise the broadcast is ignored
        // and no Utils state changes.
        if (NetworkUtil.getConnectivityStatusString(context)) {
            // Set before the task starts, so the shared analytics instance exists before any ad
            // code in onPostExecute runs.
            Utils.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // A new task runs for each qualifying broadcast, so repeated network changes repeat
            // both the fetch and the ad setup.
            new fetchDeatails().execute();
        }
    }

    /**
     * Reports whether the active network is connected; a null from getSystemService surfaces as a
     * NullPointerException, which is caught and reported as offline.
     */
    private boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Fills shared ad state off the main thread in doInBackground, then uses it on the main thread
     * in onPostExecute.
     */
    private class fetchDeatails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = "https://adconfig.example/android/ad/pkg/" + mcontext.getPackageName() + ".php";
            // The URL ends in the app's package name plus ".php", so each package gets its own
            // config; a null return means no response and skips parsing entirely.
            String jsonStr = sh.makeServiceCall(url);

            Log.e("TAG", "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    // A body that is not a JSON object throws here, before any field is touched.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // getString throws JSONException for a missing key, so a missing key stops
                    // parsing at that point: Utils fields set before it keep their new values, and
                    // everything after it, including ADSharedPref, keeps the old ones. Numbers and
                    // booleans come back as their text.
                    String native1 = jsonObj.getString("native");
                    String banner =   jsonObj.getString("banner");
                    String inter = jsonObj.getString("full");
                    String reward = jsonObj.getString("reward");
                    String openad = jsonObj.getString("open");
                    String tag = jsonObj.getString("act_config");
                    String openadtag = jsonObj.getString("appfull");
                     String liveornot = jsonObj.getString("islive");
                     String liveurl = jsonObj.getString("liveurl");
                     String quera = jsonObj.getString("isqureka");
                    String qeuraurl = jsonObj.getString("qurekaurl");
                     String countr = jsonObj.getString("counter");
                     String isbanner =   jsonObj.getString("isbanner");
                     String isfull = jsonObj.getString("isfull");
                     String isnative = jsonObj.getString("isnative");
                     String ishomebanner = jsonObj.getString("ishomebanner");
                     // These button keys go straight into Utils, so they are updated even when a
                     // later key turns out to be missing.
                     Utils.home_setphoto_btn = jsonObj.getString("home_setphoto_btn");
                     Utils.home_3dframe_btn = jsonObj.getString("home_3dframe_btn");
                     Utils.home_bdaystory_btn = jsonObj.getString("home_bdaystory_btn");
                     Utils.home_nameoncake_btn = jsonObj.getString("home_nameoncake_btn");
                     Utils.home_age_calculator_btn = jsonObj.getString("home_age_calculator_btn");
                     Utils.home_my_images_btn = jsonObj.getString("home_my_images_btn");
                     Utils.home_quotes_btn = jsonObj.getString("home_quotes_btn");
                    Utils.back_home_setphoto_btn = jsonObj.getString("back_home_setphoto_btn");
                     Utils.back_home_3dframe_btn = jsonObj.getString("back_home_3dframe_btn");
                     Utils.back_home_bdaystory_btn = jsonObj.getString("back_home_bdaystory_btn");
                     Utils.back_home_nameoncake_btn = jsonObj.getString("back_home_nameoncake_btn");
                     Utils.back_home_age_calculator_btn = jsonObj.getString("back_home_age_calculator_btn");
                     Utils.back_home_my_images_btn = jsonObj.getString("back_home_my_images_btn");
                     Utils.back_home_quotes_btn = jsonObj.getString("back_home_quotes_btn");
                    Utils.set_photo_save_btn = jsonObj.getString("set_photo_save_btn");
                     Utils.frame_save_btn = jsonObj.getString("3d_frame_save_btn");
                     Utils.birthdaystory_save_btn = jsonObj.getString("birthday_story_save_btn");
                     Utils.nameoncake_save_btn = jsonObj.getString("nameoncake_save_btn");
                     Utils.age_calculate_btn = jsonObj.getString("age_calculate_btn");
                     Utils.permission_btn = jsonObj.getString("permission_btn");
                     Utils.home_exit_btn = jsonObj.getString("home_exit_btn");

                    HashMap<String, String> map = new HashMap<>();
                    map.put("native", native1);
                    map.put("banner", banner);
                    map.put("full", inter);
                    map.put("reward", reward);
                    map.put("open", openad);
                    map.put("act_config", tag);

                    // The "appfull" value is stored as app_open, while "open" goes to Utils.open;
                    // the two keys are distinct.
                    Utils.app_open = openadtag;
                    Utils.naitve = native1;
                    Utils.banner = banner;
                    Utils.full = inter;
                    Utils.reward11 = reward;
                    Utils.open = openad;
                    Utils.intentag = tag;

                    Utils.liveornot = liveornot;
                    Utils.liveurl = liveurl;
                    Utils.queranot = quera;
                    Utils.queraurl = qeuraurl;
                    Utils.counter1 = countr;

                    Utils.isbanner = isbanner;
                    Utils.isfull = isfull;
                    Utils.isnative = isnative;
                    Utils.ishomebanner = ishomebanner;

                    // Saving the ids lets onPostExecute and later runs read them from preferences
                    // even when a later fetch fails; the interstitial id is saved under both
                    // AD_INTER and AD_INTER1.
                    ADSharedPref.setString(mcontext, "AD_BANNER", banner);
                    ADSharedPref.setString(mcontext, "AD_INTER", inter);
                    ADSharedPref.setString(mcontext, "AD_INTER1", inter);
                    ADSharedPref.setString(mcontext, "AD_NATIVE", native1);
                    ADSharedPref.setString(mcontext, "AD_OPEN", openad);
                    ADSharedPref.setString(mcontext, "AD_OPENTAG", openadtag);

                } catch (final JSONException e) {
                    // After a parse error the method still returns normally, so onPostExecute runs
                    // with whatever values were already there.
                    Log.e("JSON PARSE EROOR", "Json parsing error: " + e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground, whether or not the fetch or parse
            // succeeded.
            super.onPostExecute(result);
            // Uses Utils.naitve, which holds the fetched native id only if parsing reached that
            // assignment; otherwise it keeps its previous value.
            loadNativeAds();
            ADSharedPref.getString(mcontext, "AD_INTER", "00");
            // Falls back to "00" when nothing has been saved, and that value is passed on as the
            // native ad id.
            String NATIVE_AD = ADSharedPref.getString(mcontext, "AD_NATIVE", "00");
            ADSharedPref.getString(mcontext, "AD_OPEN", "00");

            // Open ads and test ids are turned off, and the interstitial and open ids are fixed to
            // "00"; only the native id comes from the saved config.
            VasuAdsConfig.with(mcontext)
                    .isEnableOpenAd(false)
                    .needToTakeAllTestAdID(false)
                    .needToBlockInterstitialAd(false)
                    .setAdmobAppId("ca-app-pub-0000000000000000~0000000000")
                    .setAdmobInterstitialAdId("00")
                    .setAdmobNativeAdvancedAdId(NATIVE_AD)
                    .setAdmobOpenAdId("00")

                    .initialize();

            // The cast requires the receiver's context to be a PreferenceManager instance; any
            // other context throws ClassCastException here.
            new AppOpenManager((PreferenceManager) mcontext);
            Log.e("Aaaaaaaaaaaa","Aaaaaaaaaaaaa");

            // The listener's callback is empty, so nothing here depends on when the dialog's load
            // completes.
            AllInterAdsClass.AdShowdialogFirstActivityQue(mcontext,new AllInterAdsClass.MyLoadListener(){

                @Override
                public void callbackload() {

                }
            });

        }
    }
    /**
     * Requests one native ad. loadAds is called only after build() has assigned adLoader, so the
     * field is set before the callback can fire.
     */
    private void loadNativeAds() {
        // Ad unit id is whatever Utils.naitve holds at call time, normally the value from the last
        // successful parse.
        AdLoader.Builder builder = new AdLoader.Builder(mcontext, Utils.naitve);

        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Only the most recently loaded native ad is kept
                        if(Utils.mNativeAds.size()==1)
                        {
                            // With one ad already held, the list is emptied first: size 1, clear,
                            // then add leaves size 1 again.
                            Utils.mNativeAds.clear();
                        }
                        Utils.mNativeAds.add(unifiedNativeAd);
                        nativeAd = unifiedNativeAd;
                        adLoader.isLoading();
                    }
                }).withAdListener(new AdListener() {
        }).build();
        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }
    /**
     * Same check as isOnline but without the catch, so a null ConnectivityManager throws instead
     * of returning false.
     */
    private boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
