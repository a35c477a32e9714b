/*
 * Runs the cake photo editor. A square canvas, flEditer, holds the cake picture, a movable user
 * photo, text layers and stickers, and the finished canvas is captured and written as a file in
 * the public Downloads folder. onCreate binds the views and wires every tool button. It then calls
 * cackeset to load the cake image in the background and showlist to fill the font list from the
 * fonts asset folder. Other screens (text entry, cake grid, sticker and quote pickers, gallery
 * picker) are opened with startActivityForResult, and onActivityResult picks up their choices by
 * request code, mostly from static fields in Utils and UtilsSticker and for the cake grid from
 * intent extras. The selected text is held in selectview_text and the active sticker in
 * mstickerView, and most tool panels act only on those two. Saving goes from the next button
 * through showsavedialog to the Save task, which ends by opening SavenewActivity.
 */
package com.ali.name.photo.on.cake;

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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.ali.name.photo.on.stickerview.DragTextView;
import com.ali.name.photo.on.stickerview.TextManagerListener;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.bubble.BubbleTextView;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Text-view callbacks arrive here as TextManagerListener and colour picks as
 * ColorPickerDialogListener, so the selection they change is the same selectview_text that every
 * tool panel reads.
 */
public class PhotoEditActivity extends Activity implements TextManagerListener, ColorPickerDialogListener {
    /**
     * Request codes compared in onActivityResult. For 99, like the gallery code 1905, the movable
     * photo is refreshed before the result code is checked, so it runs even when the other screen
     * was cancelled.
     */
    public static final int BACK_FROM_ACTIVITY = 98;
    public static final int BACK_FROM_ALBUMACTIVITY = 99;
    /**
     * Touch mode constants; mode starts at DRAG. NONE shares the value 5 with FROM_CAMERA, so the
     * two must not be compared against the same variable.
     */
    static final int DRAG = 6;
    public static final int FROM_CAMERA = 5;
    static final int NONE = 5;
    public static final int RESULT_FROM_GALLERY = 6;
    /**
     * Request code 7 is what the cake button passes when it opens the cake grid, and
     * onActivityResult answers it by reloading the cake.
     */
    public static final int RESULT_FROM_GRID = 7;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    static final int ZOOM = 7;
    public static String bdtxt = null;
    static int sizeCounter = 0;
    public static File mFileTemp;
    public static int size;
    SeekBar CurveTRote_seekBar;
    /**
     * Source of the cake picture for cackeset. Null selects the bundled default image. Otherwise
     * isasset decides whether it is a name inside the offlinecack asset folder or a file path.
     */
    String Filepath;
    private ArrayList<String> ImgName;
    SeekBar ZTRote_seekBar;
    private LinearLayout adView;
    custlistview adapter;
    custlistvieweffect adapter11;
    public int adcounter;
    ImageView addtext;
    color_adapter adpt;
    AdView adview11;
    HorizontalScrollView allEffect;
    Animation animFadeIan;
    Animation animZoomIn;
    ImageView back;
    Bitmap bbbb;
    GPUImageSoftLightBlendFilter bland;
    ImageView btnEdt;
    ImageView btnfont;
    ImageView btngreet;
    ImageView btnimage;
    ImageView cancel;
    ImageView cancel_effect;
    ImageView clor;
    HorizontalListView color_list;
    ImageView color_ok;
    LinearLayout color_rlt;
    GPUImageColorBlendFilter colorbland;
    ImageView colorclick;
    Context context;
    float dX;
    float dY;
    ArrayList<String> data1;
    ArrayList<String> data2;
    DisplayMetrics disp;
    Bitmap drawingcatch;
    ImageView edit;
    EditText edtTxt;
    ImageView effect;
    LinearLayout effect22;
    int screenHeight;
    LinearLayout containerLayout;
    int screenWidth;
    int touchX;
    int touchY;
    FrameLayout flEditer;
    /**
     * The newest text layer. addTextManagerView replaces this field each time a new text is
     * created, so handlers that walk its children see only that layer.
     */
    FrameLayout flTextManager;
    ImageView fontclick;
    HorizontalListView fontlist;
    ImageView fontok;
    ImageView gallery;
    Bitmap gpubits;
    GPUImage gpuimage;
    gradian_adapter gradiantAdapter;
    ImageView gradiantClick;
    HorizontalListView gradiantList;
    ImageView gradiantOk;
    int displayHeight;
    HorizontalListView heffect;
    float height1;
    String intrestialid;
    boolean isasset;
    LinearLayout toolsLayout;
    ImageView leftrotate;
    LinearLayout mainToolsLayout;
    GPUImageLookupFilter lookup;
    /**
     * Bubble text currently in edit mode. It is set by setCurrentEdit when a bubble is added,
     * which is what lets the bubble onEdit callback use it without a null check.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * Sticker currently in edit mode. It stays null until the first sticker is added, which is why
     * every caller outside the sticker callbacks checks it first.
     */
    StickerView mstickerView;

    My_Dimention_Model my_model;

    private UnifiedNativeAd nativeAd;
    /**
     * Ad object created by loadNativeAd. Its listener compares each callback's ad against this
     * field before setting fbad.
     */
    private NativeAd nativeAd11;
    private NativeAdLayout nativeAdLayout;
    FrameLayout native_adcontainer;
    FrameLayout native_adcontainer11;
    String native_body;

    String native_collection;
    String native_socialcontext;
    String native_titale;
    ImageView next;
    DisplayMetrics metrics;

    LinearLayout opacity;
    ImageView opacityClick;
    BubbleSeekBar opacitySeekbar;
    ImageView opacityok;
    LinearLayout otherrotationMain;
    ImageView otherrotationOk;
    BubbleSeekBar otherrotationSeekbar;
    ImageView otherrotetionClick;
    ActionBar.LayoutParams params;
    String path;
    ImageView photoimage;
    AdRequest requestfordilog;

    RewardedVideoAd rewardedVideoAd;
    ImageView rightrotate;
    LinearLayout fontToolsLayout;
    ImageView shadowDownClick;
    LinearLayout shadowDownMain;
    ImageView shadowDownOk;
    BubbleSeekBar shadowDownSeekbar;
    ImageView shadowUpClick;
    ImageView shadowUpOk;
    BubbleSeekBar shadowUpSeekbar;
    LinearLayout shadowUpmain;
    String[] st11;
    ImageView sticker;
    ImageView strockClick;
    ImageView strockColorPicker;
    ImageView strockOk;
    LinearLayout strockmain;
    BubbleSeekBar strocksize;
    private String[] tattooName;
    TextView tvTop;
    public DragTextView tview_text;
    LinearLayout upper;
    int displayWidth;
    float width1;
    ImageView xrotationClick;
    LinearLayout xrotationMain;
    ImageView xrotationOk;
    BubbleSeekBar xrotationSeekbar;
    LinearLayout yrotationMain;
    ImageView yrotationOk;
    BubbleSeekBar yrotationSeekbar;
    ImageView yrotetionClick;
    private float rotationAngle = 0.0f;
    public boolean adloaded = true;
    public boolean adloaded11 = true;
    final int TATTOO_CODE = 5656;
    float startScale = 5.0f;
    float endScale = -5.0f;
    public int ad_counter = 0;
    /**
     * Colour palette handed to color_adapter. The colour list's click handler indexes this same
     * array by the clicked position, so the array order and the adapter order must stay the same.
     */
    int[] color1 = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
    int counter = 0;
    int counter1 = 0;
    int countercake = 0;
    float startRotation = 0.0f;
    /**
     * Font names without the .ttf ending, filled by showlist and shared with the custlistview
     * adapter, so a list position is also an index into this list.
     */
    ArrayList<String> data = new ArrayList<>();
    float startAlpha = 0.0f;
    ImageView effect_img = null;
    public boolean effect_pressed = false;
    String font = Utils.font;
    /**
     * The text the tool panels act on, or null when none is selected. onAddViewListener and
     * onTapListener set it. The photo touch handler, addtext and deletion clear it.
     */
    DragTextView selectview_text = null;
    /**
     * Written only by loadNativeAd's listener: true once the current native ad has loaded, false
     * after a load error.
     */
    public boolean fbad = false;
    public Boolean isfirstcolor = true;
    public Boolean isfirstfont = true;
    float[] lastEvent = null;
    /**
     * Bubble texts and asset stickers, kept in the order their onTop callbacks maintain; the last
     * entry is the one most recently brought to the top.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Quote stickers from the quote picker, kept apart from mViews and reordered the same way by
     * their own onTop callback.
     */
    private ArrayList<View> mQuoteStickerViews = new ArrayList<>();

    Matrix matrix = new Matrix();

    PointF mid = new PointF();
    PointF midPoint = new PointF();

    /**
     * Touch mode, starting at DRAG.
     */
    int mode = DRAG;

    private float newRot = 0.0f;
    long offset = -1;
    private float oldDist = 1.0f;
    String path1 = "assets://";
    boolean previewing = false;

    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF startPoint = new PointF();
    int numClicks = 1;
    int colorShadoe = -14521120;
    /**
     * The double- and single-tap text callbacks and onDialogDismissed have empty bodies, so those
     * events change nothing on this screen.
     */
    @Override
    public void onDoubleTapOnTextView() {

    }

    class point {
        float x;
        float y;

        public point(float x2, float y2) {
            this.x = x2;
            this.y = y2;
        }
    }

    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onSingleTapOnTextView() {
    }

    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public boolean onSizeLessExceed(boolean z) {
        // Answers false for every call, whatever flag is passed.
        return false;
    }

    @Override // com.jaredrummler.android.colorpicker.ColorPickerDialogListener
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Binds a loaded com.facebook.ads NativeAd to a fresh copy of fbad_layout kept in adView.
     * unregisterView comes first so the ad is released from any view it was bound to before. The
     * ad-options view goes in at index 0 of the emptied choices container, and the text fields are
     * filled from the ad. Only the title and the call-to-action button are registered as
     * clickable; the media and icon views are passed separately.
     */
    public void inflateAd(NativeAd nativeAd2) {
        nativeAd2.unregisterView();
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fbad_layout, this.nativeAdLayout, false);
        LinearLayout adChoicesContainer = (LinearLayout) this.adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdOptionsView(this, nativeAd2, this.nativeAdLayout), 0);

        MediaView mediaView = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd2.getAdvertiserName());
        nativeAdBody.setText(nativeAd2.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space and the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd2.getAdCallToAction());
        sponsoredLabel.setText(nativeAd2.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd2.registerViewForInteraction(this.adView, nativeAdMedia, mediaView, clickableViews);
    }

    /**
     * Starts an asynchronous load of a native ad for the fb_native placement string and records
     * the outcome in fbad. Displaying the ad is left to inflateAd; this method only loads it.
     */
    public void loadNativeAd() {
        this.nativeAd11 = new NativeAd(getApplicationContext(), getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FacebookDialogFragment", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                PhotoEditActivity.this.fbad = false;
                Log.e("FacebookDialogFragment", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FacebookDialogFragment", "Native ad is loaded and ready to be displayed!");
                // A load callback counts only for the ad object currently held in nativeAd11, so a
                // late callback from an earlier ad object cannot set fbad.
                if (PhotoEditActivity.this.nativeAd11 == null || PhotoEditActivity.this.nativeAd11 != ad) {
                    return;
                }
                PhotoEditActivity.this.fbad = true;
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

        this.nativeAd11.loadAd(this.nativeAd11.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Returns the anchored adaptive banner size for the current orientation, sized to the screen
     * width in density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are divided by density and truncated. For example, 1080 pixels at density 2.75
        // gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Handles only dialog id 1, the stroke colour picker opened from strockColorPicker, and only
     * while a text is selected. The colour is stored in UtilsSticker.strovkColor so that later
     * stroke-size changes reuse it, then applied together with the current stroke size.
     */
    @Override // com.jaredrummler.android.colorpicker.ColorPickerDialogListener
    public void onColorSelected(int dialogId, int color) {
        if (dialogId != 1 || this.selectview_text == null) {
            return;
        }
        UtilsSticker.strovkColor = 0;
        UtilsSticker.strovkColor = color;
        this.selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.strovkColor);
    }

    /**
     * Called when a DragTextView is added. The new view becomes the selection that the opacity,
     * rotation, shadow, stroke, font and colour controls act on.
     */
    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onAddViewListener(DragTextView draggableTextView) {
        this.selectview_text = draggableTextView;
    }

    /**
     * Selecting a text first takes the current sticker out of edit mode. The tapped view's
     * grandparent is cast to DragTextView, so this relies on the tapped child sitting exactly two
     * levels inside the text view; any other nesting makes the cast throw.
     */
    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onTapListener(View view) {
        if (this.mstickerView != null) {
            this.mstickerView.setInEdit(false);
        }
        DragTextView draggableTextView = (DragTextView) view.getParent().getParent();
        // Tapping the already selected text changes nothing. For a new selection its border is
        // shown. The Runnable then runs at once on this thread and calls HideBorderView on every
        // other entry of UtilsSticker.dList_text, so only the new selection keeps its border.
        if (draggableTextView != this.selectview_text) {
            this.selectview_text = draggableTextView;
            this.selectview_text.ShowBorderView(R.drawable.border_textview);
            new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PhotoEditActivity.this.flTextManager.getChildCount();
                    for (int i = 0; i < UtilsSticker.dList_text.size(); i++) {
                        DragTextView draggableTextView2 = UtilsSticker.dList_text.get(i);
                        if (draggableTextView2 != PhotoEditActivity.this.selectview_text) {
                            draggableTextView2.HideBorderView();
                        }
                    }
                }
            }.run();
        }
    }

    /**
     * Removes the selected text from flTextManager and from UtilsSticker.dList_text, the two
     * places add_Text_2 put it. When the list becomes empty the text panel closes and the main
     * tools return. The selection is cleared so no control keeps acting on the removed view.
     */
    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onTextDeleteTapListener() {
        if (this.selectview_text != null) {
            this.selectview_text.removeAllViews();
            this.flTextManager.removeView(this.selectview_text);
            UtilsSticker.dList_text.remove(this.selectview_text);
            if (UtilsSticker.dList_text.size() == 0) {
                this.upper.setVisibility(View.GONE);
                this.mainToolsLayout.setVisibility(View.VISIBLE);
            }
            this.selectview_text = null;
        }
    }

    /**
     * Copies the selected text's string, colour and font into UtilsSticker so that NewTextActivity
     * starts from them. With nothing selected it opens with whatever UtilsSticker already holds.
     * The reply comes back as request 10.
     */
    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onTextTopTapListener() {
        if (this.selectview_text != null) {
            this.selectview_text.ShowBorderView(R.drawable.border_textview);
            UtilsSticker.text = this.selectview_text.getText();
            UtilsSticker.textColor = this.selectview_text.getTextColor();
            UtilsSticker.typeface = this.selectview_text.getTextFontStyle();
            Log.e("type", UtilsSticker.typeface);
        }
        startActivityForResult(new Intent(getApplicationContext(), NewTextActivity.class), 10);
    }

    /**
     * Passes new layout params to the selected text; the call is ignored while nothing is
     * selected.
     */
    @Override // com.ali.name.photo.on.stickerview.TextManagerListener
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams) {
        if (this.selectview_text != null) {
            this.selectview_text.setLayoutParmasExistView(layoutParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exit confirmation sheet that an outside touch does not close. Back dismisses it; exit resets
     * the shared text defaults, opens HomeActivity and finishes this screen.
     */
    public void showdialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        bottomSheetDialog.setContentView(R.layout.addialog);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        LinearLayout backnew = bottomSheetDialog.findViewById(R.id.lin_back);
        LinearLayout exitnew = bottomSheetDialog.findViewById(R.id.lin_exit);
        Animation a  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
        backnew.startAnimation(a);
        exitnew.startAnimation(a);

        backnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        exitnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These match the defaults addtext sets before opening the text screen, plus
                // opacity, stroke colour and a zero stroke size. Clearing dList_text drops every
                // text from the shared list, so the next editor session starts with none.
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.textAlpha = 10;
                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = -4737097;
                UtilsSticker.strovkColor = -4737097;
                UtilsSticker.strocksize = 0;
                UtilsSticker.dList_text.clear();
                Intent a  = new Intent(PhotoEditActivity.this, HomeActivity.class);
                startActivity(a);
                PhotoEditActivity.this.finish();
            }
        });
        bottomSheetDialog.show();

    }

    /**
     * Confirmation dialog shown by the next button after the canvas has been captured into
     * Utils.b. A custom-size native ad is loaded into its frame, and the three callbacks do
     * nothing. n11 returns to editing and yess starts the Save task, which writes that captured
     * bitmap.
     */
    public void showsavedialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.savedialog);

        ImageView back = dialog.findViewById(R.id.n11);
        ImageView exit = dialog.findViewById(R.id.yess);
        FrameLayout frameLayout = dialog.findViewById(R.id.Admob_Native_Frame_two);
        LayoutInflater inflater = LayoutInflater.from(this);
        NativeAdView  nativeAdView = (NativeAdView) inflater.inflate(R.layout.google_native1_big_not_fix, null);
        new NativeAdvancedModelHelper(this)
                .loadNativeAdvancedAd(NativeAdsSize.Custom, frameLayout, nativeAdView, true, true, new Function1<Boolean, Unit>() {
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

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Save().execute(new String[0]);
            }
        });
        dialog.show();

    }

    /**
     * Exit dialog with a banner loaded into its adView. yess opens HomeActivity and finishes this
     * screen, but unlike showdialog it leaves the UtilsSticker text defaults and dList_text as
     * they are.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);

        TextView back = dialog.findViewById(R.id.noo);
        TextView exit = dialog.findViewById(R.id.yess);
        this.adview11 = dialog.findViewById(R.id.adView);
        this.adview11.loadAd(new AdRequest.Builder().build());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhotoEditActivity.this.startActivity(new Intent(PhotoEditActivity.this, HomeActivity.class));
                PhotoEditActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Rating dialog with a banner. The ok button opens this package's store page through the
     * market scheme. If no app can handle that, ActivityNotFoundException is caught and a web
     * address for the same listing is opened instead. Either button closes the dialog, and a back
     * press or outside touch cancels it because it is cancelable.
     */
    public void showaddialog() {


        View viewInflated = getLayoutInflater().inflate(R.layout.ad_dialog, null);
        final Button btn_rate_dialog = viewInflated.findViewById(R.id.btn_ok);
        Button btn_no_dialog = viewInflated.findViewById(R.id.btn_cancel);
        btn_rate_dialog.setTypeface(Typeface.createFromAsset(getAssets(), "tt0142m.ttf"));
        final AdView adView11 = viewInflated.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView11.loadAd(adRequest);
        AlertDialog.Builder alertbox1 = new AlertDialog.Builder(this);
        alertbox1.setView(viewInflated);
        alertbox1.setCancelable(true);
        final AlertDialog show = alertbox1.create();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show.show();

        btn_rate_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    PhotoEditActivity.this.startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {


                    // The fallback intent is built without the extra flags, so it opens in the
                    // default way.
                    PhotoEditActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + PhotoEditActivity.this.getApplicationContext().getPackageName())));
                }
                show.dismiss();
            }
        });
        btn_no_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                show.dismiss();
            }
        });
    }


    /**
     * Save-or-leave dialog, and both of its buttons finish this activity. The save button first
     * captures the canvas, crops its transparent edges and writes the file on the main thread. It
     * skips the Save task, so no progress dialog, analytics event or result screen follows.
     */
    public void showaddialog11() {
        View viewInflated = getLayoutInflater().inflate(R.layout.ad_dialog11, null);
        final Button btn_save_dialog = viewInflated.findViewById(R.id.btn_save);
        Button btn_no_dialog = viewInflated.findViewById(R.id.btn_can);
        final AdView adView11 = viewInflated.findViewById(R.id.adView1);
        btn_save_dialog.setTypeface(Typeface.createFromAsset(getAssets(), "tt0142m.ttf"));


        AlertDialog.Builder alertbox1 = new AlertDialog.Builder(this);
        alertbox1.setView(viewInflated);
        alertbox1.setCancelable(true);
        final AlertDialog show = alertbox1.create();
        show.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        show.show();

        btn_save_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drawing cache is enabled and the sticker leaves edit mode before
                // buildDrawingCache runs, so the capture is made in that state. The cache is
                // destroyed only after the bitmap has been created from it.
                PhotoEditActivity.this.flEditer.setDrawingCacheEnabled(true);
                if (PhotoEditActivity.this.mstickerView != null) {
                    PhotoEditActivity.this.mstickerView.setInEdit(false);
                }
                PhotoEditActivity.this.flEditer.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(PhotoEditActivity.this.flEditer.getDrawingCache());
                PhotoEditActivity.this.flEditer.destroyDrawingCache();

                Utils.b = bitmap;
                // CropBitmapTransparency returns null for a fully transparent canvas, and that
                // null is what saveImageFile receives next.
                Utils.b = PhotoEditActivity.this.CropBitmapTransparency(Utils.b);
                PhotoEditActivity.this.saveImageFile(Utils.b);
                show.dismiss();
                PhotoEditActivity.this.finish();



            }
        });
        btn_no_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                show.dismiss();
                PhotoEditActivity.this.finish();

            }
        });
    }
    /**
     * Writes the bitmap as PNG to a new path from getFilename; PNG ignores the quality value of
     * 100. The file is closed and the media scanner is then asked to index it. If the file cannot
     * be written, the error is logged and null is returned.
     */
    public String saveImageFile(Bitmap bitmap) {
        String filename = getFilename();
        try {
            FileOutputStream out = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Scanning runs asynchronously after the method has returned. The listener only logs
            // the scanned path and the content URI the scanner assigned.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{filename}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filename;
    }
    // Crops the bitmap to the bounding box of its non-transparent pixels; null if fully transparent.
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // minX and minY start at the bitmap size and maxX and maxY at -1, so with no visible pixel
        // the bounds stay crossed and the check below returns null. Every pixel is read with
        // getPixel, so the cost grows with width times height.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // A pixel counts as visible when its alpha byte, the top 8 bits of the ARGB int,
                // is above 0; colour bits are ignored.
                if (((sourceBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // Bounds are inclusive, hence the +1. Visible pixels in columns 10 to 19 give a width of
        // 10.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }
    /**
     * Builds a target path inside a fixed subfolder of the public Downloads directory and creates
     * the folders when they are absent. The file name is the current time in milliseconds, so two
     * saves in the same millisecond would share a name. The path is also stored in Utils.savefile.
     */
    private String getFilename() {
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Photo On Birthdate Cake/Birthday Cake";

        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Utils.savefile = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return Utils.savefile;
    }

    /**
     * Binds every view, wires every tool button and listener, then loads the cake image with
     * cackeset and the font names with showlist. The layout must be set before any findViewById
     * call. The rotation listeners read the other rotation bars, and all of those bars have been
     * looked up before setProgress is first called on them near the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar while the editor is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photo_editnew);

        RelativeLayout  nativeh  = findViewById(R.id.bannerads);
        // The shared AdBanner instance fills the bannerads container.
        AdBanner.getInstance().showBanner(this, nativeh);

        // UtilsSticker keeps this activity in its static context field, so it holds on to the
        // activity after it finishes.
        UtilsSticker.context = this;


        this.context = getApplicationContext();

        this.cancel = findViewById(R.id.c11);

        this.edit = findViewById(R.id.edit11);
        this.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button needs a selected text. Without one only a toast appears and
                // every panel stays as it is.
                if (PhotoEditActivity.this.selectview_text == null) {
                    Toast.makeText(PhotoEditActivity.this.getApplicationContext(), "please select text first", 2000).show();

                }

                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.mainToolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                    PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                    PhotoEditActivity.this.allEffect.setVisibility(View.VISIBLE);
                    PhotoEditActivity.this.opacity.setVisibility(View.VISIBLE);
                    PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                    PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                    PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
                    PhotoEditActivity.this.selectview_text.ShowBorderView(R.drawable.border_textview);
                }

            }
        });

        this.requestfordilog = new AdRequest.Builder().build();

        this.sticker = findViewById(R.id.sticker);

        this.gallery = findViewById(R.id.gallery);

        this.allEffect = findViewById(R.id.allEffect);

        this.strockmain = findViewById(R.id.strockmain);

        this.opacity = findViewById(R.id.opacity);

        this.heffect = findViewById(R.id.effect);

        this.addtext = findViewById(R.id.addtext);

        this.upper = findViewById(R.id.upperla);

        this.strockColorPicker = findViewById(R.id.strockColorPicker);
        this.strockColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dialog id 1 ties the picker's result to onColorSelected, which ignores every
                // other id. The alpha slider is on, so the chosen stroke colour can be
                // transparent. Presets are off, and the picker starts at black.
                ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(false).setDialogId(1).setColor(Color.BLACK).setShowAlphaSlider(true).show(PhotoEditActivity.this);
            }
        });
        // Closes the text panel and brings back the main tools, but keeps the current selection.
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.upper.setVisibility(View.GONE);
                PhotoEditActivity.this.allEffect.setVisibility(View.GONE);
                PhotoEditActivity.this.mainToolsLayout.setVisibility(View.VISIBLE);
            }
        });
        // Starts a new text. The sticker leaves edit mode, the selected text's border is hidden,
        // the selection is cleared and the UtilsSticker defaults are reset, and then
        // NewTextActivity opens. Because selectview_text is null when request 10 returns,
        // onActivityResult creates a new text instead of changing an existing one.
        this.addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoEditActivity.this.mstickerView != null) {
                    PhotoEditActivity.this.mstickerView.setInEdit(false);
                }
                // counter cycles through 0, 1 and 2 here: from 2 it goes to 3, which wraps back to
                // 0.
                PhotoEditActivity.this.counter++;
                if (PhotoEditActivity.this.counter > 2) {
                    PhotoEditActivity.this.counter = 0;
                }
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                UtilsSticker.add_text = true;
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                }
                PhotoEditActivity.this.selectview_text = null;
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = -4737097;
                UtilsSticker.add_text = true;
                Intent intent = new Intent(PhotoEditActivity.this.getApplicationContext(), NewTextActivity.class);
                PhotoEditActivity.this.startActivityForResult(intent, 10);
            }
        });
        // Full display size is kept for sizing each new text layer in addTextManagerView.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.displayHeight = displayMetrics.heightPixels;
        this.displayWidth = displayMetrics.widthPixels;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.toolsLayout = findViewById(R.id.l22);
        this.gpuimage = new GPUImage(getApplicationContext());
        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        this.metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        Utils.z = this.metrics.density;


        this.cancel_effect = findViewById(R.id.imageView1);
        this.screenHeight = this.metrics.heightPixels;
        this.screenWidth = this.metrics.widthPixels;
        // Screen size from the second metrics read is also stored in Utils.width and Utils.height.
        Utils.width = this.screenWidth;
        Utils.height = this.screenHeight;

        this.tvTop = findViewById(R.id.tvTopp);
        this.tvTop.setTypeface(Typeface.createFromAsset(getAssets(), "tt0142m.ttf"));
        this.flEditer = findViewById(R.id.flEditor);
        // The editor is a square as wide as the screen, matching the square bitmap that cackeset
        // scales the cake to.
        this.flEditer.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, this.screenWidth));
        this.fontToolsLayout = findViewById(R.id.rle);
        this.edtTxt = findViewById(R.id.edtTxt);
        // Utils.name takes the field's text once, at creation; later typing does not update it.
        Utils.name = this.edtTxt.getText().toString();
        this.fontlist = findViewById(R.id.font_list1);
        this.color_list = findViewById(R.id.color_list);
        // The directory string resource is handed to the font adapter as its path.
        this.path = getResources().getString(R.string.directory);
        this.effect = findViewById(R.id.effect11);
        this.photoimage = findViewById(R.id.ivPhotoImage);
        this.color_rlt = findViewById(R.id.color_rlt);
        this.xrotationMain = findViewById(R.id.xrotationMain);
        this.yrotationMain = findViewById(R.id.yrotationMain);
        this.otherrotationMain = findViewById(R.id.otherrotationMain);
        this.shadowDownMain = findViewById(R.id.shadowDownMain);
        this.shadowUpmain = findViewById(R.id.shadowUpmain);
        this.containerLayout = findViewById(R.id.ll_container);
        this.CurveTRote_seekBar = findViewById(R.id.CurveTRote_seekBar);
        this.ZTRote_seekBar = findViewById(R.id.ZTRote_seekBar);
        this.mainToolsLayout = findViewById(R.id.ll);

        Intent in = getIntent();
        this.btnimage = findViewById(R.id.imageView2);
        this.opacityClick = findViewById(R.id.opacityClick);
        this.colorclick = findViewById(R.id.colorclick);
        this.fontclick = findViewById(R.id.fontclick);
        this.btnimage.setOnTouchListener(new MultiTouchListener2());

        // Every tool button below follows the same pattern: hide the tool strip, show upper and
        // make one option panel visible while hiding the rest. A new option panel must be hidden
        // in each of these handlers, in onBackPressed, the photo touch handler, the next button
        // and the request 10 branch.
        this.fontclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.strockClick = findViewById(R.id.strockClick);
        this.strockClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.VISIBLE);
            }
        });
        // Unlike the other tool buttons, this one opens upper with every option panel hidden and
        // none shown.
        this.gradiantClick = findViewById(R.id.gradiantClick);
        this.gradiantClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.xrotationClick = findViewById(R.id.xrotationClick);
        this.xrotationClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.yrotetionClick = findViewById(R.id.yrotetionClick);
        this.yrotetionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.otherrotetionClick = findViewById(R.id.otherrotetionClick);
        this.otherrotetionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.shadowUpClick = findViewById(R.id.shadowUpClick);
        this.shadowUpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.shadowDownClick = findViewById(R.id.shadowDownClick);
        this.shadowDownClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
            }
        });
        this.colorclick.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.upper.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
            }
        });
        // Unlike the other tool buttons, this one leaves upper's visibility unchanged.
        this.opacityClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.opacity.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
                PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
            }
        });
        this.opacitySeekbar = findViewById(R.id.opacitySeekbar);
        this.opacitySeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override


            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Alpha is progress divided by the bar's own maximum. With a maximum of 100,
                // progress 40 gives 0.4.
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.setalphaText(((float) PhotoEditActivity.this.opacitySeekbar.getProgress() / (float) PhotoEditActivity.this.opacitySeekbar.getMax()));
                }

            }


            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.xrotationSeekbar = findViewById(R.id.xrotationSeekbar);
        this.xrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Progress 0 is ignored. Before the first text exists flTextManager is null and
                // getChildCount throws, and the empty catch swallows that, so nothing happens. The
                // y, other-rotation and both shadow bars behave the same way.
                if (progress == 0) {
                    return;
                }
                try {
                    int childCount = PhotoEditActivity.this.flTextManager.getChildCount();
                    // The same call is made on the selected text once for each DragTextView child
                    // of the newest layer. With no such child, or with nothing selected, it is not
                    // made at all.
                    for (int i = 0; i < childCount; i++) {
                        if ((PhotoEditActivity.this.flTextManager.getChildAt(i) instanceof DragTextView) && PhotoEditActivity.this.selectview_text != null) {
                            PhotoEditActivity.this.selectview_text.HideBorderView();
                            // setTextRotateProg receives the x, y and z offsets from their centres
                            // (45, 45 and 180), then the raw x, y and z progress, then the curve
                            // as 250 minus progress and the raw curve. Progress from 42 to 48
                            // sends 0 for the x offset, a dead zone around the centre. Progress 30
                            // sends 15 and 60 sends -15.
                            if (progress < 42 || progress > 48) {
                                PhotoEditActivity.this.selectview_text.setTextRotateProg(45 - progress, 45 - PhotoEditActivity.this.yrotationSeekbar.getProgress(), 180 - PhotoEditActivity.this.ZTRote_seekBar.getProgress(), PhotoEditActivity.this.xrotationSeekbar.getProgress(), PhotoEditActivity.this.yrotationSeekbar.getProgress(), PhotoEditActivity.this.ZTRote_seekBar.getProgress(), 250 - PhotoEditActivity.this.CurveTRote_seekBar.getProgress(), PhotoEditActivity.this.CurveTRote_seekBar.getProgress());
                            } else {
                                PhotoEditActivity.this.selectview_text.setTextRotateProg(0, 45 - PhotoEditActivity.this.yrotationSeekbar.getProgress(), 180 - PhotoEditActivity.this.ZTRote_seekBar.getProgress(), PhotoEditActivity.this.xrotationSeekbar.getProgress(), PhotoEditActivity.this.yrotationSeekbar.getProgress(), PhotoEditActivity.this.ZTRote_seekBar.getProgress(), 250 - PhotoEditActivity.this.CurveTRote_seekBar.getProgress(), PhotoEditActivity.this.CurveTRote_seekBar.getProgress());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.yrotationSeekbar = findViewById(R.id.yrotationSeekbar);
        this.yrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override


            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Mirrors the x bar with the roles swapped. The dead zone and the
                // 45-minus-progress offset apply to y here, while x is read from its own bar.
                if (progress == 0) {
                    return;
                }
                try {
                    int childCount = PhotoEditActivity.this.flTextManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if ((PhotoEditActivity.this.flTextManager.getChildAt(i) instanceof DragTextView) && PhotoEditActivity.this.selectview_text != null) {
                            PhotoEditActivity.this.selectview_text.HideBorderView();
                            // progress2 reads this same bar again and is passed as the raw y
                            // value, while the callback's progress supplies the offset.
                            int progress2 = PhotoEditActivity.this.yrotationSeekbar.getProgress();
                            if (progress < 42 || progress > 48) {
                                PhotoEditActivity.this.selectview_text.setTextRotateProg(45 - PhotoEditActivity.this.xrotationSeekbar.getProgress(), 45 - progress, 180 - PhotoEditActivity.this.ZTRote_seekBar.getProgress(), PhotoEditActivity.this.xrotationSeekbar.getProgress(), progress2, PhotoEditActivity.this.ZTRote_seekBar.getProgress(), 250 - PhotoEditActivity.this.CurveTRote_seekBar.getProgress(), PhotoEditActivity.this.CurveTRote_seekBar.getProgress());
                            } else {
                                PhotoEditActivity.this.selectview_text.setTextRotateProg(45 - PhotoEditActivity.this.xrotationSeekbar.getProgress(), 0, 180 - PhotoEditActivity.this.ZTRote_seekBar.getProgress(), PhotoEditActivity.this.xrotationSeekbar.getProgress(), progress2, PhotoEditActivity.this.ZTRote_seekBar.getProgress(), 250 - PhotoEditActivity.this.CurveTRote_seekBar.getProgress(), PhotoEditActivity.this.CurveTRote_seekBar.getProgress());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.otherrotationSeekbar = findViewById(R.id.otherrotationSeekbar);
        this.otherrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Sends the raw progress to SetRotation on the selected text, hiding its border
                // first, with the same zero guard and null-layer catch as the x bar.
                if (progress == 0) {
                    return;
                }
                try {
                    int childCount = PhotoEditActivity.this.flTextManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if ((PhotoEditActivity.this.flTextManager.getChildAt(i) instanceof DragTextView) && PhotoEditActivity.this.selectview_text != null) {
                            PhotoEditActivity.this.selectview_text.HideBorderView();
                            PhotoEditActivity.this.selectview_text.SetRotation(progress);
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.shadowDownSeekbar = findViewById(R.id.shadowDownSeekbar);
        this.shadowDownSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The shadow offset equals the progress on both axes, so progress 5 sends 5 and 5.
                // textShdowOpacity goes in as the first argument and textShdowcolo as the colour.
                if (progress == 0) {
                    return;
                }
                try {
                    int childCount = PhotoEditActivity.this.flTextManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if ((PhotoEditActivity.this.flTextManager.getChildAt(i) instanceof DragTextView) && PhotoEditActivity.this.selectview_text != null) {
                            PhotoEditActivity.this.selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, progress, progress, UtilsSticker.textShdowcolo);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.shadowUpSeekbar = findViewById(R.id.shadowUpSeekbar);
        this.shadowUpSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (progress == 0) {
                    return;
                }
                try {
                    int childCount = PhotoEditActivity.this.flTextManager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if ((PhotoEditActivity.this.flTextManager.getChildAt(i) instanceof DragTextView) && PhotoEditActivity.this.selectview_text != null) {
                            // Negating the offset makes the same progress place the shadow on the
                            // opposite side from the other shadow bar: progress 5 sends -5 and -5.
                            PhotoEditActivity.this.selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, -progress, -progress, UtilsSticker.textShdowcolo);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }


            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        this.strocksize = findViewById(R.id.strocksize);
        this.strocksize.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The size is stored in UtilsSticker.strocksize, which the colour list and the
                // stroke colour picker reuse, and is applied with the stored stroke colour. This
                // bar has no zero guard, so progress 0 is applied too.
                try {
                    if (PhotoEditActivity.this.selectview_text != null) {
                        UtilsSticker.strocksize = progress;
                        PhotoEditActivity.this.selectview_text.setStrock(progress, UtilsSticker.strovkColor);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", new Object[]{Integer.valueOf(progress), Float.valueOf(progressFloat)});
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        // Bars start at the values that make every offset in setTextRotateProg zero: 45 - 45 = 0
        // for x and y, 180 - 180 = 0 for z and 250 - 250 = 0 for the curve.
        this.CurveTRote_seekBar.setProgress(250);
        this.xrotationSeekbar.setProgress((float) 45);
        this.ZTRote_seekBar.setProgress(180);
        this.yrotationSeekbar.setProgress((float) 45);
        // Touching the cake image ends text and sticker editing. With a text selected the panels
        // close and its border is hidden. The sticker leaves edit mode and the selection is
        // cleared in every case.
        this.photoimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.mainToolsLayout.setVisibility(View.VISIBLE);
                    PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.upper.setVisibility(View.GONE);
                    PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                    PhotoEditActivity.this.allEffect.setVisibility(View.GONE);
                    PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                    PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                    PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                    PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                    PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
                    PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                }
                if (PhotoEditActivity.this.mstickerView != null) {
                    PhotoEditActivity.this.mstickerView.setInEdit(false);
                }
                PhotoEditActivity.this.selectview_text = null;
                // Returning false does not consume the touch.
                return false;
            }
        });
        // A click on the container hides the soft keyboard using the clicked view's window token.
        this.containerLayout.setOnClickListener(new HideKeyboardListener());
        // The effect11 button opens the quote sticker picker through EffectClickListener.
        this.effect.setOnClickListener(new EffectClickListener());
        this.gallery.setOnClickListener(new GalleryClickListener());
        this.sticker.setOnClickListener(new StickerClickListener());

        this.back = findViewById(R.id.backpressedd);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                PhotoEditActivity.this.onBackPressed();
            }
        });
        // Closes only the tool strip and the effect list; the other panels are left as they are.
        this.cancel_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
            }
        });

        // Save flow. The selected border is hidden and the sticker leaves edit mode before the
        // capture, and the canvas is captured into Utils.b. Open panels are then closed, the list
        // positions and text defaults are reset, and showsavedialog asks whether to write the
        // file.
        this.next = findViewById(R.id.saveimageView22);
        this.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                }

                PhotoEditActivity.this.edit.setVisibility(View.GONE);
                // The bitmap is created from the cache before destroyDrawingCache runs, and
                // Utils.b keeps it for the Save task.
                PhotoEditActivity.this.flEditer.setDrawingCacheEnabled(true);
                if (PhotoEditActivity.this.mstickerView != null) {
                    PhotoEditActivity.this.mstickerView.setInEdit(false);
                }
                PhotoEditActivity.this.flEditer.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(PhotoEditActivity.this.flEditer.getDrawingCache());
                PhotoEditActivity.this.flEditer.destroyDrawingCache();

                Utils.b = bitmap;
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                PhotoEditActivity.this.allEffect.setVisibility(View.GONE);
                // The panel reset runs only when the main tools were hidden and matches the reset
                // in onBackPressed.
                if (PhotoEditActivity.this.mainToolsLayout.getVisibility() == View.GONE) {
                    PhotoEditActivity.this.mainToolsLayout.setVisibility(View.VISIBLE);
                    PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.upper.setVisibility(View.GONE);
                    PhotoEditActivity.this.heffect.setVisibility(View.GONE);
                    PhotoEditActivity.this.allEffect.setVisibility(View.GONE);
                    PhotoEditActivity.this.opacity.setVisibility(View.GONE);
                    PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                    PhotoEditActivity.this.xrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.color_rlt.setVisibility(View.GONE);
                    PhotoEditActivity.this.fontToolsLayout.setVisibility(View.GONE);
                    PhotoEditActivity.this.yrotationMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.otherrotationMain.setVisibility(View.GONE);
                    if (PhotoEditActivity.this.selectview_text != null) {
                        PhotoEditActivity.this.selectview_text.HideBorderView();
                    }
                    PhotoEditActivity.this.shadowDownMain.setVisibility(View.GONE);
                    PhotoEditActivity.this.strockmain.setVisibility(View.GONE);
                    PhotoEditActivity.this.shadowUpmain.setVisibility(View.GONE);
                }
                // 100 is written into Utils.colopo and Utils.fono, the same fields where the
                // colour and font lists store their clicked position.
                Utils.colopo = 100;
                Utils.fono = 100;
                UtilsSticker.text = "Add Text";
                UtilsSticker.textColor = Color.BLACK;
                PhotoEditActivity.this.edit.setVisibility(View.VISIBLE);
                PhotoEditActivity.this.showsavedialog();
            }
        });
        // A tap on the editor background ends sticker editing and hides the selected border, but
        // unlike the photo touch handler it keeps the selection.
        this.flEditer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoEditActivity.this.mstickerView != null) {
                    PhotoEditActivity.this.mstickerView.setInEdit(false);
                }
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                }
            }
        });
        // Opens the cake grid with request code 7, RESULT_FROM_GRID. Its result sets Filepath and
        // isasset and reloads the cake through cackeset. Utils.adcounter goes up once per click.
        this.btngreet = findViewById(R.id.cacke);
        this.btngreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);

                Utils.adcounter++;


                Intent intent = new Intent(PhotoEditActivity.this.getApplicationContext(), OnlineTabActivity.class);
                PhotoEditActivity.this.startActivityForResult(intent, 7);
                PhotoEditActivity.this.overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
                PhotoEditActivity.this.onResume();
            }
        });
        // The adapter gets the data list while it is still empty. showlist fills that same list at
        // the end of onCreate.
        this.adapter = new custlistview(this.data, this, this.path);
        this.fontlist.setAdapter(this.adapter);
        this.fontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is stored in Utils.fono before the adapter is refreshed.
                Utils.fono = position;
                PhotoEditActivity.this.adapter.notifyDataSetChanged();
                // The font path is rebuilt from the name showlist stripped. For example, data
                // entry abc becomes fonts/abc.ttf, which is stored in UtilsSticker.typeface so new
                // texts use it as well.
                UtilsSticker.typeface = "fonts/" + PhotoEditActivity.this.data.get(position) + ".ttf";
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.SetTextStyle(UtilsSticker.typeface, PhotoEditActivity.this.getApplicationContext());
                }
            }
        });
        this.adpt = new color_adapter(getApplicationContext(), this.color1);
        this.color_list.setAdapter(this.adpt);
        this.color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is stored in Utils.colopo and also indexes color1, so
                // position 0 takes the first palette entry.
                Utils.colopo = position;
                PhotoEditActivity.this.adpt.notifyDataSetChanged();
                if (PhotoEditActivity.this.selectview_text != null) {
                    UtilsSticker.textColor = PhotoEditActivity.this.color1[position];
                    // While the stroke size is 0, the stroke colour is set to the new text colour,
                    // with size 0.
                    if (UtilsSticker.strocksize == 0) {
                        PhotoEditActivity.this.selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.textColor);
                    }
                    PhotoEditActivity.this.selectview_text.SetTextColor(UtilsSticker.textColor);
                }
            }
        });
        // The cake load runs in the background, while the font names are read on this thread.
        cackeset();

        showlist();
    }


    /**
     * Adds a new FrameLayout the size of the full display on top of flEditer's existing children
     * and makes it flTextManager. Every call adds another layer. Earlier layers stay in the
     * editor, but the field points only at the newest.
     */
    private void addTextManagerView(int i, int i2) {
        this.flTextManager = new FrameLayout(this);
        this.flTextManager.setLayoutParams(new FrameLayout.LayoutParams(this.displayWidth, this.displayHeight));
        this.flEditer.addView(this.flTextManager);
    }

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard open if it was forced open.
     */
    protected void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Creates a text view from the current UtilsSticker values and adds it to the newest layer and
     * to UtilsSticker.dList_text. Both must hold it, because onTextDeleteTapListener removes it
     * from both. The shadow starts with zero offsets until a shadow bar moves it.
     */
    protected void add_Text_2() {
        this.tview_text = new DragTextView(this, UtilsSticker.text2);
        // The resize, delete and top icons, the border drawable and 24 dp converted to pixels are
        // passed to intializeview.
        this.tview_text.intializeview(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));
        this.tview_text.SetTextString(UtilsSticker.text, "Write Your Name");
        this.tview_text.SetTextColor(UtilsSticker.textColor);
        this.tview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
        this.tview_text.setShadowLayer(UtilsSticker.textShdowOpacity, 0, 0, UtilsSticker.textShdowcolo);
        this.tview_text.ShowBorderView(R.drawable.border_textview);
        // It is added to flTextManager, so addTextManagerView has to have run first, as the
        // request 10 branch ensures.
        this.flTextManager.addView(this.tview_text);
        UtilsSticker.dList_text.add(this.tview_text);
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two. Pointers 3
     * and 4 pixels apart on the two axes give 5.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
    }

    /**
     * Midpoint of the first two pointers, written into the given point rather than returned.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2.0f, y / 2.0f);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0 from atan2, between -180 and 180.
     * Differences of 10 and 10 give 45.
     */
    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
    }

    /**
     * Returns a scale that would make the text's measured width equal width1 times font divided by
     * 720. With width1 1080 and font 36 the target is 54 pixels, so text bounds 108 pixels wide
     * give 0.5.
     */
    public float scaletxt(String text, Paint paint, int font) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return (this.width1 * ((float) font)) / 720.0f / ((float) (bounds.right - bounds.left));
    }

    /**
     * Bitmaps taller than Utils.h or wider than Utils.w are fitted, keeping their aspect ratio,
     * into a box Utils.w wide and Utils.h minus the mar_pic dimension tall. Others get a mapping
     * from their own size to itself.
     */
    Bitmap scaleDownLargeImageWithAspectRatio(Bitmap newsrc) {
        Matrix m = new Matrix();
        if (newsrc.getHeight() > Utils.h || newsrc.getWidth() > Utils.w) {
            m.setRectToRect(new RectF(0.0f, 0.0f, (float) newsrc.getWidth(), (float) newsrc.getHeight()), new RectF(0.0f, 0.0f, (float) Utils.w, (float) (Utils.h - getResources().getDimension(R.dimen.mar_pic))), Matrix.ScaleToFit.CENTER);
        } else {
            m.setRectToRect(new RectF(0.0f, 0.0f, (float) newsrc.getWidth(), (float) newsrc.getHeight()), new RectF(0.0f, 0.0f, (float) newsrc.getWidth(), (float) newsrc.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // The matrix is applied with filtering on, which smooths the scaled pixels.
        return Bitmap.createBitmap(newsrc, 0, 0, newsrc.getWidth(), newsrc.getHeight(), m, true);
    }

    /**
     * On up and move, the view's bottom edge is placed at the finger, centred horizontally on
     * it. The view must use RelativeLayout params, or the cast throws.
     */
    public void drag(MotionEvent event, View viewCoo) {
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) viewCoo.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN only sets the current params again; moves and the final up place the
                // view.
                viewCoo.setLayoutParams(Params);
                return;
            case MotionEvent.ACTION_UP:
                Params.topMargin = ((int) event.getRawY()) - viewCoo.getHeight();
                Params.leftMargin = ((int) event.getRawX()) - (viewCoo.getWidth() / 2);
                viewCoo.setLayoutParams(Params);
                return;
            case MotionEvent.ACTION_MOVE:
                Params.topMargin = ((int) event.getRawY()) - viewCoo.getHeight();
                Params.leftMargin = ((int) event.getRawX()) - (viewCoo.getWidth() / 2);
                viewCoo.setLayoutParams(Params);
                return;
            default:
                return;
        }
    }

    /**
     * Fills a newWidth by newHeight bitmap by scaling the source with the larger of the two ratios
     * and centring it, so the overflow is cut off evenly. A 200 by 100 source into 100 by 100 has
     * ratios 0.5 and 1, keeps scale 1 and is drawn from left -50, losing 50 pixels on each side.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float xScale = ((float) newWidth) / ((float) sourceWidth);
        float yScale = ((float) newHeight) / ((float) sourceHeight);
        float scale = Math.max(xScale, yScale);
        float scaledWidth = scale * ((float) sourceWidth);
        float scaledHeight = scale * ((float) sourceHeight);
        float left = (((float) newWidth) - scaledWidth) / 2.0f;
        float top = (((float) newHeight) - scaledHeight) / 2.0f;
        RectF targetRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        new Canvas(dest).drawBitmap(source, (Rect) null, targetRect, (Paint) null);
        return dest;
    }

    /**
     * Rounds dp times density. For example, 24 dp at density 3.0 gives 72 pixels.
     */
    public int dpToPx(int dp) {
        return Math.round(((float) dp) * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Lists the names in an asset folder; an IOException is passed to the caller.
     */
    private String[] getImage(String folderpath) throws IOException {
        return getAssets().list(folderpath);
    }

    /**
     * Fills data from the fonts asset folder. The listing's exceptions are swallowed, which leaves
     * fontls null.
     */
    private void showlist() {

        String[] fontls = null;
        try {
            fontls = getResources().getAssets().list("fonts");
        } catch (Exception e) {
        }
        int length = fontls.length;
        for (int i = 0; i < length; i++) {
            // Each name keeps only what comes before its first .ttf, so abc.ttf becomes abc. A
            // name without .ttf, or with an upper-case ending, is kept whole.
            this.data.add(fontls[i].split("\\.ttf")[0]);
        }
    }

    /**
     * Decodes an asset into a bitmap. A failure to open the asset is printed, and decodeStream
     * then gets a null stream.
     */
    private Bitmap getBitmapFromAssets(String strName) {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(istr);
    }

    /**
     * Loads the cake picture in the background behind a progress dialog that cannot be cancelled,
     * scales it and shows it. It also puts Utils.bits into the movable photo. It runs at startup
     * and again after every asset pick on the cake grid.
     */
    private void cackeset() {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog pd = null;
            Bitmap bmp = null;

            @Override // android.os.AsyncTask
            protected void onPreExecute() {
                // The dialog is created in onPreExecute, on the UI thread, before the background
                // work starts.
                this.pd = new ProgressDialog(PhotoEditActivity.this);
                this.pd.setMessage("Loading...");
                this.pd.setCanceledOnTouchOutside(false);
                this.pd.setCancelable(false);
                this.pd.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // With no Filepath the default asset is used. For an asset pick the name is
                    // looked up under offlinecack, and otherwise Filepath is decoded as a file.
                    if (PhotoEditActivity.this.Filepath == null) {
                        this.bmp = PhotoEditActivity.this.getimage();
                    } else if (PhotoEditActivity.this.isasset) {
                        this.bmp = PhotoEditActivity.this.getBitmapFromAssets("offlinecack" + "/" + PhotoEditActivity.this.Filepath);
                    } else {
                        this.bmp = BitmapFactory.decodeFile(PhotoEditActivity.this.Filepath);
                    }
                    System.out.println("Width:::" + PhotoEditActivity.this.screenWidth);
                    System.out.println("Hight" + PhotoEditActivity.this.screenHeight);
                    System.out.println("Bmp Width" + this.bmp.getWidth());
                    System.out.println("Bmp Hight" + this.bmp.getHeight());

                    // Both sides are scaled to screenWidth without filtering, so a cake that is
                    // not square is stretched into the square editor.
                    this.bmp = Bitmap.createScaledBitmap(this.bmp, PhotoEditActivity.this.screenWidth, PhotoEditActivity.this.screenWidth, false);
                    new TextDimensions();
                    // The first entry of TextDimensions.models becomes my_model.
                    PhotoEditActivity.this.my_model = TextDimensions.models.get(0);
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override // android.os.AsyncTask
            protected void onPostExecute(Void result) {
                // The bitmap is set on the UI thread in onPostExecute, after doInBackground has
                // finished.
                PhotoEditActivity.this.photoimage.setImageBitmap(this.bmp);
                PhotoEditActivity.this.btnimage.setImageBitmap(Utils.bits);
                this.pd.dismiss();
            }
        }.execute(new Void[0]);
    }

    // Trims fully transparent rows at the top and bottom and empty columns at the sides.
    public Bitmap crop(Bitmap imgSoruce) {
        int height = imgSoruce.getHeight();
        int width = imgSoruce.getWidth();
        int[] emptyRow = new int[width];
        int[] row = new int[width];
        int startX = 0;
        // A row or column counts as empty only when every pixel int is exactly 0, so transparent
        // pixels with colour bits set still count as content.
        Arrays.fill(emptyRow, 0);
        int startY = 0;
        while (true) {
            // startY moves down to the first non-empty row. If every row is empty it goes back to
            // 0.
            if (startY >= height) {
                startY = 0;
                break;
            }
            imgSoruce.getPixels(row, 0, width, 0, startY, width, 1);
            if (!Arrays.equals(emptyRow, row)) {
                break;
            }
            startY++;
        }
        // Scanning up from the bottom, height becomes the index of the last non-empty row. For a
        // 100-row image whose content spans rows 10 to 89, startY is 10 and height is 89.
        for (int y = height - 1; y > startY; y--) {
            imgSoruce.getPixels(row, 0, width, 0, y, width, 1);
            if (!Arrays.equals(emptyRow, row)) {
                height = y;
                break;
            }
        }
        // In that example cropHeight is 79 and columnLength is 80, which covers rows 10 to 89 for
        // the column scans.
        int cropHeight = height - startY;
        int columnLength = cropHeight + 1;
        int[] emptyColumn = new int[columnLength];
        int[] column = new int[columnLength];
        Arrays.fill(emptyColumn, 0);
        // startX becomes the first column with content in that row range; it stays 0 if none has
        // any.
        for (int x = 0; x < width; x++) {
            imgSoruce.getPixels(column, 0, 1, x, startY, 1, columnLength);
            if (!Arrays.equals(emptyColumn, column)) {
                startX = x;
                break;
            }
        }
        // Scanning back from the right edge, width becomes the index of the last column with
        // content.
        for (int x = width - 1; x > startX; x--) {
            imgSoruce.getPixels(column, 0, 1, x, startY, 1, columnLength);
            if (!Arrays.equals(emptyColumn, column)) {
                width = x;
                break;
            }
        }
        // The crop starts at startX and startY and is width - startX wide and cropHeight tall.
        return Bitmap.createBitmap(imgSoruce, startX, startY, width - startX, cropHeight);
    }

    private int getImageSize() {
        // Only DENSITY_HIGH gets 150; every other density gets 100.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                return 150;
            default:
                return 100;
        }
    }

    /**
     * Default cake used when no Filepath has been chosen: offlinecack/01.png from assets.
     */
    public Bitmap getimage() {
        AssetManager assetManager = getAssets();
        InputStream istr;
        try {
            istr = assetManager.open("offlinecack/01.png");
        } catch (IOException e) {
            e.printStackTrace();
            istr = null;
        }
        return BitmapFactory.decodeStream(istr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 and 1905, the gallery picker's code, refresh the movable photo from Utils.bits before
        // the result code is checked.
        if (requestCode == BACK_FROM_ALBUMACTIVITY) {
            this.btnimage.setImageBitmap(Utils.bits);
        }
        if (requestCode == 1905) {
            this.btnimage.setImageBitmap(Utils.bits);
        }
        // Every request code below is handled only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Cake grid reply. A missing intent is ignored.
        if (requestCode == RESULT_FROM_GRID) {
            if (data == null) {
                return;
            }
            // Only asset picks reload the cake, with the mainString and isasset extras. counter
            // wraps to 0 here when it reaches 2.
            if (data.getBooleanExtra("fromAsset", false)) {
                this.counter++;
                if (this.counter == 2) {
                    this.counter = 0;
                }
                this.Filepath = data.getStringExtra("mainString");
                this.isasset = data.getBooleanExtra("isasset", false);
                System.out.println("Filepath::" + this.Filepath);
                cackeset();
                return;
            }
            data.getStringExtra("dirPath").replace("/file:", "");
        } else if (requestCode == 10) {
            this.edit.setVisibility(View.VISIBLE);
            if (this.selectview_text == null) {
                addTextManagerView(this.displayWidth, this.displayHeight);
                add_Text_2();
            } else if (this.selectview_text != null) {
                this.selectview_text.SetTextTexture((Bitmap) null);
                this.selectview_text.SetTextString(UtilsSticker.text, "ADD TEXT");
                this.selectview_text.SetTextColor(UtilsSticker.textColor);
                this.selectview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
            }
            // The text panel opens only if a text is selected at this point.
            if (this.selectview_text != null) {
                this.mainToolsLayout.setVisibility(View.GONE);
                this.toolsLayout.setVisibility(View.GONE);
                this.upper.setVisibility(View.VISIBLE);
                this.heffect.setVisibility(View.GONE);
                this.allEffect.setVisibility(View.VISIBLE);
                this.opacity.setVisibility(View.VISIBLE);
                this.fontToolsLayout.setVisibility(View.GONE);
                this.color_rlt.setVisibility(View.GONE);
                this.xrotationMain.setVisibility(View.GONE);
                this.yrotationMain.setVisibility(View.GONE);
                this.otherrotationMain.setVisibility(View.GONE);
                this.shadowDownMain.setVisibility(View.GONE);
                this.shadowUpmain.setVisibility(View.GONE);
                this.strockmain.setVisibility(View.GONE);
                this.selectview_text.ShowBorderView(R.drawable.border_textview);
            }
        } else if (requestCode == BACK_FROM_ACTIVITY) {
            if (!data.getStringExtra("muri").equals("null")) {
                this.photoimage.setImageBitmap((Bitmap) null);
            }
        } else if (requestCode == TATTOO_CODE) {
            // 5656 comes back from StickerActivity and 5657 from QuatesStickerActivity. Each adds
            // one sticker built from what its picker left in Utils.
            addStickerView();
        } else if (requestCode == 5657) {
            addQuoteStickerView();
        }
    }

    /**
     * Adds a full-size bubble text to flEditer, records it in mViews and makes it the bubble in
     * edit mode. Delete removes it from both places. onTop moves it to the end of mViews, and
     * flEditer's child order stays as it is.
     */
    private void addBubble(String richText, int mode) {
        final BubbleTextView bubbleTextView = new BubbleTextView(this, mode, 0L, richText);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                PhotoEditActivity.this.mViews.remove(bubbleTextView);
                PhotoEditActivity.this.flEditer.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                // mCurrentEditTextView was set when this bubble was added, so it is non-null here.
                // The old bubble leaves edit mode before the new one enters it.
                PhotoEditActivity.this.mCurrentEditTextView.setInEdit(false);
                PhotoEditActivity.this.mCurrentEditTextView = bubbleTextView;
                PhotoEditActivity.this.mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // A view already last stays put. Otherwise it is removed and appended, so a list
                // of A, B, C with A on top becomes B, C, A.
                int position = PhotoEditActivity.this.mViews.indexOf(bubbleTextView);
                if (position != PhotoEditActivity.this.mViews.size() - 1) {
                    PhotoEditActivity.this.mViews.add(PhotoEditActivity.this.mViews.size(), PhotoEditActivity.this.mViews.remove(position));
                }
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.flEditer.addView(bubbleTextView, params);
        this.mViews.add(bubbleTextView);
        // The BubbleTextView overload is chosen here, so only mCurrentEditTextView changes.
        setCurrentEdit(bubbleTextView);
    }

    /**
     * Keeps one bubble in edit mode: the previous one is switched off before this one becomes
     * current.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (this.mCurrentEditTextView != null) {
            this.mCurrentEditTextView.setInEdit(false);
        }
        this.mCurrentEditTextView = bubbleTextView;
        this.mCurrentEditTextView.setInEdit(true);
    }

    /**
     * Builds a sticker from the downloaded Utils.stickertemp (its URL in Utils.s55) and keeps it in mQuoteStickerViews.
     * s55 is cleared after use; when it is null or empty, the sticker gets no bitmap.
     */
    private void addQuoteStickerView() {
        final StickerView stickerView = new StickerView(this);
        Utils.b5 = true;
        try {
            if (!(Utils.s55 == null || Utils.s55.length() <= 0)) {
                stickerView.setBitmap(Utils.stickertemp);
                Utils.s55 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from mQuoteStickerViews and from flEditer, the two
                // places addQuoteStickerView put it.
                PhotoEditActivity.this.mQuoteStickerViews.remove(stickerView);
                PhotoEditActivity.this.flEditer.removeView(stickerView);
            }

            // mstickerView was set by setCurrentEdit when a sticker was added, so it is non-null
            // here. The previous sticker leaves edit mode and the selected text's border is hidden
            // before this sticker enters edit mode.
            @Override
            public void onEdit(StickerView stickerView) {
                PhotoEditActivity.this.mstickerView.setInEdit(false);
                PhotoEditActivity.this.mstickerView = stickerView;
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                }
                PhotoEditActivity.this.mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Same reordering as the bubble callback, but on mQuoteStickerViews.
                int position = PhotoEditActivity.this.mQuoteStickerViews.indexOf(stickerView);
                if (position != PhotoEditActivity.this.mQuoteStickerViews.size() - 1) {
                    PhotoEditActivity.this.mQuoteStickerViews.add(PhotoEditActivity.this.mQuoteStickerViews.size(), PhotoEditActivity.this.mQuoteStickerViews.remove(position));
                }
            }
        });
        this.flEditer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.mQuoteStickerViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Builds a sticker from the asset folder Birthday Sticker plus the name in Utils.s11 and adds
     * it to flEditer and mViews, so it shares that list with bubble texts. An IOException only
     * prints, and the sticker is still added without a bitmap.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        Utils.b5 = true;
        try {
            if (!(Utils.s11 == null || Utils.s11.length() <= 0)) {
                // Drawable.createFromStream reads the asset, and convertDrawableToBitmap turns it
                // into the bitmap the sticker needs.
                stickerView.setBitmap(convertDrawableToBitmap(Drawable.createFromStream(getAssets().open("Birthday Sticker/" + Utils.s11), (String) null)));
                // s11 is cleared after use, so a later call without a new name gets no bitmap.
                Utils.s11 = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                PhotoEditActivity.this.mViews.remove(stickerView);
                PhotoEditActivity.this.flEditer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                PhotoEditActivity.this.mstickerView.setInEdit(false);
                PhotoEditActivity.this.mstickerView = stickerView;
                if (PhotoEditActivity.this.selectview_text != null) {
                    PhotoEditActivity.this.selectview_text.HideBorderView();
                }
                PhotoEditActivity.this.mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = PhotoEditActivity.this.mViews.indexOf(stickerView);
                if (position != PhotoEditActivity.this.mViews.size() - 1) {
                    PhotoEditActivity.this.mViews.add(PhotoEditActivity.this.mViews.size(), PhotoEditActivity.this.mViews.remove(position));
                }
            }
        });
        // Stickers fill the editor with MATCH_PARENT params, the same as bubble texts.
        this.flEditer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * A BitmapDrawable hands back its own bitmap, not a copy. Any other drawable is drawn at its
     * intrinsic size onto a new ARGB_8888 bitmap.
     */
    private Bitmap convertDrawableToBitmap(Drawable sticker) {
        if (sticker instanceof BitmapDrawable) {
            return ((BitmapDrawable) sticker).getBitmap();
        }
        // Drawing needs a positive intrinsic size, because createBitmap rejects a width or height
        // below 1.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sticker.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        sticker.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps one sticker in edit mode: the previous one is switched off before this one becomes
     * mstickerView. Bubble texts track theirs separately in mCurrentEditTextView.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (this.mstickerView != null) {
            this.mstickerView.setInEdit(false);
        }
        this.mstickerView = stickerView;
        this.mstickerView.setInEdit(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Utils.reward is set to false on every back press, before either stage runs.
     */
    @Override
    public void onBackPressed() {
        Utils.reward = false;
        // Back works in two stages. While the main tools are hidden, a press only closes the open
        // panels. Otherwise it shows the exit sheet, whose exit resets the shared text defaults.
        if (this.mainToolsLayout.getVisibility() == View.GONE) {
            this.mainToolsLayout.setVisibility(View.VISIBLE);
            this.toolsLayout.setVisibility(View.GONE);
            this.upper.setVisibility(View.GONE);
            this.heffect.setVisibility(View.GONE);
            this.allEffect.setVisibility(View.GONE);
            this.opacity.setVisibility(View.GONE);
            this.color_rlt.setVisibility(View.GONE);
            this.xrotationMain.setVisibility(View.GONE);
            this.color_rlt.setVisibility(View.GONE);
            this.fontToolsLayout.setVisibility(View.GONE);
            this.yrotationMain.setVisibility(View.GONE);
            this.otherrotationMain.setVisibility(View.GONE);
            if (this.selectview_text != null) {
                this.selectview_text.HideBorderView();
            }
            this.shadowDownMain.setVisibility(View.GONE);
            this.strockmain.setVisibility(View.GONE);
            this.shadowUpmain.setVisibility(View.GONE);
            return;
        }
        showdialog();
    }

    // Builds a textual description of a touch event; the result is not used.
    private void dumpEvent(MotionEvent event) {
        String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        // The low byte is the action code and action >> 8 is the pointer index. For example,
        // action 0x105 gives code 5, POINTER_DOWN, for pointer 1.
        int actionCode = action & 0xff;
        sb.append("event ACTION_");
        sb.append(names[actionCode]);
        // Only POINTER_DOWN (5) and POINTER_UP (6) get the index suffix. Codes above 9 would fall
        // outside the names array.
        if (actionCode == 5 || actionCode == 6) {
            sb.append("(pid ");
            sb.append(action >> 8);
            sb.append(")");
        }
        sb.append("[");
        int i = 0;
        while (i < event.getPointerCount()) {
            sb.append("#");
            sb.append(i);
            sb.append("(pid ");
            sb.append(event.getPointerId(i));
            sb.append(")=");
            sb.append((int) event.getX(i));
            sb.append(",");
            sb.append((int) event.getY(i));
            i++;
            if (i < event.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
    }

    /**
     * Rotates Utils.bits itself, so clicks accumulate. The angle is the photo view's own rotation
     * minus 90, and with the view unrotated each click turns the bitmap a quarter turn
     * counter-clockwise and swaps its sides, so 300 by 200 becomes 200 by 300.
     */
    class RotateLeftListener implements View.OnClickListener {
        RotateLeftListener() {
        }

        @Override
        public void onClick(View v) {
            int imgWidth = Utils.bits.getWidth();
            int imgHeight = Utils.bits.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(PhotoEditActivity.this.btnimage.getRotation() - 90.0f);
            Utils.bits = Bitmap.createBitmap(Utils.bits, 0, 0, imgWidth, imgHeight, matrix, true);
            PhotoEditActivity.this.btnimage.setImageBitmap(Utils.bits);
        }
    }

    /**
     * Same as RotateLeftListener with plus 90, so with the view unrotated each click turns the
     * bitmap a quarter turn clockwise.
     */
    class RotateRightListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int imgWidth = Utils.bits.getWidth();
            int imgHeight = Utils.bits.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(PhotoEditActivity.this.btnimage.getRotation() + 90.0f);
            Utils.bits = Bitmap.createBitmap(Utils.bits, 0, 0, imgWidth, imgHeight, matrix, true);
            PhotoEditActivity.this.btnimage.setImageBitmap(Utils.bits);
        }
    }

    /**
     * Wired to the effect11 button in onCreate. It opens the quote sticker picker and applies no
     * filter itself.
     */
    class EffectClickListener implements View.OnClickListener {
        @Override

        public void onClick(View v) {
            if (PhotoEditActivity.this.selectview_text != null) {
                PhotoEditActivity.this.selectview_text.HideBorderView();
            }

            // The result comes back as 5657 and is handled by addQuoteStickerView.
            PhotoEditActivity.this.startActivityForResult(new Intent(PhotoEditActivity.this.getApplicationContext(), QuatesStickerActivity.class), 5657);
        }
    }

    /**
     * The constructor runs once, when onCreate creates the listener, and advances counter with the
     * same wrap above 2 as addtext. Clicks open StickerActivity with TATTOO_CODE, and
     * onActivityResult answers with addStickerView.
     */
    class StickerClickListener implements View.OnClickListener {
        StickerClickListener() {
            PhotoEditActivity.this.counter++;
            if (PhotoEditActivity.this.counter > 2) {
                PhotoEditActivity.this.counter = 0;
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            if (PhotoEditActivity.this.selectview_text != null) {
                PhotoEditActivity.this.selectview_text.HideBorderView();
            }
            PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
            new LinearLayout.LayoutParams(PhotoEditActivity.this.photoimage.getWidth(), PhotoEditActivity.this.photoimage.getHeight());
            PhotoEditActivity.this.startActivityForResult(new Intent(PhotoEditActivity.this.getApplicationContext(), StickerActivity.class), PhotoEditActivity.this.TATTOO_CODE);
        }
    }
    /**
     * Sets Utils.camera to false and Utils.gallery to true before opening the image picker with
     * request 1905. The reply then refreshes the movable photo from Utils.bits.
     */
    class GalleryClickListener implements View.OnClickListener {
        @Override

        public void onClick(View v) {
            PhotoEditActivity.this.toolsLayout.setVisibility(View.GONE);
            Utils.camera = false;
            Utils.b6 = false;
            Utils.gallery = true;

            Intent i = new Intent(getApplicationContext(), ImagePickerActivityold.class);
            startActivityForResult(i, 1905);
        }
    }
    /**
     * Used by containerLayout so a click outside the text field hides the soft keyboard.
     */
    class HideKeyboardListener implements View.OnClickListener {
        @Override

        public void onClick(View v) {
            PhotoEditActivity.this.hideKeyboard(v);
        }
    }
    /**
     * Writes Utils.b on a background thread behind a dialog that cannot be cancelled, then logs
     * the save and opens SavenewActivity. A failed write only shows an error toast.
     */
    private class Save extends AsyncTask<String, String, Void> {
        ProgressDialog pDialog;
        /**
         * Stays false unless saveImageFile returns a path, so a missing Utils.b or a failed write
         * ends in the failure toast in onPostExecute.
         */
        boolean saved;

        private Save() {
        }

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();


            this.pDialog = new ProgressDialog(PhotoEditActivity.this);
            this.pDialog.setMessage("Please wait...");
            this.pDialog.setCancelable(false);
            this.pDialog.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            // The write runs on the background thread, as does the media scan request inside
            // saveImageFile.
            if (Utils.b != null) {
                saved = PhotoEditActivity.this.saveImageFile(Utils.b) != null;
            } else {
                Toast.makeText(PhotoEditActivity.this.getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", 0).show();
            }
            return null;

        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (this.pDialog.isShowing() && this.pDialog != null) {
                this.pDialog.dismiss();
            }
            if (!saved) {
                Toast.makeText(PhotoEditActivity.this.getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(PhotoEditActivity.this.getApplicationContext(), "Your pic is stored successfully", 2000).show();

            // Logs a setphoto_save_btn analytics event with value 1 after each successful save.
            Bundle params = new Bundle();
            params.putString("setphoto_save_btn", "1");
            Utils.mFirebaseAnalytics.logEvent("setphoto_save_btn", params);

            // With a network connection, AdShowdialogFirstActivityQue is called with an empty load
            // listener.
            if (Utils.isNetworkAvailable(PhotoEditActivity.this)) {
                AllInterAdsClass.AdShowdialogFirstActivityQue(PhotoEditActivity.this, new AllInterAdsClass.MyLoadListener() {
                    @Override
                    public void callbackload() {
                    }
                });
            }
            // When Utils.set_photo_save_btn is 1, SavenewActivity opens only from showinter's
            // callback. Otherwise it opens at once. This activity is not finished in either case.
            if (Utils.set_photo_save_btn.equals("1")) {
                AllInterAdsClass.showinter(PhotoEditActivity.this, PhotoEditActivity.this.getApplicationContext(), new AllInterAdsClass.MyListener() {
                    @Override
                    public void callback() {
                        Intent i = new Intent(PhotoEditActivity.this.getApplicationContext(), SavenewActivity.class);
                        PhotoEditActivity.this.startActivity(i);

                    }
                });
            } else {
                Intent i2 = new Intent(PhotoEditActivity.this.getApplicationContext(), SavenewActivity.class);
                PhotoEditActivity.this.startActivity(i2);

            }

        }
    }
}
