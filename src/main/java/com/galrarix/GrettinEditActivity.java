/*
 * Runs a greeting-card editor: a card background loaded off the main thread into photoimage, a
 * photo on btnimage moved by a touch-driven matrix, and DragTextView text items and StickerView
 * stickers stacked inside flEditer. Tool buttons swap which settings panel shows, and sliders, the
 * font list and the color list act on the selected text held in selectview_text. Shared text
 * defaults live in static UtilsSticker fields that the text-entry screen reads and writes. Child
 * screens are started with request codes, and onActivityResult adds text, adds stickers or reloads
 * the background depending on the code. Saving copies flEditer's drawing cache into Utils.b,
 * writes it to the public Downloads folder through the Save task, then opens SavenewActivity.
 */
package com.galrarix;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.name.photo.on.cake.AllInterAdsClass;
import com.ali.name.photo.on.cake.HomeActivity;
import com.ali.name.photo.on.cake.HorizontalListView;
import com.ali.name.photo.on.cake.ImagePickerActivityold;
import com.ali.name.photo.on.cake.My_Dimention_Model;
import com.ali.name.photo.on.cake.NewTextActivity;
import com.ali.name.photo.on.cake.OnlinePosterTabActivity;
import com.ali.name.photo.on.cake.QuatesStickerActivity;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.SavenewActivity;
import com.ali.name.photo.on.cake.StickerActivity;
import com.ali.name.photo.on.cake.StickerView;
import com.ali.name.photo.on.cake.TextDimensions;
import com.ali.name.photo.on.cake.Utils;
import com.ali.name.photo.on.cake.color_adapter;
import com.ali.name.photo.on.cake.custlistview;
import com.ali.name.photo.on.cake.gradian_adapter;
import com.ali.name.photo.on.stickerview.DragTextView;
import com.ali.name.photo.on.stickerview.TextManagerListener;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/**
 * Implements TextManagerListener to get taps, deletes and layout changes from text views, and
 * ColorPickerDialogListener to get the stroke color chosen in the picker opened from
 * strockColorPicker.
 */
public class GrettinEditActivity extends Activity
        implements TextManagerListener, ColorPickerDialogListener {

    /**
     * Raw display size in pixels, filled in onCreate and used by cackeset to work out the text
     * margins.
     */
    int screenWidth, screenHeight;
    LinearLayout secondLayout;

    public static String bdtxt;
    static int activeIndex;
    public static File mFileTemp;
    public static int size;
    int posY, posX;
    public DragTextView tview_text;
    GPUImageLookupFilter lookup;
    private ArrayList<String> ImgName;
    private String[] tattooName;
    /**
     * Changed on each asset background picked in onActivityResult, so it moves 0, 1, 0, 1 and
     * never reaches 2.
     */
    int counter;
    /**
     * Together with Filepath, picks where cackeset reads the background from: the card asset
     * folder when true, a file path when false.
     */
    boolean isasset;
    public static final int FROM_CAMERA = 5;
    public static final int BACK_FROM_ACTIVITY = 98;
    public static final int BACK_FROM_ALBUMACTIVITY = 99;
    /**
     * Request code for StickerActivity; a RESULT_OK reply with this code adds a sticker through
     * addStickerView.
     */
    final int TATTOO_CODE = 5656;
    SeekBar CurveTRote_seekBar, ZTRote_seekBar;
    ImageView cancel, strockOk, gradiantClick, gradiantOk, next;
    LinearLayout upper, effect22, l2;
    ArrayList<String> data1;
    /**
     * Font base names without the .ttf suffix, appended by showlist. A position in fontlist
     * indexes this list.
     */
    ArrayList<String> data = new ArrayList<>();
    String Filepath;
    LinearLayout xrotationMain, yrotationMain, opacity, strockmain, otherrotationMain, shadowDownMain, shadowUpmain;
    HorizontalListView gradiantList;
    ImageView btngreet, edit, effect, btnfont;
    ImageView effect_img = null;
    ImageView strockClick, xrotationClick, yrotetionClick, otherrotetionClick, shadowUpClick, shadowDownClick;
    ImageView xrotationOk, yrotationOk, otherrotationOk, shadowUpOk, shadowDownOk, opacityok;
    custlistview adapter;
    DisplayMetrics disp, metrics;
    int counter1 = 0;
    gradian_adapter gradiantAdapter;
    /**
     * Fixed text palette. The position clicked in color_list indexes this array, and that value is
     * passed to SetTextColor as a packed color int.
     */
    int[] color1 = new int[]{-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992,
            -8825528, -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454,
            -11922292, -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190,
            -16725933, -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
    String path, font = Utils.font;
    String path1 = "assets://";
    String intrestialid;

    color_adapter adpt;
    /**
     * Layer that holds the text views. It stays null until the first text is added, and each
     * addTextManagerView call replaces it with a new layer.
     */
    FrameLayout flTextManager;
    FrameLayout native_adcontainer, native_adcontainer11;
    ActionBar.LayoutParams params;

    public static final int RESULT_FROM_GALLERY = 6;
    public static final int RESULT_FROM_GRID = 7;
    Animation animZoomIn;

    ImageView color_ok, fontok, opacityClick, colorclick, fontclick, strockColorPicker;
    ImageView sticker;
    Bitmap bbbb, drawingcatch, gpubits;
    FrameLayout flEditer;
    /**
     * Sticker now in edit mode. setCurrentEdit and the onEdit callbacks turn the old one off
     * before switching, so at most one sticker is in edit at a time.
     */
    StickerView mstickerView;
    NativeAdLayout nativeAdLayout;
    GPUImageSoftLightBlendFilter bland;
    GPUImageColorBlendFilter colorbland;
    AdView adView_fb;
    /**
     * Stickers added from StickerActivity, in the order onTop keeps. Quote stickers are tracked
     * apart in mQuoteStickerViews.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    GPUImage gpuimage;
    Context context;
    int colorShadoe = -14521120;
    BubbleSeekBar opacitySeekbar, xrotationSeekbar, yrotationSeekbar, otherrotationSeekbar, shadowDownSeekbar, shadowUpSeekbar, strocksize;

    HorizontalListView color_list, fontlist;
    ImageView photoimage, clor, btnEdt, btnimage, back, gallery;
    /**
     * Selected text item. When it is null, a reply from the text screen creates a new item instead
     * of editing this one.
     */
    DragTextView selectview_text = null;
    LinearLayout color_rlt, fontMain, adView, toolsLayout;
    EditText edtTxt;
    TextView tvTop;
    float height1, width1;
    HorizontalScrollView heffect, allEffect;
    com.google.android.gms.ads.AdView adview_google, adview11;
    My_Dimention_Model my_model;
    private UnifiedNativeAd nativeAd;
    public boolean adloaded11 = true, effect_pressed;
    public Boolean isfirstcolor = true, isfirstfont = true;

    private NativeAd nativeAd11;

    private float startRotation = 0;
    private float newRot = 0;
    /**
     * matrix is the photo's live transform and savedMatrix a snapshot taken when a gesture starts.
     * Each move rebuilds from the snapshot, so offsets come from the gesture start and do not pile
     * up.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    PointF start = new PointF();
    PointF mid = new PointF();
    PointF midPoint = new PointF();
    PointF startPoint = new PointF();

    private float oldDist = 1f;
    /**
     * Coordinates of the first two pointers, stored when a second finger lands. While it is
     * non-null, a two-finger move also rotates.
     */
    float[] lastEvent = null;
    long offset = -1;
    boolean previewing = false;

    float stepForward = 5.0f;
    float stepBackward = -5.0f;
    float lastX = 0f;
    float lastY = 0f;

    /**
     * Gesture states for the photo touch handler. Their values are only compared with each other.
     */
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    private ArrayList<View> mQuoteStickerViews = new ArrayList<>();
    /**
     * Starts as DRAG, so a move that arrives before any ACTION_DOWN is treated as a drag.
     */
    int mode = DRAG;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Set true or false by the native ad listener in loadNativeAd.
     */
    public boolean fbad = false;
    public int adcounter;
    public boolean adloaded = true;

    RewardedVideoAd rewardedVideoAd;
    /**
     * Built once in onCreate and reused by showaddialog11, so that dialog needs onCreate to have
     * run first.
     */
    AdRequest requestfordilog;

    /**
     * Shows a dialog with a banner that loads at once. OK opens the app's store page and then
     * closes the dialog; Cancel only closes it.
     */
    public void showaddialog() {
        View addview = getLayoutInflater().inflate(R.layout.ad_dialog, null);
        Button ok = addview.findViewById(R.id.btn_ok);
        Button cancel = addview.findViewById(R.id.btn_cancel);
        ok.setTypeface(Typeface.createFromAsset(getAssets(), "tt0142m.ttf"));

        com.google.android.gms.ads.AdView adview = addview.findViewById(R.id.adView1);
        adview.setAdUnitId(Utils.banner);
        adview.loadAd(new AdRequest.Builder().build());

        AlertDialog.Builder builder = new AlertDialog.Builder(GrettinEditActivity.this);
        builder.setView(addview);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The store-app URI scheme comes first; when no app can handle it, startActivity
                // throws ActivityNotFoundException and the catch opens the web store page.
                Uri uri = Uri.parse("market://details?id="
                        + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store screen opens as its own document task and is not kept in this task's
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback for devices with no app registered for the market scheme; it opens
                    // the same package page over HTTP.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext()
                                    .getPackageName())));
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Save-or-leave dialog. Save captures the editor, trims transparent borders, writes the file
     * and finishes; Cancel only finishes. Both buttons close this screen.
     */
    public void showaddialog11() {
        View addview = getLayoutInflater().inflate(R.layout.ad_dialog11, null);
        Button ok = addview.findViewById(R.id.btn_save);
        Button cancel = addview.findViewById(R.id.btn_can);
        ok.setTypeface(Typeface.createFromAsset(getAssets(), "tt0142m.ttf"));


        final com.google.android.gms.ads.AdView adview = addview.findViewById(R.id.adView1);

        // Reuses the request built in onCreate instead of building a new one.
        adview.loadAd(requestfordilog);


        AlertDialog.Builder builder = new AlertDialog.Builder(
                GrettinEditActivity.this);
        builder.setView(addview);

        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The sticker is taken out of edit mode before the cache is built, so its edit
                // frame is not part of the captured image.
                flEditer.setDrawingCacheEnabled(true);
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                flEditer.buildDrawingCache();
                // The cache is copied before destroyDrawingCache, because that call frees the
                // cached bitmap.
                Bitmap bp = Bitmap.createBitmap(flEditer.getDrawingCache());
                flEditer.destroyDrawingCache();
                Utils.b = bp;
                // Trims the capture to its non-transparent bounding box before it is written.
                bp = CropBitmapTransparency(Utils.b);
                Utils.b = bp;
                saveImageFile(Utils.b);

                dialog.dismiss();

                // The screen finishes right after the synchronous save call returns.
                GrettinEditActivity.this.finish();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                GrettinEditActivity.this.finish();
            }
        });


    }


    /**
     * Scans every pixel and keeps the smallest box that holds all pixels with non-zero alpha. For
     * a 4x3 image whose only visible pixels are (1,1) and (2,1), the box is x 1..2 and y 1..1, and
     * the result is a 2x1 crop at (1,1). It reads each pixel with getPixel, so the cost grows with
     * width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte, 0
                // to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // When no pixel is visible, max stays -1 and below min, so the method returns null instead
        // of a bitmap.
        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }
        // The bounds are inclusive, so one is added: a box from x 1 to x 2 is 2 pixels wide.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Writes the bitmap as PNG at quality 100 to a new name from getFilename, closes the file, then
     * asks the media scanner to index it. If the file cannot be written, the stack trace is printed
     * and null is returned.
     */
    public String saveImageFile(Bitmap bitmap) {
        String fileName = getFilename();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            MediaScannerConnection.scanFile(
                    getApplicationContext(),
                    new String[]{fileName},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Called after the scan ends and only logs the scanned path and the
                        // content URI it was given.
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage",
                                    "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fileName;
    }


    /**
     * Builds a path under the public Downloads folder, making the folders when they are missing.
     * The file name is the current time in milliseconds, so two saves in the same millisecond get
     * the same name. The path is also kept in Utils.savefile. If the folders cannot be made,
     * opening the file in saveImageFile fails and that method returns null.
     */
    private String getFilename() {
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "Photo On Birthdate Cake" + "/" + "Birthday Cake";

        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Utils.savefile = file.getAbsolutePath() + "/" + System.currentTimeMillis()
                + ".jpg";
        return Utils.savefile;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        switch (dialogId) {
            case 1:
                if (selectview_text != null) {
                    UtilsSticker.strovkColor = color;
                    selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.strovkColor);
                }
                break;
        }
    }


    /**
     * Turns the screen width from pixels into dp for an adaptive banner. For example, 1080 px at
     * density 2.75 is 392.7, cast down to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAddViewListener(DragTextView view) {
        selectview_text = view;
    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    @Override
    public void onSingleTapOnTextView() {

    }

    @Override
    public void onTapListener(View view) {
        if (mstickerView != null) {
            mstickerView.setInEdit(false);
        }
        // The tapped view sits two levels inside its DragTextView, so the grandparent is cast to
        // get the item. Any other layout makes the cast throw.
        DragTextView tappedText = (DragTextView) view.getParent().getParent();
        if (tappedText != selectview_text) {
            selectview_text = tappedText;
            selectview_text.ShowBorderView(R.drawable.border_textview);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    int count = flTextManager.getChildCount();
                    // Walks the shared list rather than the layer's children, so text items in
                    // earlier layers lose their borders too. The runnable runs right away on this
                    // thread.
                    for (int i = 0; i < UtilsSticker.dList_text.size(); i++) {
                        DragTextView textView = UtilsSticker.dList_text.get(i);
                        if (textView != selectview_text) {
                            textView.HideBorderView();
                        }
                    }
                }
            };

            runnable.run();

        }
    }

    @Override
    public void onTextDeleteTapListener() {
        if (selectview_text != null) {
            selectview_text.removeAllViews();
            flTextManager.removeView(selectview_text);
            UtilsSticker.dList_text.remove(selectview_text);
            selectview_text = null;
        }
    }

    @Override
    public void onTextTopTapListener() {
        if (selectview_text != null) {
            selectview_text.ShowBorderView(R.drawable.border_textview);
            UtilsSticker.text = selectview_text.getText();
            UtilsSticker.textColor = selectview_text.getTextColor();
            UtilsSticker.typeface = selectview_text.getTextFontStyle();
            Log.e("type", UtilsSticker.typeface);
        }
        Intent in = new Intent(getApplicationContext(), NewTextActivity.class);
        startActivityForResult(in, 10);
    }

    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams) {
        if (selectview_text != null) {
            selectview_text.setLayoutParmasExistView(layoutParams);
        }
    }

    @Override
    public boolean onSizeLessExceed(boolean b) {
        return false;
    }

    @Override
    public void onDialogDismissed(int i) {

    }

    /**
     * Starts loading a native ad. Only the listener callbacks change fbad: an error makes it
     * false, and a load makes it true only in the case checked below.
     */
    public void loadNativeAd() {
        nativeAd11 = new NativeAd(getApplicationContext(), getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FacebookDialogFragment", "Native ad finished downloading all assets.");
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                fbad = false;
                Log.e("FacebookDialogFragment", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FacebookDialogFragment", "Native ad is loaded and ready to be displayed!");
                // fbad becomes true only when the loaded ad is the same object held in the
                // nativeAd field. Otherwise the callback just logs.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                fbad = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FacebookDialogFragment", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FacebookDialogFragment", "Native ad impression logged!");
            }
        };

        nativeAd11.loadAd(
                nativeAd11.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds a loaded native ad into a freshly inflated layout kept in the adView field: ad
     * choices, title, body, social text, sponsor label and call-to-action button.
     */
    public void inflateAd(NativeAd nativeAd) {
        // Removes any earlier binding first, so the ad can be registered again on the new layout.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fbad_layout, nativeAdLayout, false);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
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
        // INVISIBLE, not GONE, so the button keeps its space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed on their own.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * A bottom sheet that ignores taps outside it. Back only closes it, and Exit resets the shared
     * text defaults, empties dList_text, opens HomeActivity and finishes this screen.
     */
    public void showdialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(GrettinEditActivity.this, R.style.TransparentDialog);
        dialog.setContentView(R.layout.addialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout back = dialog.findViewById(R.id.lin_back);
        LinearLayout Exit = dialog.findViewById(R.id.lin_exit);
        // The same animation object starts on both rows, so they slide in together.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
        back.startAnimation(animation);
        Exit.startAnimation(animation);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GrittingUtil.counter = 1;
                GrittingUtil.gritingEdit = false;
                UtilsSticker.text = "Add Text..";

                UtilsSticker.textColor = 0xff000000;
                UtilsSticker.typeface = "tt0142m.ttf";

                UtilsSticker.textAlpha = 10;
                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = -4737097;


                UtilsSticker.strovkColor = -4737097;
                UtilsSticker.strocksize = 1;

                UtilsSticker.dList_text.clear();
                Intent intent = new Intent(GrettinEditActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Full-screen and keep-screen-on flags are set before setContentView, while the window is
        // being configured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grettin_edit);

        // Stores this activity in a static field of UtilsSticker, for use by code outside this
        // class.
        UtilsSticker.context = GrettinEditActivity.this;
        context = getApplicationContext();

        gallery = findViewById(R.id.gallery);
        btnimage = findViewById(R.id.imageView2);

        LinearLayout container = findViewById(R.id.ad_view_container);

        cancel = findViewById(R.id.c11);
        upper = findViewById(R.id.upperla);

        effect = findViewById(R.id.effect11);
        // This button opens the quote sticker picker, not an effects panel; its reply arrives with
        // request 5657.
        effect.setOnClickListener(new QuotesStickerClickListener());


        ImageView Qaotes = findViewById(R.id.Qaotes);
        gallery.setOnClickListener(new GalleryClickListener());
        Qaotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the selection first makes the reply with request 10 create a new text
                // item instead of editing the current one. The shared style is reset to its
                // defaults for that new item.
                UtilsSticker.add_text = true;
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }
                selectview_text = null;
                UtilsSticker.textColor = 0xff000000;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.text = "Add Text..";

                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = -4737097;
                UtilsSticker.add_text = true;
                Intent in = new Intent(getApplicationContext(),
                        NewTextActivity.class);
                startActivityForResult(in, 10);
                onResume();
            }
        });

        requestfordilog = new AdRequest.Builder().build();
        sticker = findViewById(R.id.sticker);
        allEffect = findViewById(R.id.allEffect);
        strockmain = findViewById(R.id.strockmain);
        opacity = findViewById(R.id.opacity);
        heffect = findViewById(R.id.effect);
        strockColorPicker = findViewById(R.id.strockColorPicker);
        strockColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with dialog id 1, which is the only id onColorSelected acts
                // on. It starts at black and shows an alpha slider.
                ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setAllowPresets(false)
                        .setDialogId(1)
                        .setColor(Color.BLACK)
                        .setShowAlphaSlider(true)
                        .show(GrettinEditActivity.this);
            }
        });

        // One finger drags the photo; two fingers scale it around their midpoint and can rotate
        // it. Each event sets the updated matrix on the view.
        btnimage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshots the transform and the touch point so later moves are measured
                        // from here.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Zoom starts only when the two fingers are more than 10 px apart, which
                        // keeps the scale ratio from dividing by a tiny distance.
                        oldDist = spacing(event);
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }

                        // Pointer positions and the starting angle are stored even when zoom did
                        // not start; the angle is the base for later rotation.
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        startRotation = rotation(event);
                        break;
                    // ACTION_UP falls through to ACTION_POINTER_UP, so lifting any finger ends the
                    // gesture until the next ACTION_DOWN.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset is measured from the ACTION_DOWN point against the snapshot.
                        // A finger that went down at (100,200) and is now at (130,180) moves the
                        // photo by (30,-20).
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - start.x;
                            float dy = event.getY() - start.y;
                            matrix.postTranslate(dx, dy);

                        } else if (mode == ZOOM) {

                            // The scale is the current finger spacing over the spacing at pointer
                            // down. Fingers 100 px apart that spread to 150 px scale by 1.5 around
                            // the stored midpoint.
                            float newDist1 = spacing(event);
                            if (newDist1 > 10f) {
                                matrix.set(savedMatrix);
                                float scale = (newDist1 / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }

                            // && binds tighter than ||, so this runs with two pointers when
                            // lastEvent is set, or with three pointers whatever lastEvent holds.
                            if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {

                                newRot = rotation(event);
                                float r = newRot - startRotation;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                float tx = values[2];
                                float ty = values[5];
                                float sx = values[0];
                                // The pivot is the translation plus half the view size times the x
                                // scale; the x scale is used for the y term too. With tx 20, width
                                // 300 and sx 2, the pivot x is 20 + 150 × 2 = 320.
                                float xc = (view.getWidth() / 2) * sx;
                                float yc = (view.getHeight() / 2) * sx;
                                matrix.postRotate(r, tx + xc, ty + yc);

                            }
                        }
                        break;
                }
                view.setImageMatrix(matrix);
                // The view is drawn into a new RGB_565 bitmap of its size on every event. A view
                // with zero width or height makes createBitmap throw.
                Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);

                Canvas resultCanvas = new Canvas(bm);
                view.draw(resultCanvas);

                // Returning true keeps the stream of move and up events coming to this listener.
                return true;
            }


        });
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Full screen size in pixels. It is also stored in Utils, and addTextManagerView uses it
        // to size each text layer.
        viewHeight = displaymetrics.heightPixels;
        viewWidth = displaymetrics.widthPixels;
        Utils.width = viewWidth;
        Utils.height = viewHeight;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gpuimage = new GPUImage(getApplicationContext());

        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen density, stored in Utils.z.
        Utils.z = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        tvTop = findViewById(R.id.tvTopp);
        // Loads the same asset font used by the dialogs' buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
        tvTop.setTypeface(tf);
        flEditer = findViewById(R.id.flEditor);

        fontMain = findViewById(R.id.rle);
        edtTxt = findViewById(R.id.edtTxt);
        // Reads the edit box once at creation; later typing does not update Utils.name.
        Utils.name = edtTxt.getText().toString();
        fontlist = findViewById(R.id.font_list1);
        color_list = findViewById(R.id.color_list);

        // Directory string from resources, handed to the font list adapter.
        path = getResources().getString(R.string.directory);
        photoimage = findViewById(R.id.ivPhotoImage);


        color_rlt = findViewById(R.id.color_rlt);
        xrotationMain = findViewById(R.id.xrotationMain);
        yrotationMain = findViewById(R.id.yrotationMain);
        otherrotationMain = findViewById(R.id.otherrotationMain);
        shadowDownMain = findViewById(R.id.shadowDownMain);
        shadowUpmain = findViewById(R.id.shadowUpmain);
        CurveTRote_seekBar = findViewById(R.id.CurveTRote_seekBar);
        ZTRote_seekBar = findViewById(R.id.ZTRote_seekBar);
        toolsLayout = findViewById(R.id.ll2);
        opacityClick = findViewById(R.id.opacityClick);
        colorclick = findViewById(R.id.colorclick);
        fontclick = findViewById(R.id.fontclick);
        // Closes the open panel and the effects strip and brings back the main tool row.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upper.setVisibility(View.GONE);
                allEffect.setVisibility(View.GONE);
                toolsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Each tool button below hides the tool row, shows the upper bar and exactly one settings
        // panel, and hides the others.
        fontclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                fontMain.setVisibility(View.VISIBLE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
            }
        });
        //strock
        strockClick = findViewById(R.id.strockClick);
        strockClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.VISIBLE);
            }
        });
        xrotationClick = findViewById(R.id.xrotationClick);
        xrotationClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.VISIBLE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
            }
        });
        yrotetionClick = findViewById(R.id.yrotetionClick);
        yrotetionClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.VISIBLE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);

            }
        });
        otherrotetionClick = findViewById(R.id.otherrotetionClick);
        otherrotetionClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.VISIBLE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
            }
        });
        shadowUpClick = findViewById(R.id.shadowUpClick);
        shadowUpClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.VISIBLE);
                strockmain.setVisibility(View.GONE);
            }
        });
        shadowDownClick = findViewById(R.id.shadowDownClick);
        shadowDownClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.VISIBLE);
                shadowUpmain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
            }
        });

        colorclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                upper.setVisibility(View.VISIBLE);
                opacity.setVisibility(View.GONE);
                color_rlt.setVisibility(View.VISIBLE);
                fontMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                yrotationMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
            }
        });


        // Unlike the other tool buttons, this one leaves the upper bar as it is.
        opacityClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolsLayout.setVisibility(View.GONE);
                opacity.setVisibility(View.VISIBLE);
                yrotationMain.setVisibility(View.GONE);
                color_rlt.setVisibility(View.GONE);
                fontMain.setVisibility(View.GONE);
                otherrotationMain.setVisibility(View.GONE);
                xrotationMain.setVisibility(View.GONE);
                shadowDownMain.setVisibility(View.GONE);
                strockmain.setVisibility(View.GONE);
                shadowUpmain.setVisibility(View.GONE);
            }
        });
        opacitySeekbar = findViewById(R.id.opacitySeekbar);
        // Sets the selected text's alpha to progress over max. Progress 50 on a max of 100 gives
        // 0.5.
        opacitySeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (selectview_text != null) {
                    selectview_text.setalphaText((float) (opacitySeekbar.getProgress()) / opacitySeekbar.getMax());
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The formatted string is built and then dropped.
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }
        });
        xrotationSeekbar = findViewById(R.id.xrotationSeekbar);

        // Sets the x tilt of the selected text. setTextRotateProg gets three offsets from the
        // neutral values, 45, 45 and 180, the raw x, y and z positions, and the curve as 250 minus
        // curve, plus the raw curve.
        xrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                // Position 0 is ignored. Until a text layer exists, flTextManager is null; the
                // exception that follows is caught by the empty catch, so the slider does nothing.
                if (progress != 0) {
                    try {
                        // The call goes to the selected text once for each DragTextView in the
                        // current layer, not to each child.
                        int count = flTextManager.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View itemView = flTextManager.getChildAt(i);
                            if (itemView instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.HideBorderView();
                                    // progress near the middle snaps the x rotation back to zero
                                    if (progress >= 42 && progress <= 48) {
                                        selectview_text.setTextRotateProg(0,
                                                45 - yrotationSeekbar.getProgress(),
                                                180 - ZTRote_seekBar.getProgress(),
                                                xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(),
                                                ZTRote_seekBar.getProgress(),
                                                250 - CurveTRote_seekBar.getProgress(),
                                                CurveTRote_seekBar.getProgress());
                                    } else {
                                        // Outside the snap range, the x offset is 45 minus
                                        // progress: progress 30 gives 15, and progress 60 gives
                                        // -15.
                                        selectview_text.setTextRotateProg(45 - progress,
                                                45 - yrotationSeekbar.getProgress(),
                                                180 - ZTRote_seekBar.getProgress(),
                                                xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(),
                                                ZTRote_seekBar.getProgress(),
                                                250 - CurveTRote_seekBar.getProgress(),
                                                CurveTRote_seekBar.getProgress());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }
        });
        yrotationSeekbar = findViewById(R.id.yrotationSeekbar);
        yrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        int count = flTextManager.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View itemView = flTextManager.getChildAt(i);
                            if (itemView instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.HideBorderView();
                                    // The same 42 to 48 snap as the x slider: inside it, the y
                                    // offset is sent as 0.
                                    if (progress >= 42 && progress <= 48) {
                                        selectview_text.setTextRotateProg(45 - xrotationSeekbar.getProgress(),
                                                0,
                                                180 - ZTRote_seekBar.getProgress(),
                                                xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(),
                                                ZTRote_seekBar.getProgress(),
                                                250 - CurveTRote_seekBar.getProgress(),
                                                CurveTRote_seekBar.getProgress());
                                    } else {
                                        selectview_text.setTextRotateProg(45 - xrotationSeekbar.getProgress(),
                                                45 - progress,
                                                180 - ZTRote_seekBar.getProgress(),
                                                xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(),
                                                ZTRote_seekBar.getProgress(),
                                                250 - CurveTRote_seekBar.getProgress(),
                                                CurveTRote_seekBar.getProgress());
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }
        });
        otherrotationSeekbar = findViewById(R.id.otherrotationSeekbar);
        // Sends the raw progress as the selected text's rotation and hides its border while it
        // turns.
        otherrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        int count = flTextManager.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View itemView = flTextManager.getChildAt(i);
                            if (itemView instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.HideBorderView();
                                    selectview_text.SetRotation(progress);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }
        });

        shadowDownSeekbar = findViewById(R.id.shadowDownSeekbar);
        // Moves the shadow down and right by the progress in both axes, using the shared shadow
        // opacity and color.
        shadowDownSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        int count = flTextManager.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View itemView = flTextManager.getChildAt(i);
                            if (itemView instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, progress, progress,
                                            UtilsSticker.textShdowcolo);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }
        });


        shadowUpSeekbar = findViewById(R.id.shadowUpSeekbar);
        shadowUpSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        int count = flTextManager.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View itemView = flTextManager.getChildAt(i);
                            if (itemView instanceof DragTextView) {
                                if (selectview_text != null) {
                                    // Same as the down slider, but with both offsets negated, so
                                    // the shadow moves up and left.
                                    selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, -progress, -progress,
                                            UtilsSticker.textShdowcolo);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);

            }
        });


        strocksize = findViewById(R.id.strocksize);
        // Stores the new stroke width in the shared field first, so later color changes reuse it,
        // then applies it with the shared stroke color.
        strocksize.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                try {
                    if (selectview_text != null) {
                        UtilsSticker.strocksize = progress;
                        selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.strovkColor);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String getProcess = String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);

            }
        });


        // These starting positions make all three rotation offsets and the curve term 0: 45-45,
        // 45-45, 180-180 and 250-250. If these calls fire the listeners, nothing changes, because
        // no text is selected yet.
        CurveTRote_seekBar.setProgress(250);
        xrotationSeekbar.setProgress(45);
        ZTRote_seekBar.setProgress(180);
        yrotationSeekbar.setProgress(45);


        // A touch on the background clears the text and sticker selection. The panels are closed
        // only when a text was selected.
        photoimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (selectview_text != null) {
                    toolsLayout.setVisibility(View.VISIBLE);
                    upper.setVisibility(View.GONE);
                    opacity.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    xrotationMain.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    fontMain.setVisibility(View.GONE);
                    yrotationMain.setVisibility(View.GONE);
                    otherrotationMain.setVisibility(View.GONE);
                    selectview_text.HideBorderView();
                    shadowDownMain.setVisibility(View.GONE);
                    strockmain.setVisibility(View.GONE);
                    shadowUpmain.setVisibility(View.GONE);
                }
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                selectview_text = null;
                // Returning false leaves the event to the view's other handlers.
                return false;
            }
        });
        sticker.setOnClickListener(new StickerClickListener());


        back = findViewById(R.id.backpressedd);
        // Resets the shared greeting state and then goes through onBackPressed, so it also closes
        // an open panel or shows the exit sheet.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrittingUtil.counter = 1;
                GrittingUtil.gritingEdit = false;


                GrettinEditActivity.this.onBackPressed();

            }
        });



        next = findViewById(R.id.saveimageView22);
        // Captures the editor into Utils.b, closes any open panel, resets the list markers and
        // asks whether to save.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The border and the sticker edit frame are hidden before the cache is built, so
                // neither appears in the saved image.
                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }

                flEditer.setDrawingCacheEnabled(true);
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                flEditer.buildDrawingCache();
                // Copied before the cache is destroyed, because destroyDrawingCache frees the
                // cached bitmap.
                Bitmap bp = Bitmap.createBitmap(flEditer.getDrawingCache());
                flEditer.destroyDrawingCache();
                Utils.b = bp;
                if (toolsLayout.getVisibility() == View.GONE) {
                    toolsLayout.setVisibility(View.VISIBLE);
                    upper.setVisibility(View.GONE);
                    opacity.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    xrotationMain.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    fontMain.setVisibility(View.GONE);
                    yrotationMain.setVisibility(View.GONE);
                    otherrotationMain.setVisibility(View.GONE);
                    if (selectview_text != null) {
                        selectview_text.HideBorderView();
                    }
                    shadowDownMain.setVisibility(View.GONE);
                    strockmain.setVisibility(View.GONE);
                    shadowUpmain.setVisibility(View.GONE);

                }

                // Sets the color and font list position markers to 100.
                Utils.colopo = 100;
                Utils.fono = 100;
                GrittingUtil.counter = 1;
                GrittingUtil.gritingEdit = false;
                showsavedialog();
            }
        });

        // A tap on empty editor space takes the sticker out of edit mode.
        flEditer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
            }
        });

        btngreet = findViewById(R.id.cacke);
        // Opens the card picker with RESULT_FROM_GRID. A reply marked fromAsset reloads the
        // background through cackeset.
        btngreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.cakebool2) {
                    Utils.cakebool2 = true;
                }

                Intent intent = new Intent(getApplicationContext(), OnlinePosterTabActivity.class);
                startActivityForResult(intent, RESULT_FROM_GRID);
                overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
                onResume();
            }
        });

        // data is still empty here; showlist appends to this same list at the end of onCreate.
        adapter = new custlistview(data, GrettinEditActivity.this, path);
        fontlist.setAdapter(adapter);


        fontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Records the position, turns the font name into an asset path, keeps it as the
                // shared font for new text, and applies it to the selection.
                Utils.fono = position;
                adapter.notifyDataSetChanged();
                // A data entry such as abc gives the path fonts/abc.ttf.
                UtilsSticker.typeface = "fonts/" + data.get(position) + ".ttf";

                if (selectview_text != null) {
                    selectview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
                }

            }
        });


        // The palette adapter gets the same color1 array that the click handler indexes.
        adpt = new color_adapter(getApplicationContext(), color1);
        color_list.setAdapter(adpt);
        color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Utils.colopo = (position);

                adpt.notifyDataSetChanged();
                if (selectview_text != null) {
                    UtilsSticker.textColor = (color1[position]);

                    // With stroke width 0, the stroke color is also set to the new text color.
                    if (UtilsSticker.strocksize == 0) {
                        selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.textColor);
                    }
                    selectview_text.SetTextColor(UtilsSticker.textColor);
                }
            }
        });


        // The background load runs off the main thread behind a progress dialog, while the photo
        // and font names are set right away.
        cackeset();
        btnimage.setImageBitmap(Utils.bits);
        showlist();

    }

    /**
     * Asks for confirmation; yes closes the dialog and starts the Save task, no only closes it.
     */
    public void showsavedialog() {

        final Dialog ad1 = new Dialog(GrettinEditActivity.this);
        ad1.setContentView(R.layout.savedialog);
        ImageView no = ad1.findViewById(R.id.n11);

        ImageView yes = ad1.findViewById(R.id.yess);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad1.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad1.dismiss();

                // Save writes the image already captured in Utils.b; it captures nothing new.
                new GrettinEditActivity.Save().execute();

            }
        });
        ad1.show();

    }


    /**
     * Creates a new full-screen layer, sized viewWidth by viewHeight, on top of flEditer's
     * children and makes it the current text layer.
     */
    private void addTextManagerView(int grid_w, int grid_h) {
        flTextManager = new FrameLayout(this);
        flTextManager.setLayoutParams(new FrameLayout.LayoutParams(viewWidth, viewHeight));
        flEditer.addView(flTextManager);
    }


    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless it was opened in forced mode.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds a text item from the shared text, color, font and shadow values, shows its border,
     * and adds it to the current layer and to the shared list.
     */
    protected void add_Text_2() {
        tview_text = new DragTextView(this, UtilsSticker.text2);

        // The handle size is 24 dp in pixels, for example 72 px at density 3.
        tview_text.intializeview(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));
        tview_text.SetTextString(UtilsSticker.text, "Write Your Name");
        tview_text.SetTextColor(UtilsSticker.textColor);
        tview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
        tview_text.setShadowLayer(UtilsSticker.textShdowOpacity, 0, 0, UtilsSticker.textShdowcolo);
        tview_text.ShowBorderView(R.drawable.border_textview);
        flTextManager.addView(tview_text);
        // The shared list is what onTapListener walks and what case 70 indexes.
        UtilsSticker.dList_text.add(tview_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState,
                         PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the second pointer to the first.
     * Pointer 0 at (100,100) and pointer 1 at (0,0) give atan2(100,100) = 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Scale factor that makes the text's measured bounds width equal to i units on a 720-wide
     * base, stretched to width1. With width1 1080, i 100 and a 300 px text width: 1080 / 720 × 100
     * = 150, and 150 / 300 = 0.5.
     */
    public float scaletxt(String text, Paint tp, int i) {
        Rect txtSize = new Rect();

        tp.getTextBounds(text, 0, text.length(), txtSize);
        return ((width1 / 720) * i) / (txtSize.right - txtSize.left);
    }

    /**
     * Bitmaps that fit within Utils.w by Utils.h map onto their own rectangle, which is an
     * identity scale. Larger ones are fitted, keeping aspect, into Utils.w by Utils.h minus the
     * mar_pic dimension. For 2000x1000 into 1000x1400, the scale is min(0.5, 1.4) = 0.5, giving
     * 1000x500.
     */
    Bitmap scaleDownLargeImageWithAspectRatio(Bitmap sourceBitmap) {
        Bitmap scaledBitmap;
        Matrix mat = new Matrix();
        if (sourceBitmap.getHeight() <= Utils.h
                && sourceBitmap.getWidth() <= Utils.w)
            mat.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight()),
                    new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap
                            .getHeight()), Matrix.ScaleToFit.CENTER);
        else
            mat.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight()),
                    new RectF(0, 0, Utils.w, Utils.h
                            - getResources().getDimension(R.dimen.mar_pic)),
                    Matrix.ScaleToFit.CENTER);
        // The matrix is applied with filtering; the output size comes from the mapped bounds.
        scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), mat, true);

        return scaledBitmap;
    }


    /**
     * Places v so its bottom edge sits at the finger's raw y and it is centered on the raw x. v
     * must have RelativeLayout params, or the cast throws.
     */
    public void drag(MotionEvent e, View v) {


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
                .getLayoutParams();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                v.setLayoutParams(layoutParams);


                break;

            case MotionEvent.ACTION_MOVE:

                // Raw coordinates are screen-based, so margins are correct only when the parent
                // starts at the screen's top-left.
                layoutParams.topMargin = (int) e.getRawY() - v.getHeight();
                layoutParams.leftMargin = (int) e.getRawX() - v.getWidth() / 2;
                v.setLayoutParams(layoutParams);

                break;

            case MotionEvent.ACTION_UP:
                layoutParams.topMargin = (int) e.getRawY() - v.getHeight();
                layoutParams.leftMargin = (int) e.getRawX() - v.getWidth() / 2;
                v.setLayoutParams(layoutParams);

                break;


        }

    }

    /**
     * Offset from the touch point to the view's position, set on ACTION_DOWN by DragTouchListener.
     */
    float dX;
    float dY;

    /**
     * Keeps the grab offset while dragging: a view at x 50 touched at raw x 80 stores dX = -30, so
     * a move to raw x 200 puts it at 170.
     */
    class DragTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Zero duration makes the animator jump straight to the new position.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;

                // Events other than down and move are not consumed.
                default:
                    return false;
            }
            return true;
        }
    }


    public Bitmap scaleCenterCrop(Bitmap source, int newHeight,
                                  int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width,
        // respectively.

        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled.
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Negative values center the overflow. For 400x200 into 100x100, the scale is max(0.25,
        // 0.5) = 0.5, giving 200x100 with left -50 and top 0, so 50 px are cut from each side.
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source
        // bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth,
                top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our
        // new, scaled bitmap onto it.
        Bitmap dest = Bitmap
                .createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }


    /**
     * Math.round on a float returns an int. 24 dp at density 2.75 is 66.0, which rounds to 66 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }


    /**
     * Lists the names of the entries in the given asset folder.
     */
    private String[] getImage(String path2) throws IOException {
        return getAssets().list(path2);
    }

    /**
     * Fills data with every file in the fonts asset folder, minus its suffix. If listing fails,
     * fontFiles stays null and reading its length throws.
     */
    private void showlist() {
        String[] fontFiles = null;
        try {
            fontFiles = getResources().getAssets().list("fonts");
        } catch (Exception e) {
        }
        int length = fontFiles.length;

        for (int i = 0; i < length; i++) {
            String s = fontFiles[i];
            // split takes a regex, so "\\.ttf" matches the literal suffix: abc.ttf becomes abc. A
            // name without .ttf stays whole.
            data.add((s + "").split("\\.ttf")[0]);
        }
    }

    /**
     * When the asset cannot be opened, the stream stays null, and decodeStream returns null
     * instead of a bitmap.
     */
    private Bitmap getBitmapFromAssets(String fileName) {
        AssetManager am = getAssets();

        InputStream istr = null;
        try {
            istr = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);

        return bitmap;
    }

    /**
     * Filled from the display metrics in onCreate before any text layer is created.
     */
    int viewHeight, viewWidth;

    /**
     * Loads the background behind a progress dialog that cannot be cancelled, then sets it on
     * photoimage and stores the text margins in GrittingUtil.
     */
    private void cackeset() {

        new AsyncTask<Void, Void, Void>() {

            ProgressDialog pd;
            Bitmap bitmap = null;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(GrettinEditActivity.this);
                pd.setMessage("Loading...");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread after the load; a failed load leaves bitmap null, which
                // clears the image.
                photoimage.setImageBitmap(bitmap);

                Log.e("widthhhhhh", viewWidth + "aa" + viewHeight);
                pd.dismiss();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // No Filepath means the default card asset; otherwise isasset decides between
                    // the card asset folder and a file path.
                    if (Filepath == null) {
                        bitmap = getimage();
                    } else if (isasset) {
                        bitmap = getBitmapFromAssets("greetingcardoffline/" + Filepath);
                    } else {
                        bitmap = BitmapFactory.decodeFile(Filepath);
                    }
                    System.out.println("Width:::" + screenWidth);
                    System.out.println("Hight" + screenHeight);

                    System.out.println("Bmp Width" + bitmap.getWidth());
                    System.out.println("Bmp Hight" + bitmap.getHeight());

                    // Integer math: a 1080x1920 screen gives 1080 × 550 / 720 = 825 and 1920 × 977
                    // / 1280 = 1465, stored halved as 412 and 732.
                    int marginWidth = screenWidth * 550 / 720;
                    int getMarginHieght = screenHeight * 977 / 1280;
                    GrittingUtil.marginWidth = marginWidth / 2;
                    GrittingUtil.getMarginHieght = getMarginHieght / 2;


                    TextDimensions dimentions = new TextDimensions();
                    // Keeps the first entry of the shared TextDimensions.models list once a
                    // TextDimensions has been constructed.
                    my_model = TextDimensions.models.get(0);

                } catch (Exception e) {
                }


                // Any failure above, including a null bitmap at the size logs, is swallowed; the
                // margins and model are then left as they were.
                return null;
            }

        }.execute();

    }

    /**
     * Decodes the default card asset, or returns null when it cannot be opened.
     */
    public Bitmap getimage() {
        AssetManager am = getAssets();

        InputStream istr = null;
        try {
            istr = am.open("greetingcardoffline/card1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;
    }

    /**
     * Returns 150 for high density and 100 for low, medium and every other density.
     */
    private int getImageSize() {

        int DrawableresId = 0;
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                DrawableresId = 100;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                DrawableresId = 150;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                DrawableresId = 100;
                break;
            default:
                DrawableresId = 100;

        }

        return DrawableresId;
    }

    /**
     * Dispatches replies from child screens by request code. Only RESULT_OK replies reach the
     * switch.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // The gallery reply is handled before the result check, so the photo is refreshed from
        // Utils.bits even when the picker was cancelled.
        if (requestCode == 1905) {
            btnimage.setImageBitmap(Utils.bits);
        }

        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case RESULT_FROM_GRID:

                if (data == null)
                    return;
                if (data.getBooleanExtra("fromAsset", false)) {
                    // Flips counter between 0 and 1 on each asset pick.
                    counter++;
                    if (counter == 2) {
                        counter = 0;
                    }
                    // The background name and its source type come from the reply, then cackeset
                    // reloads it and the photo is refreshed.
                    Filepath = data.getStringExtra("mainString");
                    isasset = data.getBooleanExtra("isasset", false);


                    System.out.println("Alex::" + Filepath);
                    cackeset();
                    btnimage.setImageBitmap(Utils.bits);
                    break;

                }
                String dirPath = data.getStringExtra("dirPath")
                        .replace("/file:", "");
                break;
            // Reply from the quote sticker picker started by the effect button.
            case 5657:
                addQuoteStickerView();
                break;
            case BACK_FROM_ACTIVITY:
                // The reply must carry muri; a missing extra gives null, and calling equals on it
                // throws.
                String muri = data.getStringExtra("muri");
                if (!muri.equals("null")) {
                }
                break;
            // Reply from the text screen: no selection means a new layer and a new text item;
            // otherwise the selection takes the shared text, color and font.
            case 10:
                if (selectview_text == null) {

                    addTextManagerView(viewWidth, viewHeight);
                    add_Text_2();
                } else {
                    // Clears any texture before the new color is applied.
                    selectview_text.SetTextTexture(null);
                    selectview_text.SetTextString(UtilsSticker.text, "ADD TEXT");
                    selectview_text.SetTextColor(UtilsSticker.textColor);
                    selectview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
                }
                break;
            case 70:
                // Sets the second entry of the shared text list to GrittingUtil.QuotesSet, so that
                // list must hold at least two items.
                UtilsSticker.dList_text.get(1).SetTextString(GrittingUtil.QuotesSet, "Write Your Name");
                break;
            case TATTOO_CODE:
                // Reply from StickerActivity with TATTOO_CODE.
                addStickerView();
                break;
        }
    }

    /**
     * The bitmap is the downloaded Utils.stickertemp, its URL in Utils.s55. It is cleared after use,
     * so a later call without a new choice adds a sticker with no bitmap.
     */
    private void addQuoteStickerView() {
        final StickerView stickerView = new StickerView(this);

        // Sets the shared flag before the sticker is built.
        Utils.b5 = true;
        try {
            if (Utils.s55 != null && Utils.s55.length() > 0) {
                // Utils.stickertemp is used only when Utils.s55 is non-empty.
                stickerView.setBitmap(Utils.stickertemp);
                Utils.s55 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mQuoteStickerViews.remove(stickerView);
                flEditer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mstickerView is already set by setCurrentEdit when this sticker was added, so it
                // is non-null here.
                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }
                mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Only the order of mQuoteStickerViews changes here. A sticker already last is left alone.
                int position = mQuoteStickerViews.indexOf(stickerView);
                if (position == mQuoteStickerViews.size() - 1) {
                    return;
                }
                StickerView stickerView2 = (StickerView) mQuoteStickerViews.remove(position);
                mQuoteStickerViews.add(mQuoteStickerViews.size(), stickerView2);
            }
        });
        // Added last, so it draws above the background and earlier layers.
        flEditer.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mQuoteStickerViews.add(stickerView);
        // The new sticker starts in edit mode and the previous one leaves it.
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addQuoteStickerView, but it reads Utils.s11 from the birthday sticker folder and tracks
     * the sticker in mViews.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);

        Utils.b5 = true;
        try {
            // Decodes the chosen file from the asset folder. If the open fails, the trace is
            // printed and the sticker is still added without a bitmap.
            if (Utils.s11 != null && Utils.s11.length() > 0) {
                Drawable myDrawable = Drawable.createFromStream(getAssets().open("Birthday Sticker/" + Utils.s11), null);
                Bitmap anImage = convertDrawableToBitmap(myDrawable);

                stickerView.setBitmap(anImage);
                Utils.s11 = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                flEditer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }
                mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Moves the sticker to the end of mViews: [a, b, c] with a raised becomes [b, c,
                // a]. The children of flEditer keep their order.
                StickerView stickerView2 = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView2);
            }
        });
        flEditer.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn at its intrinsic
     * size, which must be positive or createBitmap throws.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * Turns off edit mode on the current sticker, if any, before the new one takes over.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mstickerView != null) {
            mstickerView.setInEdit(false);
        }
        mstickerView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The first press closes an open tool panel. When the tools are already showing, it shows the
     * exit sheet; the shared text defaults are reset only when the user exits there.
     */
    @Override
    public void onBackPressed() {
        // Clears the shared reward flag on every back press, before the panel check.
        Utils.reward2 = false;
        if (toolsLayout.getVisibility() == View.GONE) {
            toolsLayout.setVisibility(View.VISIBLE);
            upper.setVisibility(View.GONE);
            opacity.setVisibility(View.GONE);
            color_rlt.setVisibility(View.GONE);
            xrotationMain.setVisibility(View.GONE);
            color_rlt.setVisibility(View.GONE);
            fontMain.setVisibility(View.GONE);
            yrotationMain.setVisibility(View.GONE);
            otherrotationMain.setVisibility(View.GONE);
            if (selectview_text != null) {
                selectview_text.HideBorderView();
            }
            shadowDownMain.setVisibility(View.GONE);
            strockmain.setVisibility(View.GONE);
            shadowUpmain.setVisibility(View.GONE);

        } else {

            showdialog();
        }


    }

    /**
     * Hides the text border and opens the quote sticker picker with request 5657.
     */
    class QuotesStickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (selectview_text != null) {
                selectview_text.HideBorderView();
            }
            Intent intent = new Intent(getApplicationContext(), QuatesStickerActivity.class);
            startActivityForResult(intent, 5657);
        }
    }

    /**
     * Hides the text border and opens the sticker picker with TATTOO_CODE.
     */
    class StickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (selectview_text != null) {
                selectview_text.HideBorderView();
            }
            Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
            startActivityForResult(intent, TATTOO_CODE);

        }
    }


    /**
     * Hides the soft keyboard for the clicked view's window.
     */
    class HideKeyboardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            hideKeyboard(v);
        }
    }

    /**
     * Sets the shared picker flags to gallery mode and opens the image picker with request 1905.
     */
    class GalleryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Utils.camera = false;
            Utils.b6 = false;
            Utils.gallery = true;
            Intent intent = new Intent(getApplicationContext(),
                    ImagePickerActivityold.class);
            startActivityForResult(intent, 1905);
        }
    }


    /**
     * Writes the bitmap last captured into Utils.b. Afterwards it shows a toast, logs the save
     * event and opens SavenewActivity. When the save-button flag is "1", the activity opens only
     * after the interstitial callback. A failed write only shows an error toast.
     */
    private class Save extends AsyncTask<String, String, Void> {
        /**
         * saved starts false and becomes true only when saveImageFile returns a path.
         */
        ProgressDialog pDialog;
        boolean saved;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GrettinEditActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... f_url) {
            // When Utils.b is null, saved stays false, so onPostExecute also reports the failure.
            if (Utils.b != null) {
                saved = saveImageFile(Utils.b) != null;
            } else {
                Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing())
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            if (!saved) {
                Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(getApplicationContext(), "Your pic is stored successfully", 2000).show();
            Bundle bundle = new Bundle();
            // Logs an analytics event named after the save button, with the value 1.
            bundle.putString("birthdaystory_save_btn", "1");
            Utils.mFirebaseAnalytics.logEvent("birthdaystory_save_btn", bundle);

            // With a network, the queued interstitial call runs apart from the branch below; its
            // load callback does nothing.
            if (Utils.isNetworkAvailable(GrettinEditActivity.this)) {
                AllInterAdsClass.AdShowdialogFirstActivityQue(GrettinEditActivity.this, new AllInterAdsClass.MyLoadListener() {
                    @Override
                    public void callbackload() {

                    }
                });
            }

            // With the remote flag set to 1, SavenewActivity opens only when the interstitial
            // callback runs; otherwise it opens at once.
            if (Utils.birthdaystory_save_btn.equals("1")) {
                AllInterAdsClass.showinter(GrettinEditActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                    @Override
                    public void callback() {
                        Intent ii = new Intent(getApplicationContext(), SavenewActivity.class);
                        startActivity(ii);
                    }
                });

            } else {
                Intent ii = new Intent(getApplicationContext(), SavenewActivity.class);
                startActivity(ii);
            }


        }
    }


}
