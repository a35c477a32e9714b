// Stand-in for the on-device background remover, which no served package does: the bitmap comes back uncut.
package com.velvonex.autobackgroundremover;

import android.graphics.Bitmap;

public interface OnBackgroundChangeListener {
    void onSuccess(Bitmap bitmap);

    void onFailed(Exception exception);
}
