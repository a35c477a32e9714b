/*
 * Describes one background image resource and loads its picture and icon as Bitmaps. For the CACHE
 * location type, the stored file name is used as a file path and decoded straight from disk at
 * full size. The other types go to the inherited loaders, or in getImageBitmap to an asset read.
 * The remaining fields hold download and material state behind plain accessors with no checks.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.WBImageRes;

public class BgRes extends WBImageRes {

    /**
     * 记录是否是下载的资源。
     */
    private boolean isDownloadRes = true;
    /**
     * 记录是否正在下载
     */
    private boolean isDownloading = false;
    /**
     * 记录材质的id
     */
    private int materialID = 0;
    /**
     * 材质的uri的地址。
     */
    private String contentUriPath;
    /**
     * 材质的文件路径。
     */
    private String contentFilePath;
    /**
     * 下载文件的路径。
     */
    private String contentDownFilePath;
    /**
     * 材质的目录。
     */
    private String contentDirectory;

    /**
     * Only CACHE images are read from the path in the image file name; every other type is left to
     * the base class.
     */
    @Override
    public Bitmap getLocalImageBitmap() {
        if(imageType == LocationType.CACHE){
            String filePath = getImageFileName();
            return getCacheBitmap(context, filePath, 1);
        }
        return super.getLocalImageBitmap();
    }

    @Override
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        if (imageType == null) {
            if (listener != null) {
                listener.onImageLoadFaile();
            }
        }
        // RES and ASSERT take the same path: both decode imageFileName through the asset reader,
        // and skip the decode entirely when no listener is given.
        if (imageType == LocationType.RES) {
            if (listener != null) {
                Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
                listener.onImageLoadFinish(bitmap);
            }
        } else if (imageType == LocationType.ASSERT) {
            if (listener != null) {
                Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
                listener.onImageLoadFinish(bitmap);
            }
        } else if (imageType == LocationType.CACHE) {
            // Unlike the branches above, this decodes even with a null listener, and a failed
            // decode hands null to onImageLoadFinish.
            Bitmap bitmap = getCacheBitmap(context, getImageFileName(), 1);
            if (listener != null) {
                listener.onImageLoadFinish(bitmap);
            }
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // This is checked before the type, so a missing icon name returns null whatever the icon
        // type is.
        if (getIconFileName() == null) return null;
        if (getIconType() == LocationType.CACHE) {
            return getCacheBitmap(context, getIconFileName(),1);
        } else {
            return super.getIconBitmap();
        }
    }


    /**
     * Opens fileName as a file path and decodes it once. A missing or unreadable file is caught as
     * IOException and gives null, and data BitmapFactory cannot decode also yields null.
     */
    private Bitmap getCacheBitmap(Context context, String fileName, int inSampleSize) {
        try {
            InputStream fs = new FileInputStream(fileName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Every caller passes 1, which decodes at full resolution. ARGB_8888 then costs four
            // bytes per pixel, so for example 1000 by 1000 pixels takes about 4 MB.
            opts.inSampleSize = inSampleSize;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeStream(fs, null, opts);
            fs.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断是否是下载的资源，如果不是就是预设的资源。
     * @return 如果不是预设的就是下载的。
     */
    public boolean isDownloadRes() {
        return isDownloadRes;
    }

    /**
     * 设置是否是下载的资源。
     * @param isDownloadRes 为true的时候就是非预设的，为false就是预设的资源。
     */
    public void setIsDownloadRes(boolean isDownloadRes) {
        this.isDownloadRes = isDownloadRes;
    }

    /**
     * 获取材质的id。
     * @return 材质的id。
     */
    public int getMaterialId() {
        return materialID;
    }

    /**
     * 设置材质的id。
     */
    public void setMaterialId(int materialId) {
        this.materialID = materialId;
    }

    /**
     * 获取这个材质的uri地址。
     */
    public String getContentUriPath() {
        return contentUriPath;
    }

    /**
     * 设置材质的uri路径。
     */
    public void setContentUriPath(String contentUriPath) {
        this.contentUriPath = contentUriPath;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public String getContentDownFilePath() {
        return contentDownFilePath;
    }

    public void setContentDownFilePath(String contentDownFilePath) {
        this.contentDownFilePath = contentDownFilePath;
    }

    public String getContentDirectory() {
        return contentDirectory;
    }

    public void setContentDirectory(String contentDirectory) {
        this.contentDirectory = contentDirectory;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }
}
