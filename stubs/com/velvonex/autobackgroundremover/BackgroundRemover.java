// Stand-in for the on-device background remover, which no served package does: the bitmap comes back uncut.
package com.velvonex.autobackgroundremover;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class BackgroundRemover {
    public static final BackgroundRemover INSTANCE = new BackgroundRemover();

    private BackgroundRemover() {
    }

    public void bitmapForProcessing(Bitmap bitmap, OnBackgroundChangeListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap copy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (copy == null) listener.onFailed(new IllegalArgumentException("No bitmap to process"));
            else listener.onSuccess(copy);
        });
    }
}
