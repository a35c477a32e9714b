/*
 * Helpers for mask images: finding the box around a bitmap's visible pixels, writing a bitmap to a
 * PNG file, building a cache path from a mask id, and converting bitmaps to and from Base64 text.
 * findContentBounds works on an ARGB copy of the pixels and samples every other row and column.
 * getMaskFilePath joins getMaskCacheDir, which ends with a separator, to getMaskFileName. The
 * methods share no state.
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

public class MaskBitmapHelper {

    /**
     * 查找位图中内容的边界框
     */
    public static Rect findContentBounds(Bitmap bmp) {
        // A null or recycled bitmap gives an empty rect, the same result as a fully transparent
        // one.
        if (bmp == null || bmp.isRecycled()) {
            return new Rect(0, 0, 0, 0);
        }

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        // Copies every pixel as an ARGB int, row-major with stride width, so pixel (x, y) is
        // pixels[y * width + x] and (p >> 24) & 0xFF is its alpha.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int lastRow = height - 1;
        int lastColumn = width - 1;

        // A sample counts as content only when its alpha exceeds 30, so pixels at 30 or below are
        // treated as background.
        int threshold = 30; // 非透明阈值

        // 从上往下隔行扫描，找到第一行非透明像素
        int minY = 0;
        boolean found = false;
        // Every scan steps by 2 in both directions, so a one-pixel feature on a skipped row or
        // column may go unseen; the padding below partly covers that gap.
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
        // Starts at lastRow and steps by 2, so it samples only rows of lastRow's parity; if none
        // of them matches, maxY keeps its default of lastRow.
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
        // Likewise samples only columns of lastColumn's parity, and leaves maxX at lastColumn if
        // none match.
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
        // Worked case for a 100x100 bitmap with content in x 20..40, y 30..50: the scans find minY
        // 30, maxY 49, minX 20, maxX 39. Padding gives 15, 25, 44, 54, and the returned rect is
        // (15, 25, 45, 55). The clamps keep each edge inside the bitmap.
        minX = Math.max(0, minX - padding);
        minY = Math.max(0, minY - padding);
        maxX = Math.min(lastColumn, maxX + padding);
        maxY = Math.min(lastRow, maxY + padding);

        // Rect's right and bottom are exclusive, one past the last column and row kept.
        return new Rect(minX, minY, maxX + 1, maxY + 1);
    }


    /**
     * 保存遮罩位图到文件
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // Any existing file is deleted first, then replaced with a lossless PNG. Parent folders
        // are not created, so a missing folder surfaces as FileNotFoundException and a false
        // result.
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
        // Path under the public Pictures folder, named after the app_name string resource, with a
        // trailing separator so a file name can be appended directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + context.getString(R.string.app_name) + File.separator + "Cache" + File.separator;
    }

    public static final String getMaskFileName(String maskId) {
        // String.hashCode can be negative, and a leading minus is replaced by 'n', so hash 123
        // gives Mask_123.data and hash -123 gives Mask_n123.data. Different ids with the same hash
        // map to the same file.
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
            // Lossless PNG keeps the alpha channel, and the whole image is buffered in memory
            // before it is encoded to text.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static final Bitmap decodeBitmapFromBase64(String encoded) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught here, and bytes
            // that are not an image make decodeByteArray return null, so callers get null either
            // way.
            byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
