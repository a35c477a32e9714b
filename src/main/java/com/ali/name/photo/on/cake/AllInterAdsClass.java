package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;

/**
 * Interstitial ads: none ever load, so showinter goes straight on to the caller's callback.
 */
public class AllInterAdsClass {

    public interface MyListener {
        void callback();
    }

    public interface MyLoadListener {
        void callbackload();
    }

    public static void AdShowdialogFirstActivityQue(Context context, MyLoadListener listener) {
    }

    public static void showinter(Activity activity, Context context, MyListener listener) {
        listener.callback();
    }
}
