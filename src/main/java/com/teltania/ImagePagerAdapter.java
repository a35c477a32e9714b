/*
 * Adds nothing to the same-named base adapter in another package; it only passes the list of
 * ImageViews on.
 */
package com.teltania;

import android.widget.ImageView;

import java.util.List;

/**
 * Pager whose pages are the given ImageViews.
 */
public class ImagePagerAdapter extends com.ali.name.photo.on.cake.ImagePagerAdapter {

    public ImagePagerAdapter(List<ImageView> images) {
        super(images);
    }
}
