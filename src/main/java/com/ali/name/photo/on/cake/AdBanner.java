package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Banner ads: none ever fill, so the container is hidden.
 */
public class AdBanner {

    private static AdBanner instance;

    public static AdBanner getInstance() {
        if (instance == null) {
            instance = new AdBanner();
        }
        return instance;
    }

    public void showBanner(Activity activity, RelativeLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
