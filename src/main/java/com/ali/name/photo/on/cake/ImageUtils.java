package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Shrinks bitmaps to fit the screen, keeping their aspect ratio.
 */
public class ImageUtils {

    private static ImageUtils instance;
    private final int maxWidth, maxHeight;

    private ImageUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxWidth = Math.max(1, metrics.widthPixels);
        maxHeight = Math.max(1, metrics.heightPixels);
    }

    public static ImageUtils getInstant(Context context) {
        if (instance == null) {
            instance = new ImageUtils(context.getApplicationContext());
        }
        return instance;
    }

    public Bitmap getScaledBitmap(Bitmap bitmap) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        return customgallery.ImageUtils.resizeBitmap(bitmap, maxWidth, maxHeight);
    }
}
