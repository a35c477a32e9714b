package com.ali.name.photo.on.cake;

import android.content.Context;

/**
 * Stores the fetched ad ids.
 */
public class ADSharedPref {

    private static final String PREFS = "ad_prefs";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
