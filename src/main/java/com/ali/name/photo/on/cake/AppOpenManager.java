package com.ali.name.photo.on.cake;

/**
 * App-open ads: none are shown here.
 */
public class AppOpenManager {

    public AppOpenManager(PreferenceManager application) {
    }
}
