package com.ali.name.photo.on.cake;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

/**
 * The Application: keeps the app context, the stored selection index, and listens for
 * connectivity changes to fetch the remote config.
 */
public class PreferenceManager extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static int getIndexId() {
        return context.getSharedPreferences("prefs", MODE_PRIVATE).getInt("index_id", 0);
    }

    public static void setIndexId(int indexId) {
        context.getSharedPreferences("prefs", MODE_PRIVATE).edit().putInt("index_id", indexId).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new MyNotificationOpenedHandler());
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
