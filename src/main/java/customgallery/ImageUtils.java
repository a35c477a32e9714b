/*
 * Static helpers for loading, downscaling, sizing and watermarking bitmaps, plus a network check.
 * Loading goes from getRealPathFromURI to resampleImage, which decodes in two passes. The first
 * pass reads bounds only; the second uses a sample factor from getClosestResampleSize, followed by
 * a matrix scale from getResampling and an Exif rotation. getWatermarkBitmap builds a badge of the
 * app name and launcher icon, sizing its text through getOptimumTextSize, binarySearch and
 * onTestSize. mergelogo places a logo in the bottom-right corner of another bitmap, and
 * resizeBitmap and getResizeDim share the same fit-inside-a-box arithmetic.
 */
package customgallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.ali.name.photo.on.cake.R;

import java.io.FileDescriptor;
import java.io.IOException;

public class ImageUtils {

    /**
     * Private constructor; only the static members are used.
     */
    private ImageUtils() {
    }

    /**
     * Caps the long side at 1200 pixels. If the path lookup or decoding throws, including the null
     * pointer when decodeFile cannot read the path, it falls back to MediaStore's full-size bitmap
     * for the same URI, with no downscaling or rotation.
     */
    public static Bitmap getResampleImageBitmap(Uri uri, Context mContext) throws IOException {
        int maxWidth = 1200;
        String filePath = getRealPathFromURI(uri, mContext);

        try {
            return resampleImage(filePath, maxWidth);
        } catch (Exception e) {
            e.printStackTrace();
            ContentResolver mContentResolver = mContext.getContentResolver();
            return MediaStore.Images.Media.getBitmap(mContentResolver, uri);
        }
    }

    public static Bitmap resampleImage(String path, int maxWidth) throws Exception {

        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, boundsOptions);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize =
                getClosestResampleSize(boundsOptions.outWidth, boundsOptions.outHeight, maxWidth);

        Bitmap original = BitmapFactory.decodeFile(path, decodeOptions);

        Matrix matrix = new Matrix();

        // The sample factor only brings the decode near the limit, so any remaining overshoot is
        // removed by scaling. For example, a 4000 by 3000 photo with maxWidth 1200 gets factor 3
        // from getClosestResampleSize, and if the decoded bitmap is still over 1200 the matrix
        // maps it to 1200 by 900.
        if (original.getWidth() > maxWidth || original.getHeight() > maxWidth) {
            BitmapFactory.Options resample = getResampling(original.getWidth(),
                    original.getHeight(), maxWidth);
            matrix.postScale((float) resample.outWidth / (float) original.getWidth(),
                    (float) resample.outHeight / (float) original.getHeight());
        }

        // Build.VERSION.SDK holds the API level as a string, so it is parsed before comparing.
        if (new Integer(Build.VERSION.SDK).intValue() > 4) {
            int rotation = ExifUtils.getExifRotation(path);
            if (rotation != 0)
                matrix.postRotate(rotation);
        }

        // createBitmap applies the combined scale and rotation in one pass with filtering on.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Takes the scale ratio from the width when the width is at least the height, otherwise from
     * the height, so the long side becomes maxWidth. Rounding adds 0.5 before truncating: 3000 by
     * 4000 with 1200 gives ratio 0.3 and a result of 900 by 1200.
     */
    private static BitmapFactory.Options getResampling(int cameraWidth, int cameraHeight, int maxWidth) {
        float scaleRatio;
        BitmapFactory.Options scaledSize = new BitmapFactory.Options();
        if (cameraWidth > cameraHeight || cameraHeight <= cameraWidth) {
            scaleRatio = (float) maxWidth / (float) cameraWidth;
        } else {
            scaleRatio = (float) maxWidth / (float) cameraHeight;
        }
        scaledSize.outWidth = (int) (cameraWidth * scaleRatio + 0.5f);
        scaledSize.outHeight = (int) (cameraHeight * scaleRatio + 0.5f);

        return scaledSize;
    }

    /**
     * Returns the largest whole factor whose product with maxScale stays at or below the long
     * side, and never less than 1. For a long side of 4000 and maxScale 1200, the loop stops at 4
     * because 4800 exceeds 4000, steps back and returns 3. For a long side of 800 it steps back to
     * 0, and the final check returns 1.
     */
    private static int getClosestResampleSize(int cameraWidth, int cameraHeight, int maxScale) {
        int max = Math.max(cameraWidth, cameraHeight);

        int resample = 1;
        for (resample = 1; resample < Integer.MAX_VALUE; resample++) {
            if (resample * maxScale > max) {
                resample--;
                break;
            }
        }

        if (resample > 0) {
            return resample;
        }
        return 1;
    }

    /**
     * Returns options holding only the image bounds, with no bitmap decoded.
     */
    public static BitmapFactory.Options getBitmapDims(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return options;
    }

    /**
     * Decodes the URI's image, downsampled by the factor for the larger of maxWidth and maxHeight.
     * Any Exception or Error, including running out of memory, is printed and yields null.
     * try-with-resources closes the descriptor on every path.
     */
    public static Bitmap checkIsImageValid(Context mContext, Uri uri, float maxWidth, float maxHeight) {
        try (ParcelFileDescriptor parcelFileDescriptor =
                     mContext.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, boundsOptions);

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            float maxVal = maxWidth > maxHeight ? maxWidth : maxHeight;
            decodeOptions.inSampleSize =
                    getClosestResampleSize(boundsOptions.outWidth,
                            boundsOptions.outHeight, (int) maxVal);

            return BitmapFactory.decodeFileDescriptor(fileDescriptor,
                    null, decodeOptions);

        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a new bitmap with the background's size and config, with the logo drawn over its
     * bottom-right corner.
     */
    public static Bitmap mergelogo(Context mContext, Bitmap bmOverlay, Bitmap logo) {
        Bitmap bmp = Bitmap.createBitmap(bmOverlay.getWidth(), bmOverlay.getHeight(),
                bmOverlay.getConfig());

        float bgWidth = bmOverlay.getWidth();
        float bgHeight = bmOverlay.getHeight();
        float logoImgWidth = logo.getWidth();
        float logoImgHeight = logo.getHeight();
        float logoImageRatio = logoImgWidth / logoImgHeight;
        float logoImageRatioOpp = logoImgHeight / logoImgWidth;

        // Only one clamp applies. A logo wider than the background shrinks to the background
        // width, keeping its aspect; otherwise a taller logo shrinks to the background height. A
        // 1200 by 300 logo on a 1000 by 800 background becomes 1000 by 250.
        if (logoImgWidth > bgWidth) {
            logoImgWidth = bgWidth;
            logoImgHeight = logoImgWidth * logoImageRatioOpp;

            logo = Bitmap.createScaledBitmap(logo, (int) logoImgWidth,
                    (int) logoImgHeight, false);
        } else if (logoImgHeight > bgHeight) {
            logoImgHeight = bgHeight;
            logoImgWidth = logoImgHeight * logoImageRatio;

            logo = Bitmap.createScaledBitmap(logo, (int) logoImgWidth,
                    (int) logoImgHeight, false);
        }

        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bmOverlay, 0, 0, null);
        // The logo is inset from the right and bottom edges by the pir_watermark_margin dimension,
        // in pixels.
        canvas.drawBitmap(logo,
                bmOverlay.getWidth() - logo.getWidth() - mContext.getResources().getDimension(R.dimen.pir_watermark_margin),
                bmOverlay.getHeight() - logo.getHeight() - mContext.getResources().getDimension(R.dimen.pir_watermark_margin), null);

        return bmp;
    }

    /**
     * Looks up the MediaStore DATA column for the URI. A null cursor returns the URI's path, and
     * any exception while querying or reading returns the whole URI string instead.
     */
    public static String getRealPathFromURI(Uri contentUri, Context mContext) {
        try {
            Cursor cursor = mContext.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return contentUri.toString();
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkAvailable(Activity mActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Scales to dstWidth keeping the aspect ratio, unless the resulting height exceeds dstHeight,
     * in which case it scales to dstHeight. A 2000 by 1000 image into 800 by 600 gives 800 by 400;
     * a 1000 by 2000 image gives 300 by 600. A null image returns null, and a failure returns the
     * input unchanged.
     */
    public static Bitmap resizeBitmap(Bitmap image, int dstWidth, int dstHeight) {

        if (image == null)
            return null;

        try {
            float width = image.getWidth();
            float height = image.getHeight();
            float ratio = (float) image.getWidth() / (float) image.getHeight();
            float newWidth = dstWidth;
            float newHeight = newWidth / ratio;
            float maxHeight = dstHeight;
            float scaledWidth = ratio * maxHeight;

            if (!(newHeight > maxHeight)) {
                return Bitmap.createScaledBitmap(image, (int) newWidth, (int) newHeight, false);
            }
            if (scaledWidth <= newWidth) {
                return Bitmap.createScaledBitmap(image, (int) scaledWidth, (int) maxHeight, false);
            }
            return Bitmap.createScaledBitmap(image, (int) width, (int) height, false);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Builds a watermark badge one third as wide as the image, with a height of one fifth of that
     * width. For imgWidth 1500 the badge is 500 wide, size is 100 and the text area is 400 by 100.
     * The icon occupies the left square of side size, and the text starts to its right.
     */
    public static Bitmap getWatermarkBitmap(Context mContext, int imgWidth, float density) {

        /**********Logo ************/
        int width = imgWidth / 3;// width 1/3 of actual image
        int size = (int) (width * 0.20f);
        final Rect aImgLogo = new Rect(0, 0, width - size, size);
        final String aWMText = mContext.getResources().getString(com.onesignal.R.string.app_name);

//Text Paint
        final TextPaint aTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        aTextPaint.density = mContext.getResources().getDisplayMetrics().density;

        // RectF takes the width and height as its right and bottom, which holds only because the
        // rect starts at 0,0.
        int textSize = getOptimumTextSize(2, 1000, aWMText, new RectF(aImgLogo.left, aImgLogo.top, aImgLogo.width(), aImgLogo.height()), aTextPaint);

        aTextPaint.setTextSize(textSize);
        aTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        aTextPaint.setShadowLayer(0, 0, 0, Color.BLACK);

        //Text Layout
        final StaticLayout aWMTextLayout = new StaticLayout(aWMText, aTextPaint, aImgLogo.width(),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        // Each dimension resource is multiplied by the passed density before rounding to pixels.
        int margin5dp = Math.round(mContext.getResources().getDimension(R.dimen.margin5dp) * density);
        int margin3dp = Math.round(mContext.getResources().getDimension(R.dimen.margin3dp) * density);
        int margin1dp = Math.round(mContext.getResources().getDimension(R.dimen.margin1dp) * density);

        // Icon Bitmap
        final Bitmap aLogoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        // A square icon shrunk by margin5dp, so that when drawn at half that margin it sits
        // centred in the size by size square.
        final Bitmap aLogoBitmapNew = Bitmap.createScaledBitmap(aLogoBitmap, (size - margin5dp), (size - margin5dp), true);

        try {
            // One extra margin1dp in each direction leaves room for the border stroke.
            final Bitmap aWm = Bitmap.createBitmap(width + margin1dp,
                    aImgLogo.height() + margin1dp, Bitmap.Config.ARGB_8888
            );
            final Canvas aCan = new Canvas(aWm);

            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
            mPaint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, aWm.getWidth(), aWm.getHeight());
            // The black rounded rect is filled first, then the same shape is stroked in white so
            // the border draws over the fill.
            aCan.drawRoundRect(rectF, margin3dp, margin3dp, mPaint);

// set Border
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(margin1dp);
            aCan.drawRoundRect(rectF, margin3dp, margin3dp, mPaint);
// set text
            aCan.save();
            int left = size;
            // Centres the text block vertically in the logo rect and shifts it right past the icon
            // square.
            int top = (aImgLogo.height() - aWMTextLayout.getHeight()) / 2;
            aCan.translate(aImgLogo.left + left, top);
            aWMTextLayout.draw(aCan);
            aCan.restore();

// Draw Logo
            aCan.drawBitmap(aLogoBitmapNew, (margin5dp / 2), (margin5dp / 2), null);

            // Only the scaled icon copy is recycled; the returned badge is left to the caller.
            aLogoBitmapNew.recycle();

            return aWm;
        } catch (Error e) {
            e.printStackTrace();
            throw e;
        }
    }

    //---------------------- Optimating the text for Watermark ------------------
    private static int getOptimumTextSize(int minTextSize, int maxTextSize, String text, RectF targetRect, TextPaint textPaint) {
        return binarySearch(minTextSize, maxTextSize, text, targetRect, textPaint);
    }

    /**
     * Searches sizes from start to end - 1 using onTestSize, which returns -1 when the text fits
     * and 1 when it does not. On a fit it records the current lower bound and moves up; on a miss
     * it moves the upper bound below mid and records that. onTestSize never returns 0, so the loop
     * runs until lo passes hi, and lastBest is returned.
     */
    private static int binarySearch(int start, int end, String text, RectF targetRect, TextPaint aTextPaint) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid = 0;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = onTestSize(mid, text, targetRect, aTextPaint);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;
    }

    /**
     * Lays the text out at the target width with the suggested size, and counts a break inside a
     * word as not fitting. Otherwise the widest line and the total height form a rect at 0,0,
     * which must lie inside targetRect to fit.
     */
    private static int onTestSize(int suggestedSize, String text, RectF targetRect, TextPaint aTextPaint) {
        aTextPaint.setTextSize(suggestedSize);
        RectF mTextRect = new RectF();
        StaticLayout layout = new StaticLayout(text, aTextPaint, (int) targetRect.width(),
                Layout.Alignment.ALIGN_CENTER, 1f, 0.0f, true);
        mTextRect.bottom = layout.getHeight();
        int maxWidth = -1;
        final int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int end = layout.getLineEnd(i);
            // Skipped on the last line, whose end is the text length, so charAt(end) stays in
            // range.
            if (i < lineCount - 1
                    && end > 0
                    && !isValidWordWrap(text.charAt(end - 1), text.charAt(end))) {
                return 1;
            }
            if (maxWidth < (layout.getLineRight(i) - layout.getLineLeft(i))) {
                maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
            }
        }
        mTextRect.right = maxWidth;
        mTextRect.offsetTo(0, 0);
        return targetRect.contains(mTextRect) ? -1 : 1;
    }

    /**
     * Only the character before the break is checked: a break is accepted after a space or a
     * hyphen.
     */
    private static boolean isValidWordWrap(char before, char after) {
        return before == ' ' || before == '-';
    }

    /**
     * Same arithmetic as resizeBitmap, but returns the target size without scaling. 2000 by 1000
     * into 800 by 600 gives 800 and 400, truncated to whole numbers.
     */
    public static float[] getResizeDim(float width, float height, int dstWidth, int dstHeight) {
        float newWidth = dstWidth;
        float maxHeight = dstHeight;
        float ratio = width / height;
        float newHeight = newWidth / ratio;
        float scaledWidth = ratio * maxHeight;
        if (!(newHeight > maxHeight)) {
            return new float[]{(int) newWidth, (int) newHeight};
        }
        return new float[]{(int) (scaledWidth <= newWidth ? (int) scaledWidth : newWidth), (int) maxHeight};
    }
}
