/*
 * Static helpers for mask images: content bounds from sampled alpha, PNG file writes, a cache path
 * derived from a mask id's hash, and Base64 conversion. The bounds rect returned here holds the
 * last padded column and row themselves in right and bottom, not one past them. Each call works
 * only on its arguments, and nothing is kept between calls.
 */
package zaltefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Base64;

import com.ali.name.photo.on.cake.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MaskBitmapUtils {

    public static Rect findContentBounds(Bitmap bmp) {
        // The empty rect (0, 0, 0, 0) signals no content, for a null, recycled or fully
        // transparent bitmap alike.
        if (bmp == null || bmp.isRecycled()) {
            return new Rect(0, 0, 0, 0);
        }

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        // pixels holds one ARGB int per pixel, row by row, so index y * width + x addresses (x,
        // y); the shift by 24 and the mask extract alpha.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int lastRow = height - 1;
        int lastColumn = width - 1;

        // Alpha must be strictly above 30 out of 255 for a sample to count.
        int threshold = 30; // 非透明阈值

        // 从上往下隔行扫描，找到第一行非透明像素
        int minY = 0;
        boolean found = false;
        // Each scan steps by 2 in both directions, so only about a quarter of the pixels are read
        // and a thin stroke lying on skipped lines can be missed.
        for (int y = 0; y < height; y += 2) {
            for (int x = 0; x < width; x += 2) {
                if (((pixels[y * width + x] >> 24) & 0xFF) > threshold) {
                    minY = y;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // 如果没有找到任何非透明像素
        if (!found) {
            return new Rect(0, 0, 0, 0);
        }

        // 从下往上扫描
        int maxY = lastRow;
        found = false;
        // maxY stays at lastRow when no sampled row from the bottom matches. This can happen when
        // lastRow is odd, because the top scan read only even rows.
        for (int y = lastRow; y >= 0; y -= 2) {
            for (int x = 0; x < width; x += 2) {
                if (((pixels[y * width + x] >> 24) & 0xFF) > threshold) {
                    maxY = y;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // 从左往右扫描
        int minX = 0;
        found = false;
        for (int x = 0; x < width; x += 2) {
            for (int y = 0; y < height; y += 2) {
                if (((pixels[y * width + x] >> 24) & 0xFF) > threshold) {
                    minX = x;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        if (!found) {
            return new Rect(0, 0, 0, 0);
        }

        // 从右往左扫描
        int maxX = lastColumn;
        found = false;
        // maxX falls back to lastColumn in the same way when no sampled column from the right
        // matches.
        for (int x = lastColumn; x >= 0; x -= 2) {
            for (int y = 0; y < height; y += 2) {
                if (((pixels[y * width + x] >> 24) & 0xFF) > threshold) {
                    maxX = x;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // 扩展边界以包含边缘区域（防止裁剪过紧）
        int padding = 5;
        // For a 60x40 bitmap whose samples first match at minX 10, maxX 49, minY 8, maxY 31, the
        // padded values are 5, 54, 3, 36, and the rect is (5, 3, 54, 36), whose width() reports
        // 49.
        minX = Math.max(0, minX - padding);
        minY = Math.max(0, minY - padding);
        maxX = Math.min(lastColumn, maxX + padding);
        maxY = Math.min(lastRow, maxY + padding);

        return new Rect(minX, minY, maxX, maxY);
    }


    /**
     * 保存遮罩位图到文件
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // Overwrites by deleting first. Returns false on any IO failure, including a missing
        // parent folder, which this method does not create.
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static final String getMaskCacheDir(Context context) {
        // Built fresh on each call from the public Pictures folder and the app_name string
        // resource, and ends in a separator.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + context.getString(R.string.app_name) + File.separator + "Cache" + File.separator;
    }

    public static final String getMaskFileName(String maskId) {
        // Negative hashes lose their minus sign to an 'n' marker, so -42 becomes Mask_n42.data and
        // 42 becomes Mask_42.data, keeping the two distinct. Equal hashes from different ids share
        // a file.
        int hashCode = maskId.hashCode();
        String prefixName = "Mask_";
        if (hashCode >= 0 ) {
            prefixName += hashCode;
        } else {
            String hashText = "";
           hashText+=hashCode;
            String digits = hashText.substring(1);
            prefixName+="n"+digits;
        }
        return prefixName + ".data";
    }

    public static final String getMaskFilePath(Context context, String maskId) {
        String cacheDir = getMaskCacheDir(context);
        return cacheDir+getMaskFileName(maskId);
    }

    public static final String encodeBitmapToBase64(Bitmap bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality argument does not affect PNG output, and the whole image is buffered in
            // memory before encoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static final Bitmap decodeBitmapFromBase64(String encoded) {
        Bitmap bitmap;
        try {
            // Invalid Base64 is caught, and undecodable bytes come back null from BitmapFactory,
            // so the result is null on either failure.
            byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch(Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
