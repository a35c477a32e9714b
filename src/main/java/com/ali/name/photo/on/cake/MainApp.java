/*
 * Takes the picture in Utils.bits, passes it to a background-removal library and, when that
 * succeeds, builds three layers sized to the returned bitmap: a blurred copy of the result, a
 * grayscale copy of the source picture and a mosaic of the result. It publishes them through the
 * static fields of Utils and through mainn, then opens Crop_ActivityBG 2.5 seconds later. While
 * the library works, a status text and a native ad are shown. Blurring uses RenderScript's
 * intrinsic blur, or the software stack blur in blurify on older platforms. Utils.bits must hold a
 * bitmap before this activity starts.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvonex.autobackgroundremover.BackgroundRemover;
import com.velvonex.autobackgroundremover.OnBackgroundChangeListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Activity that prepares the background layers; the private static ints are scratch counters that
 * only blurify uses, so they are shared by every call to it.
 */
public class MainApp extends AppCompatActivity {
    /**
     * Blurred copy of the cut-out result, left static so later screens can read it.
     */
    public static Bitmap mainn;
    /**
     * check is set to true by inflateAd; adloaded is not written in this class.
     */
    public static boolean check = false, adloaded = false;
    private static int ginsum;
    private static int pixel;
    private static float[][] mKernel;
    private static int weight;
    private static int columnIndex;
    private static int boutsum, bsum;
    private static int routsum, rsum;
    private static int rinsum;
    private static int gsum;
    private static int rowSum;
    private static int binsum;
    private static int pixelIndex;
    private static int stackIndex;
    private static int goutsum;
    private static int[] stackEntry;
    Bitmap mutableBitmap, mProcessedBitmap, greyprocess, mosacibit;
    Bitmap greybm, mosaicbm;
    TextView txtx;
    private UnifiedNativeAd nativeAd;
    FrameLayout frameLayout;
    private LinearLayout adView;

    FrameLayout fm;
    NativeAdLayout nativeAdLayout;
    NativeAd fbnativads;

    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network it returns false instead of dereferencing null.
     */
    public boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);


        // Hides the status bar while the waiting screen is up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // StrictMode here only logs disk and network access on this thread and leaked SQLite
        // objects; penaltyLog never stops the app.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyLog().build());
        txtx = findViewById(R.id.txtx);
        String autocut = "<font color='#7E00FF'>Auto Cut </font>";
        // Html.fromHtml lets the font tag colour the words inside the message.
        txtx.setText(Html.fromHtml("We Are Working On  " + autocut + "Function"));


        FrameLayout fq = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView nativeAdLayout1 = (NativeAdView) LayoutInflater.from(MainApp.this).inflate(R.layout.google_native1_big_not_fix, null);
        // Loads a native ad into the Admob_Native_Frame_two frame, using the inflated layout as
        // its view; the three callbacks do nothing and return null.
        new NativeAdvancedModelHelper(MainApp.this).loadNativeAdvancedAd(NativeAdsSize.Custom, fq, nativeAdLayout1, true, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        // The cut-out is computed asynchronously; every layer below is built inside onSuccess from
        // the returned bitmap bmp.
        BackgroundRemover.INSTANCE.bitmapForProcessing(Utils.bits, new OnBackgroundChangeListener() {
            @Override
            public void onSuccess(@NonNull Bitmap bmp) {
                Utils.original = bmp;
                mutableBitmap = bmp;
                greybm = bmp;
                mosaicbm = bmp;
                Utils.foregroundbm = bmp;
                // The grayscale layer starts from the source picture rather than the cut-out,
                // scaled without filtering to bmp's size so it lines up with the other layers.
                greybm = Bitmap.createScaledBitmap(
                        Utils.bits,
                        bmp.getWidth(),
                        bmp.getHeight(),
                        false
                );
                Utils.greybitmapmain = greybm;
                // A ratio of 0.06 gives square blocks of 1 / 0.06 ≈ 16.67 pixels; this first
                // mosaic is published at once and replaced further down.
                mosaicbm = mosaicBlur(mosaicbm, 0.06);
                Utils.mosaicbmmain = mosaicbm;
                if (mutableBitmap != null) {
                    // Radius 15 lies inside the 1 to 25 range that ScriptIntrinsicBlur accepts.
                    mutableBitmap = blur(getApplicationContext(), mutableBitmap, 15);
                    mainn = mutableBitmap;
                    greybm = greyblur(greybm);
                    // A second mosaic pass over the already mosaiced bitmap, with the same 0.06
                    // ratio; its result becomes the final Utils.mosaicbmmain.
                    mosaicbm = mosaicBlur(mosaicbm, 0.06);
                    Utils.backgroundbm = bmp;

                    mProcessedBitmap = mutableBitmap;
                    Utils.resetbm = mProcessedBitmap;
                    Utils.foreground = bmp;
                    // Rescales the blurred layer when its size differs, so every published layer
                    // has exactly the cut-out's width and height.
                    if (mutableBitmap.getWidth() != bmp.getWidth() || mutableBitmap.getHeight() != bmp.getHeight()) {
                        mutableBitmap = Bitmap.createScaledBitmap(
                                mutableBitmap,
                                bmp.getWidth(),
                                bmp.getHeight(),
                                false
                        );
                    }
                    Utils.backgroundbm = bmp;

                    Utils.mainbm = mutableBitmap;
                    if (greybm.getWidth() != bmp.getWidth() || greybm.getHeight() != bmp.getHeight()) {
                        greybm = Bitmap.createScaledBitmap(
                                greybm,
                                bmp.getWidth(),
                                bmp.getHeight(),
                                false
                        );
                    }
                    Utils.backgroundbm = bmp;

                    greyprocess = greybm;
                    Utils.greybitmapmain = greyprocess;
                    if (mosaicbm.getWidth() != bmp.getWidth() || mosaicbm.getHeight() != bmp.getHeight()) {
                        mosaicbm = Bitmap.createScaledBitmap(
                                mosaicbm,
                                bmp.getWidth(),
                                bmp.getHeight(),
                                false
                        );
                    }

                    Utils.backgroundbm = bmp;

                    mosacibit = mosaicbm;
                    Utils.mosaicbmmain = mosacibit;
                    Utils.backgroundbm = bmp;
                    Utils.foregroundbm = bmp;




                    // After 2.5 seconds on the main thread, the crop screen opens and this
                    // activity finishes, so Back does not return to the waiting screen.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left this screen meanwhile; then nothing opens.
                            if (isFinishing() || isDestroyed()) return;
                            Intent intent = new Intent(getApplicationContext(), Crop_ActivityBG.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 2500);

                }

            }

            @Override
            public void onFailed(@NonNull Exception exception) {
                // On failure only a toast appears; the activity stays open and no layers are
                // published.
                Toast.makeText(MainApp.this, "Error occure please select new image", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Binds a Facebook native ad into native_ad_container. The earlier view registration is
     * dropped first, then the layout, the AdChoices view and the text fields are filled. Only the
     * title and the call-to-action button are registered as clickable, with the media and icon
     * views passed separately.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MainApp.this);
        check = true;
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainApp.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> natives = new ArrayList<>();
        natives.add(nativeAdTitle);
        natives.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, natives);
    }


    /**
     * Copies the input to a mutable ARGB_8888 bitmap, because the U8_4 allocation expects 8-bit
     * RGBA pixels. The output bitmap has the same size. Below API 17 it falls back to blurify,
     * which returns null when the radius is below 1.
     */
    public Bitmap blur(Context context, Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Bitmap bmp = Bitmap.createBitmap(bitmap);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return blurify(bitmap, radius);
        }


        //Instantiate a new Render Script
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

//Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // The input and output allocations wrap the two bitmaps; the blur reads from allIn and
        // writes into allOut.
        Allocation allOut = Allocation.createFromBitmap(rs, bmp);

//Set the radius of the blur
        blurScript.setRadius(radius);

//Perform the Renderscript
        blurScript.setInput(allIn);
        // Runs the blur once for every output pixel; the result stays in allOut until it is copied
        // back.
        blurScript.forEach(allOut);

//Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(bmp);
        // The allocations, the script and the context are destroyed only after copyTo, because the
        // pixels live in allOut until then.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return bmp;
    }


    // Software stack blur, used when ScriptIntrinsicBlur is unavailable
    public static Bitmap blurify(Bitmap bmp, int radi) {
        // Works on a mutable copy, so the caller's bitmap is never changed.
        Bitmap bitmap = bmp.copy(bmp.getConfig(), true);
        // A radius below 1 returns null rather than a bitmap, so callers must check the result.
        if (radi < 1) {
            return (null);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];

        new StringBuilder().append(w).append(" ").append(h).append(" ").append(pix.length);
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window length, 2·radi+1; for radi 15 it is 31.
        int div = radi + radi + 1;
        int r[] = new int[wh];
        int g[] = new int[wh];
        int b[] = new int[wh];

        int vmin[] = new int[Math.max(w, h)];
        // divsum = (radi+1)², the total of the triangular weights. For radi 15 that is 256, and dv
        // maps any weighted sum up to 255·256 straight to its average by integer division.
        int divsum = (div + 1) >> 1;
        divsum = divsum * divsum;
        int dv[] = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }
        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radi + 1;
        int yi = 0;
        int yw = 0;
        // Horizontal pass: each row is blurred into the separate r, g and b arrays, with columns
        // past either edge clamped to the first or last pixel.
        for (int y = 0; y < h; y++) {
            int rout, gout, bout, rsum, gsum, bsum, rinsum, ginsum, binsum;
            rout = gout = bout = rsum = gsum = bsum = rinsum = ginsum = binsum = 0;
            for (int i = -radi; i <= radi; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radi];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                // Weights rise linearly from 1 at the window edge to radi+1 at the centre.
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // rinsum collects the right half of the window, which enters the sum, and rout the
                // left half plus the centre, which leaves it; this split lets the sum slide in
                // constant time.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    rout += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
            }
            stackpointer = radi;

            // Each step writes the average, removes the outgoing half, and replaces the oldest
            // stack slot with the pixel radi+1 ahead. It then adds the incoming half and moves the
            // new centre from the in-sum to the out-sum, so the cost does not grow with the
            // radius.
            for (rowSum = 0; rowSum < w; rowSum++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= rout;
                gsum -= gout;
                bsum -= bout;
                stackstart = stackpointer - radi + div;
                stackEntry = stack[stackstart % div];
                rout -= stackEntry[0];
                gout -= stackEntry[1];
                bout -= stackEntry[2];
                if (y == 0) {
                    // The clamped look-ahead columns are the same for every row, so they are
                    // computed during row 0 and reused.
                    vmin[rowSum] = Math.min(rowSum + radi + 1, wm);
                }
                pixel = pix[yw + vmin[rowSum]];
                stackEntry[0] = (pixel & 0xff0000) >> 16;
                stackEntry[1] = (pixel & 0x00ff00) >> 8;
                stackEntry[2] = pixel & 0x0000ff;
                rinsum += stackEntry[0];
                ginsum += stackEntry[1];
                binsum += stackEntry[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                stackEntry = stack[(stackpointer) % div];
                rout += stackEntry[0];
                gout += stackEntry[1];
                bout += stackEntry[2];
                rinsum -= stackEntry[0];
                ginsum -= stackEntry[1];
                binsum -= stackEntry[2];
                ++yi;
            }
            yw += w;
        }
        // Vertical pass: reads the horizontally blurred channels column by column and writes the
        // final colours back into pix.
        for (columnIndex = 0; columnIndex < w; columnIndex++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            int yp = -radi * w;
            for (stackIndex = -radi; stackIndex <= radi; stackIndex++) {
                // Negative yp values, rows above the top, clamp to row 0.
                yi = Math.max(0, yp) + columnIndex;
                pixelIndex = yi;
                stackEntry = stack[stackIndex + radi];

                stackEntry[0] = r[yi];
                stackEntry[1] = g[yi];
                stackEntry[2] = b[yi];
                rbs = r1 - Math.abs(stackIndex);
                weight = rbs;
                rsum += r[pixelIndex] * rbs;
                gsum += g[pixelIndex] * rbs;
                bsum += b[pixelIndex] * rbs;
                if (stackIndex > 0) {
                    rinsum += stackEntry[0];
                    ginsum += stackEntry[1];
                    binsum += stackEntry[2];
                } else {
                    routsum += stackEntry[0];
                    goutsum += stackEntry[1];
                    boutsum += stackEntry[2];
                }
                // yp stops advancing at the last row. For example, with h = 10 and radi = 15,
                // every tap from row 9 onward rereads row 9.
                if (stackIndex < hm) {
                    yp += w;
                }
            }
            stackIndex = columnIndex;
            pixelIndex = 0;
            stackpointer = radi;
            for (pixelIndex = 0; pixelIndex < h; pixelIndex++) {
                // The alpha byte is taken from the original pixel, so transparency survives the
                // blur.
                pix[stackIndex] = (pix[stackIndex] & 0xff000000) | (dv[rsum] << 16)
                        | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackstart = stackpointer - radi + div;
                stackEntry = stack[stackstart % div];
                routsum -= stackEntry[0];
                goutsum -= stackEntry[1];
                boutsum -= stackEntry[2];
                if (columnIndex == 0) {
                    // Here vmin stores row offsets (look-ahead row × w), clamped to the last row
                    // and computed only in the first column.
                    vmin[pixelIndex] = Math.min(pixelIndex + r1, hm) * w;
                }
                pixel = vmin[pixelIndex] + columnIndex;
                stackEntry[0] = r[pixel];
                stackEntry[1] = g[pixel];
                stackEntry[2] = b[pixel];
                rinsum += stackEntry[0];
                ginsum += stackEntry[1];
                binsum += stackEntry[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                stackEntry = stack[stackpointer];
                routsum += stackEntry[0];
                goutsum += stackEntry[1];
                boutsum += stackEntry[2];
                rinsum -= stackEntry[0];
                ginsum -= stackEntry[1];
                binsum -= stackEntry[2];
                stackIndex += w;
            }

        }
        // Writes the blurred pixels into the copy and returns it.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return (bitmap);
    }


    /**
     * Fills square blocks with the colour sampled at each block's centre. dim is the block side,
     * 1/ratio, and a ratio of 0 makes one block span the whole width. If a centre falls outside
     * the image, the image's middle pixel is used; for example, a width of 1005 at ratio 0.06
     * gives a 61st block column whose centre x is 1008.
     */
    public static Bitmap mosaicBlur(Bitmap input, double ratio) {
        int input_w = input.getWidth();
        int input_h = input.getHeight();

        Bitmap output = Bitmap.createBitmap(input_w, input_h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        // With ratio 0, canvasWidth becomes 1 and canvasHeight becomes h/w, so the blocks are
        // input_w pixels square.
        double dim = ratio == 0 ? input_w : 1d / ratio;

        double canvasWidth = input_w / dim;
        double canvasHeight = input_h / dim;

        for (int y = 0; y < canvasHeight; y++) {
            for (int x = 0; x < canvasWidth; x++) {

                int px = (int) (dim * (x + 0.5));
                int py = (int) (dim * (y + 0.5));

                int color
                        = px >= input_w || py >= input_h
                        ? input.getPixel(input_w / 2, input_h / 2)
                        : input.getPixel(px, py);

                paint.setColor(color);
                // Block edges come from multiplying before truncating, so the fractional block
                // size (about 16.67 for 0.06) does not build up gaps between neighbouring blocks.
                int left = (int) (x * dim);
                int top = (int) (y * dim);
                int right = (int) (dim * (x + 1));
                int bottom = (int) (dim * (y + 1));
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
        // Detaches the output from the canvas before it is returned.
        canvas.setBitmap(null);
        return output;
    }

    /**
     * Draws the input through a colour matrix with saturation 0 into a new ARGB_8888 bitmap of the
     * same size, so the result is a grayscale copy without any blurring.
     */
    public Bitmap greyblur(Bitmap bitmap1) {

        Bitmap bitmapgrey = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapgrey);

        final Paint paint = new Paint();

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap1, 0f, 0f, paint);

        return bitmapgrey;
    }

}
