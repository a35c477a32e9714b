// Small working replacement for org.cyvirix.lib's WBImageRes, which no registry here serves: only the members this app calls.
// RES and ASSERT images are both read from assets, as the app's BgRes does.
package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class WBImageRes extends WBRes {
    protected LocationType imageType;
    protected String imageFileName;
    private FitType scaleType;

    public enum FitType {
        TITLE
    }

    public interface OnResImageLoadListener {
        void onImageLoadFinish(Bitmap bitmap);

        void onImageLoadFaile();
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public void setScaleType(FitType scaleType) {
        this.scaleType = scaleType;
    }

    public Bitmap getLocalImageBitmap() {
        if (imageType == LocationType.RES || imageType == LocationType.ASSERT) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
        }
        return null;
    }

    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        if (this.context == null) {
            this.context = context;
        }
        Bitmap bitmap = getLocalImageBitmap();
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onImageLoadFinish(bitmap);
        } else {
            listener.onImageLoadFaile();
        }
    }
}
