/*
 * Loads bitmaps from app assets or file paths, and round-trips PNG copies through a hidden
 * temporary folder on external storage. Every method is static and reports failure by returning
 * null rather than throwing. saveTempBitmap and loadTempBitmap build the same path from getTempDir
 * plus a name, so a bitmap saved under one name is read back under that name.
 */
package zaltefen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Abstraction on top of file storage that deals with Bitmaps from different
 * sources.
 *
 */
public class BitmapStorage {

    /**
     * Returns null when the asset cannot be opened, and BitmapFactory also yields null for data it
     * cannot decode. The stream is closed afterwards whether or not decoding worked.
     */
    public static Bitmap loadAssetBitmap(Resources resources, String storagePath) {
        Bitmap returnBmp;
        InputStream is = null;
        try {
            is = resources.getAssets().open(storagePath);
            returnBmp = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            returnBmp = null;
        }

        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            // Nothing to do here
        }

        return returnBmp;
    }

    /**
     * Decodes and closes only when the stream opened, so a missing file gives null without any
     * decode attempt.
     */
    public static Bitmap loadFileBitmap(Context context, String storagePath) {
        Bitmap returnBmp = null;
        InputStream is = BitmapStorage.openFileStream(context, storagePath);

        if (is != null) {
            returnBmp = BitmapFactory.decodeStream(is);

            try {
                is.close();
            } catch (IOException e) {
                // Nothing to do here
            } // end try
        }// end if

        return returnBmp;
    }

    /**
     * A path that does not exist or cannot be read ends in an IOException here, so callers get
     * null and must check it before reading.
     */
    public static InputStream openFileStream(Context context, String storagePath) {
        InputStream openFileStream = null;

        try {
            openFileStream = new FileInputStream(new File(storagePath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return openFileStream;
    }

    /**
     * Writes a lossless PNG, for which the quality argument has no effect. Returns the absolute
     * path written, or null if any step throws, including for a null bitmap.
     */
    public static String saveTempBitmap(String name, Bitmap bitmap) {
        FileOutputStream fos = null;
        String fullName;
        try {
            String tmpDir = getTempDir();
            fullName = tmpDir + "/" + name;
            fos = new FileOutputStream(fullName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            fullName = null;
        }
        return fullName;
    }

    public static Bitmap loadTempBitmap(String name) {
        Bitmap tmpBmp = null;
        String fullName = getTempDir() + "/" + name;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decode at the stored pixel size, without scaling for screen density.
        options.inScaled = false;

        try {
            tmpBmp = BitmapFactory.decodeFile(fullName, options);
        } catch (Exception e) {
            tmpBmp = null;
            e.printStackTrace();
        }

        return tmpBmp;
    }

    /**
     * Called on every save and load, so the folder is created on first use and its absolute path
     * is returned.
     */
    public static String getTempDir() {
        File tmpDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        return tmpDir.getAbsolutePath();
    }
}
