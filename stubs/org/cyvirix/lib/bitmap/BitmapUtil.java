// Small working replacement for org.cyvirix.lib's BitmapUtil, which no registry here serves: only the member this app calls.
package org.cyvirix.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /** Decodes an asset; null when it is missing or not an image. */
    public static Bitmap getImageFromAssetsFile(Resources resources, String fileName) {
        if (resources == null || fileName == null) {
            return null;
        }
        try {
            InputStream in = resources.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
