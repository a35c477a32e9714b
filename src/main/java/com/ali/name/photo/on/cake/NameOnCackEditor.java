/*
 * An Android editor screen that places styled text and stickers over a cake picture and saves the
 * combined image. onCreate loads the cake into a square frame (flEditer) through cackeset and
 * wires one button per styling panel. Text comes back from NewTextActivity as request 10 and
 * becomes a DragTextView, registered in the static UtilsSticker.dList_text; selectview_text is the
 * text that the seekbars, lists and color picker act on. Stickers come back from two picker
 * activities as StickerView children of the frame, with mstickerView the one in edit mode. Much of
 * the shared state lives in static fields of Utils and UtilsSticker. The next button captures the
 * frame into Utils.b, asks for confirmation, writes a file through the Save task and then opens
 * SavenewActivity.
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
 * Receives callbacks from the sticker-text package through TextManagerListener, and stroke colors
 * from the color picker dialog through ColorPickerDialogListener.
 */
public class NameOnCackEditor extends Activity implements TextManagerListener, ColorPickerDialogListener  {
    public static final int FROM_CAMERA = 5;
    static int staticCounter;
    public static int size;
    SeekBar CurveTRote_seekBar, ZTRote_seekBar;
    ImageView back, sticker, cancel;
    Bitmap bbbb;
    GPUImageSoftLightBlendFilter bland;
    ImageView btnEdt, addtext, strockColorPicker, fontclick, opacityClick, colorclick, effect;
    ImageView btngreet;
    ImageView next;
    GPUImageColorBlendFilter colorbland;
    Context context;
    int counter;
    float dX;
    float dY;
    public Boolean isfirstfont = true;
    HorizontalScrollView allEffect;
    Animation animZoomIn;
    ImageView cancel_effect;
    int canvasHeight;
    HorizontalListView color_list;
    LinearLayout color_rlt;

    /**
     * The DragTextView built most recently by add_Text_2; the selection itself is tracked
     * separately in selectview_text.
     */
    public DragTextView tview_text;
    LinearLayout effect22;
    LinearLayout secondaryLayout;
    LinearLayout mainMenuLayout;
    int canvasWidth;
    My_Dimention_Model my_model;
    private UnifiedNativeAd nativeAd;
    private NativeAd nativeAd11;
    NativeAdLayout nativeAdLayout;
    FrameLayout native_adcontainer;
    FrameLayout native_adcontainer11;

    LinearLayout upper;
    LinearLayout yrotationMain;
    String[] stickerNames;
    private String[] tattooName;
    String Filepath;
    String path;
    ArrayList<String> data1;
    DisplayMetrics metrics;
    int screenWidth;
    int screenHeight;
    int x;
    int y;
    public boolean effect_pressed = false;
    ImageView effect_img = null;
    HorizontalListView fontlist;
    TextView tvTop;
    EditText edtTxt;
    LinearLayout fontMain;
    Bitmap gpubits;
    Bitmap drawingcatch;
    FrameLayout flEditer, flTextManager;
    custlistview adapter;
    public int adcounter;
    color_adapter adpt;
    gradian_adapter gradiantAdapter;
    ImageView gradiantClick;
    HorizontalListView gradiantList;
    com.google.android.gms.ads.AdView adview11;
    com.google.android.gms.ads.AdView adview_google;
    LinearLayout adView;
    AdView adView_fb;

    /**
     * Only dialog id 1 is handled, which is the stroke picker opened by strockColorPicker. The
     * picked color is stored in UtilsSticker.strovkColor and applied together with the current
     * UtilsSticker.strocksize, so the width set on the stroke seekbar is kept. With no text
     * selected, the color is neither applied nor stored.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 1) {
            if (selectview_text != null) {
                UtilsSticker.strovkColor = color;
                selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.strovkColor);
            }
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }


    /**
     * The reported DragTextView becomes the current selection, so the style controls act on it.
     */
    @Override
    public void onAddViewListener(DragTextView dtv) {
        this.selectview_text = dtv;
    }

    @Override
    public void onSingleTapOnTextView() {

    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    /**
     * The tapped view sits two levels inside its DragTextView, so its grandparent is taken as the
     * text. Any sticker leaves edit mode first. Tapping the text that is already selected changes
     * nothing. A new selection gets the border, and the Runnable (called directly, so it runs
     * synchronously on this thread) hides the border of every other text in
     * UtilsSticker.dList_text.
     */
    @Override
    public void onTapListener(View v) {
        final DragTextView tView = (DragTextView) v.getParent().getParent();
        if (mstickerView != null)
            mstickerView.setInEdit(false);

        if (tView != this.selectview_text) {
            this.selectview_text = tView;
            this.selectview_text.ShowBorderView(R.drawable.border_textview);

            new Runnable() {

                @Override
                public void run() {

                    int scount = flTextManager.getChildCount();
                    for (int i = 0; i < UtilsSticker.dList_text.size(); i++) {
                        DragTextView tView = UtilsSticker.dList_text.get(i);
                        if (tView != selectview_text) {
                            tView.HideBorderView();
                        }
                    }
                }
            }.run();
        }
    }

    /**
     * Clears the text's children, detaches it from flTextManager and removes it from dList_text.
     * When that was the last text, the style row (upper) is hidden and the main menu returns. The
     * selection is cleared in every case, so style changes apply to nothing until another text is
     * tapped.
     */
    @Override
    public void onTextDeleteTapListener() {
        if (selectview_text != null) {
            selectview_text.removeAllViews();
            flTextManager.removeView(selectview_text);
            UtilsSticker.dList_text.remove(selectview_text);
            if (UtilsSticker.dList_text.size() == 0) {
                upper.setVisibility(View.GONE);
                mainMenuLayout.setVisibility(View.VISIBLE);
            }
            selectview_text = null;
        }
    }

    /**
     * Copies the selected text's string, color and font into the UtilsSticker statics so
     * NewTextActivity can start from them. The result returns as request 10; because
     * selectview_text stays set, onActivityResult updates this text instead of adding a new one.
     * With nothing selected, the same request adds a new text.
     */
    @Override
    public void onTextTopTapListener() {
        if (selectview_text != null) {
            selectview_text.ShowBorderView(R.drawable.border_textview);
            UtilsSticker.text = selectview_text.getText();
            UtilsSticker.textColor = selectview_text.getTextColor();
            UtilsSticker.typeface = selectview_text.getTextFontStyle();
            Log.e("type",UtilsSticker.typeface);
        }

        Intent intent = new Intent(getApplicationContext(), NewTextActivity.class);
        startActivityForResult(intent, 10);
    }

    /**
     * Size and position changes from the text package are forwarded to the selected text only;
     * with no selection they are dropped.
     */
    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams lp) {
        if (selectview_text != null)
            selectview_text.setLayoutParmasExistView(lp);
    }

    /**
     * Returns false for every input.
     */
    @Override
    public boolean onSizeLessExceed(boolean isLessExceed) {

        return false;
    }

    /**
     * Birthday stickers added by addStickerView, in the order kept by their onTop handler; the
     * last element counts as the topmost.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    /**
     * Quote stickers added by addQuoteStickerView, ordered the same way as mViews.
     */
    private ArrayList<View> mQuoteStickerViews = new ArrayList<View>();
    public boolean adloaded11 = true;
    public boolean adloaded = true;
    public boolean fbad = false;
    RewardedVideoAd rewardedVideoAd;
    AdRequest requestfordilog;
    String intrestialid;
    GPUImageLookupFilter lookup;
    LinearLayout containerLayout;
    ImageView xrotationClick, yrotetionClick, otherrotetionClick, shadowUpClick, shadowDownClick, strockClick;
    LinearLayout opacity, otherrotationMain, xrotationMain, strockmain, shadowDownMain, shadowUpmain;
    BubbleSeekBar opacitySeekbar, xrotationSeekbar, yrotationSeekbar, otherrotationSeekbar, shadowDownSeekbar, shadowUpSeekbar, strocksize;
    ImageView btnfont;
    ImageView edit;
    ImageView fontok, color_ok, opacityok, xrotationOk, yrotationOk, otherrotationOk, shadowUpOk, shadowDownOk, gradiantOk, strockOk;
    ImageView clor;
    boolean isasset;
    int counter1;
    ImageView photoimage;
    /**
     * Request code for the birthday sticker picker; a RESULT_OK reply leads to addStickerView.
     */
    final int TATTOO_CODE = 5656;
    String path1 = "assets://";
    private ArrayList<String> ImgName;
    ActionBar.LayoutParams params;
    DisplayMetrics disp;
    GPUImage gpuimage;
    float height1;

    /**
     * Sticker currently in edit mode, or null before any sticker exists. setCurrentEdit and the
     * onEdit handlers switch the old sticker off before assigning, so at most one sticker shows
     * its edit handles.
     */
    StickerView mstickerView;
    public static String bdtxt;
    /**
     * The text that the style controls act on. Null means no text is selected, and the handlers
     * check it before use.
     */
    DragTextView selectview_text = null;
    public static File mFileTemp;
    /**
     * Palette behind color_list; the clicked list position indexes this array, and that value
     * becomes the text color.
     */
    int[] color1 = {-14521120, -1092784, -1294214,
            -5552196, -12627531, -14575885, -10011977,
            -14273992, -8825528, -16611119, -16742021,
            -16757440, -13154481, -10453621, -16728876, -12434878,
            -10354454, -11922292, -6381922, -8825528, -2937041,
            -12756226, -12232092, -14983648, -37120, -10011977,
            -8708190, -16725933, -16540699, -720809, -769226,
            -16742021, -2818048, -16752540, -14606047, -16728155};
    /**
     * Request and result codes for startActivityForResult.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request codes for startActivityForResult; onActivityResult matches them together with
     * TATTOO_CODE, 5657 and 10.
     */
    public static final int BACK_FROM_ACTIVITY = 0x062;
    float zoomStep = 5.0f;
    float negativeZoomStep = -1 * zoomStep;
    float rotationDelta = 0;
    public static final int BACK_FROM_ALBUMACTIVITY = 0x063;
    public static final int RESULT_FROM_GALLERY = 0x006;
    public static final int RESULT_FROM_GRID = 0x007;
    ArrayList<String> data = new ArrayList<String>();
    float width1, pivotOffset = 0;
    public Boolean isfirstcolor = true;
    String font = Utils.font;

    HorizontalScrollView heffect;

    PointF start = new PointF();
    PointF startPoint = new PointF();
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    float[] lastEvent = null;
    PointF mid = new PointF();
    private float oldDist = 1f;
    private float newRot = 0f;
    PointF midPoint = new PointF();
    long offset = -1L;
    boolean previewing = false;
    int numClicks = 1;
    int mode = DRAG;
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake and hides the status bar for the whole editing session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_name_on_cack_editor);
        // Shares this activity through the static UtilsSticker.context, where the sticker-text
        // package can reach it.
        UtilsSticker.context = this;
        upper = findViewById(R.id.upperla);
        context = getApplicationContext();

        RelativeLayout adContainer1 = findViewById(R.id.bannerads);
        // Fills the bannerads container with a banner through the AdBanner singleton.
        AdBanner.getInstance().showBanner(this, adContainer1);
        edit = findViewById(R.id.edit11);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection this only shows a toast. With a selection it opens the style
                // row with the opacity panel visible and draws the border on the selected text.
                if (selectview_text == null) {
                    Toast.makeText(getApplicationContext(), "please select text first", 2000).show();
                }
                if (selectview_text != null) {
                    upper.setVisibility(View.VISIBLE);
                    mainMenuLayout.setVisibility(View.GONE);
                    allEffect.setVisibility(View.VISIBLE);
                    opacity.setVisibility(View.VISIBLE);
                    fontMain.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    xrotationMain.setVisibility(View.GONE);
                    yrotationMain.setVisibility(View.GONE);
                    otherrotationMain.setVisibility(View.GONE);
                    shadowDownMain.setVisibility(View.GONE);
                    shadowUpmain.setVisibility(View.GONE);
                    strockmain.setVisibility(View.GONE);
                    selectview_text.ShowBorderView(R.drawable.border_textview);
                }
            }
        });
        cancel = findViewById(R.id.c11);


        requestfordilog = new AdRequest.Builder().build();

        sticker = findViewById(R.id.sticker);
        allEffect = findViewById(R.id.allEffect);
        strockmain = findViewById(R.id.strockmain);
        opacity = findViewById(R.id.opacity);
        heffect = findViewById(R.id.effect);
        addtext = findViewById(R.id.addtext);
        strockColorPicker = findViewById(R.id.strockColorPicker);


        effect = findViewById(R.id.effect11);
        // The effect button opens the quote sticker picker, not an image filter; its result
        // arrives as request 5657.
        effect.setOnClickListener(new QuotesStickerClickListener());



        strockColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog id 1 routes the picked color to onColorSelected, which uses it as the
                // stroke color. The picker starts at black and shows an alpha slider, so a stroke
                // can be translucent.
                ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setAllowPresets(false)
                        .setDialogId(1)
                        .setColor(Color.BLACK)
                        .setShowAlphaSlider(true)
                        .show(NameOnCackEditor.this);
            }
        });
        // Clearing the selection before opening NewTextActivity makes the request-10 result add a
        // new text instead of overwriting the selected one. The text border and sticker edit
        // handles are also turned off so nothing stays highlighted.
        this.addtext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                UtilsSticker.add_text = true;

                if (mstickerView != null)
                    mstickerView.setInEdit(false);
                if (selectview_text != null)
                    selectview_text.HideBorderView();

                selectview_text = null;


                UtilsSticker.add_text = true;
                Intent intent = new Intent(getApplicationContext(), NewTextActivity.class);
                startActivityForResult(intent, 10);
            }
        });

        // The screen's pixel size goes into the static Utils.width and Utils.height. canvasWidth
        // also sets the side of the square editor below and of the scaled cake picture in
        // cackeset.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        canvasHeight = displaymetrics.heightPixels;
        canvasWidth = displaymetrics.widthPixels;
        Utils.height = canvasHeight;
        Utils.width = canvasWidth;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gpuimage = new GPUImage(getApplicationContext());

        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        this.metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Display density is shared through the static Utils.z.
        Utils.z = this.metrics.density;

        cancel_effect = findViewById(R.id.imageView1);

        this.screenHeight = this.metrics.heightPixels;
        this.screenWidth = this.metrics.widthPixels;
        this.tvTop = findViewById(R.id.tvTopp);

        this.flEditer = findViewById(R.id.flEditor);
        // The editor is a square whose side is the screen width; a 1080x2160 screen gives
        // 1080x1080. cackeset scales the cake to the same square, so the picture fills the frame
        // exactly.
        this.flEditer.setLayoutParams(new LinearLayout.LayoutParams(canvasWidth, canvasWidth));
        this.fontMain = findViewById(R.id.rle);
        this.edtTxt = findViewById(R.id.edtTxt);
        // Utils.name receives the text field's content once, at creation; later typing is not
        // copied here.
        Utils.name = edtTxt.getText().toString();
        this.fontlist = this.findViewById(R.id.font_list1);
        this.color_list = this.findViewById(R.id.color_list);
        path = getResources().getString(R.string.directory);
        this.photoimage = findViewById(R.id.ivPhotoImage);
        this.color_rlt = findViewById(R.id.color_rlt);
        xrotationMain = findViewById(R.id.xrotationMain);
        yrotationMain = findViewById(R.id.yrotationMain);
        otherrotationMain = findViewById(R.id.otherrotationMain);
        shadowDownMain = findViewById(R.id.shadowDownMain);
        shadowUpmain = findViewById(R.id.shadowUpmain);
        containerLayout = findViewById(R.id.ll_container);

        CurveTRote_seekBar = findViewById(R.id.CurveTRote_seekBar);
        ZTRote_seekBar = findViewById(R.id.ZTRote_seekBar);

        mainMenuLayout = findViewById(R.id.ll2);

        this.opacityClick = findViewById(R.id.opacityClick);
        this.colorclick = findViewById(R.id.colorclick);
        this.fontclick = findViewById(R.id.fontclick);

        // Each panel button from here on shows the upper row and exactly one of the nine option
        // panels (opacity, color, font, X, Y and free rotation, shadow down, shadow up, stroke)
        // and hides the other eight. A new panel has to be added to the hide list of every one of
        // these handlers, or two panels can show at once.
        fontclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        strockClick = findViewById(R.id.strockClick);
        // Closes the style row and the effect strip and returns to the main menu; the selection
        // and its border are left as they are.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upper.setVisibility(View.GONE);
                allEffect.setVisibility(View.GONE);
                mainMenuLayout.setVisibility(View.VISIBLE);

            }
        });
        strockClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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

        this.colorclick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

        opacityClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upper.setVisibility(View.VISIBLE);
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
        // Opacity is the ratio of the seekbar's progress to its maximum and is applied only to the
        // selected text.
        opacitySeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {

            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (selectview_text != null) {
                    selectview_text.setalphaText(opacitySeekbar.getProgress() / opacitySeekbar.getMax());
                }
            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });

        xrotationSeekbar = findViewById(R.id.xrotationSeekbar);


        // Progress 0 is ignored. Values from 42 to 48 form a dead zone that sends an X angle of
        // exactly 0. Any other value sends 45 minus progress: 30 gives 15 and 60 gives -15. The
        // remaining arguments re-send the current Y, Z and curve seekbar readings, so only the X
        // part changes.
        xrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {

            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        // The loop only checks which children of the newest text layer are
                        // DragTextViews; the change always goes to selectview_text, repeated once
                        // for each such child. Before any text exists, flTextManager is still null
                        // and the exception ends in the empty catch.
                        final int scount = flTextManager.getChildCount();
                        for (int j = 0; j < scount; j++) {
                            View child = flTextManager.getChildAt(j);
                            if (child instanceof DragTextView) {

                                if (selectview_text != null) {
                                    selectview_text.HideBorderView();

                                    if (progress >= 42 && progress <= 48) {
                                        selectview_text.setTextRotateProg(0, 45 - yrotationSeekbar.getProgress(), 180 - ZTRote_seekBar.getProgress(), xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(), ZTRote_seekBar.getProgress(), 250 - CurveTRote_seekBar.getProgress(), CurveTRote_seekBar.getProgress());
                                    } else {
                                        selectview_text.setTextRotateProg(45 - progress, 45 - yrotationSeekbar.getProgress(), 180 - ZTRote_seekBar.getProgress(), xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(), ZTRote_seekBar.getProgress(), 250 - CurveTRote_seekBar.getProgress(), CurveTRote_seekBar.getProgress());
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });

        yrotationSeekbar = findViewById(R.id.yrotationSeekbar);


        // Mirror of the X handler: progress from 42 to 48 sends a Y angle of 0, and any other
        // value sends 45 minus progress. X is re-sent as 45 minus its current progress without the
        // dead zone.
        yrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {

            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        final int scount = flTextManager.getChildCount();
                        for (int j = 0; j < scount; j++) {
                            View child = flTextManager.getChildAt(j);
                            if (child instanceof DragTextView) {

                                if (selectview_text != null) {
                                    selectview_text.HideBorderView();

                                    if (progress >= 42 && progress <= 48) {
                                        selectview_text.setTextRotateProg(45 - xrotationSeekbar.getProgress(), 0, 180 - ZTRote_seekBar.getProgress(), xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(), ZTRote_seekBar.getProgress(), 250 - CurveTRote_seekBar.getProgress(), CurveTRote_seekBar.getProgress());
                                    } else {
                                        selectview_text.setTextRotateProg(45 - xrotationSeekbar.getProgress(), 45 - progress, 180 - ZTRote_seekBar.getProgress(), xrotationSeekbar.getProgress(),
                                                yrotationSeekbar.getProgress(), ZTRote_seekBar.getProgress(), 250 - CurveTRote_seekBar.getProgress(), CurveTRote_seekBar.getProgress());
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });

        otherrotationSeekbar = findViewById(R.id.otherrotationSeekbar);
        // The raw progress goes to SetRotation. Because progress 0 is skipped, this handler never
        // sends a rotation of 0.
        otherrotationSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        final int scount = flTextManager.getChildCount();

                        for (int j = 0; j < scount; j++) {
                            View child = flTextManager.getChildAt(j);


                            if (child instanceof DragTextView) {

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
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });


        shadowDownSeekbar = findViewById(R.id.shadowDownSeekbar);
        // The progress is used as both shadow offsets, so the shadow moves diagonally by the same
        // amount on each axis; progress 5 gives (5, 5). Shadow opacity and color come from the
        // UtilsSticker statics.
        shadowDownSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                if (progress != 0) {
                    try {
                        final int scount = flTextManager.getChildCount();

                        for (int j = 0; j < scount; j++) {
                            View child = flTextManager.getChildAt(j);


                            if (child instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, progress, progress, UtilsSticker.textShdowcolo);
                                }

                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });


        shadowUpSeekbar = findViewById(R.id.shadowUpSeekbar);
        // Same as shadow down with both offsets negated; progress 5 gives (-5, -5), which puts the
        // shadow on the opposite diagonal.
        shadowUpSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {


                if (progress != 0) {
                    try {
                        final int scount = flTextManager.getChildCount();

                        for (int j = 0; j < scount; j++) {
                            View child = flTextManager.getChildAt(j);


                            if (child instanceof DragTextView) {
                                if (selectview_text != null) {
                                    selectview_text.setShadowLayer(UtilsSticker.textShdowOpacity, -progress, -progress, UtilsSticker.textShdowcolo);
                                }

                            }
                        }
                    } catch (Exception e) {

                    }
                }


            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });

        strocksize = findViewById(R.id.strocksize);
        // The width is stored in UtilsSticker.strocksize before it is applied, because
        // onColorSelected and the color list read that shared value later. Unlike the other
        // seekbars, progress 0 is passed through; at width 0 the color list gives the stroke the
        // text color.
        strocksize.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {


                try {

                    if (selectview_text != null) {
                        UtilsSticker.strocksize = progress;
                        selectview_text.setStrock(progress, UtilsSticker.strovkColor);
                    }

                } catch (Exception e) {

                }


            }

            @Override
            public void getProgressOnFinally(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
                String.format(Locale.CHINA, "onFinally int:%d, float:%.1f", progress, progressFloat);
            }

            @Override
            public void getProgressOnActionUp(final BubbleSeekBar bubbleSeekBar, final int progress, final float progressFloat) {
            }


        });
        // Starting positions: 45 on the X and Y bars, 180 on Z and 250 on curve make every "base
        // minus progress" term passed to setTextRotateProg equal to zero.
        CurveTRote_seekBar.setProgress(250);
        xrotationSeekbar.setProgress(45);
        ZTRote_seekBar.setProgress(180);
        yrotationSeekbar.setProgress(45);
        // Touching the cake picture deselects the text, hides its border and brings back the main
        // menu. Returning false leaves the touch unconsumed, so other handlers still receive it.
        this.photoimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (selectview_text != null) {
                    mainMenuLayout.setVisibility(View.VISIBLE);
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

                selectview_text = null;

                return false;
            }
        });

        this.containerLayout.setOnClickListener(new HideKeyboardClickListener());
        this.sticker.setOnClickListener(new StickerClickListener());

        back = findViewById(R.id.backpressedd);
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        next = findViewById(R.id.saveimageView22);
        // Borders, sticker edit handles and the edit button are hidden before the drawing cache is
        // built, so none of them appear in the saved picture. The edit button is shown again after
        // the capture.
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }
                edit.setVisibility(View.GONE);
                flEditer.setDrawingCacheEnabled(true);
                if (mstickerView != null)
                    mstickerView.setInEdit(false);

                flEditer.buildDrawingCache();
                Bitmap bmp = Bitmap.createBitmap(flEditer.getDrawingCache());
                flEditer.destroyDrawingCache();
                // Utils.b holds the composite that the Save task writes. It is captured here,
                // before the confirm dialog, so edits made while the dialog is open do not reach
                // the file.
                Utils.b = bmp;

                if (mainMenuLayout.getVisibility() == View.GONE) {
                    mainMenuLayout.setVisibility(View.VISIBLE);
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


                // Resets the shared text defaults so the next added text starts fresh. The same
                // values appear in the exit sheet (showExitDialog); keep both in step.
                Utils.colopo = 100;
                Utils.fono = 100;
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.textAlpha = 10;

                UtilsSticker.textShdowOpacity = 20;

                UtilsSticker.textShdowcolo = -4737097;
                UtilsSticker.strovkColor = -4737097;
                UtilsSticker.strocksize = 1;

                edit.setVisibility(View.VISIBLE);
                // The dialog starts Save only when the user confirms. On decline, Utils.b stays
                // set but nothing is written.
                showsavedialog();

            }
        });
        // A click on empty editor space takes the current sticker out of edit mode.
        flEditer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mstickerView != null)
                    mstickerView.setInEdit(false);
            }
        });

        btngreet = findViewById(R.id.cacke);
        // Opens the cake grid. Its pick returns as RESULT_FROM_GRID, and onActivityResult reloads
        // the picture through cackeset.
        btngreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Utils.cakebool1) {
                    Utils.cakebool1 = true;
                }
                startActivityForResult(new Intent(getApplicationContext(), GridViewForNameOnCack.class), RESULT_FROM_GRID);
                overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);

                onResume();
            }
        });

        this.adapter = new custlistview(this.data, this, this.path);

        this.fontlist.setAdapter(this.adapter);


        // Entries in data have no extension, so "fonts/" and ".ttf" are added back; the entry abc
        // becomes fonts/abc.ttf. The position goes to Utils.fono and the typeface to UtilsSticker
        // even when no text is selected, so the next new text starts with it.
        this.fontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.fono = position;
                adapter.notifyDataSetChanged();
                UtilsSticker.typeface = "fonts/" + data.get(position) + ".ttf";
                if (selectview_text != null) {
                    selectview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
                }

            }
        });


        this.adpt = new color_adapter(getApplicationContext(), this.color1);
        this.color_list.setAdapter(this.adpt);
        // Utils.colopo records the position before the adapter refresh. With stroke width 0, the
        // stroke color is set to the new text color as well; with any other width, the stroke
        // keeps UtilsSticker.strovkColor. With no selection, UtilsSticker.textColor is left
        // unchanged.
        this.color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.colopo = position;
                adpt.notifyDataSetChanged();
                if (selectview_text != null) {
                    UtilsSticker.textColor = color1[position];

                    if (UtilsSticker.strocksize == 0) {
                        selectview_text.setStrock(UtilsSticker.strocksize, UtilsSticker.textColor);

                    }

                    selectview_text.SetTextColor(UtilsSticker.textColor);

                }
            }


        });
        // cackeset loads the picture off the main thread. showlist then fills data, the list
        // already given to the font adapter above.
        this.cackeset();

        showlist();
    }

    /**
     * Yes dismisses the dialog and runs Save on the bitmap already captured in Utils.b; No only
     * dismisses it.
     */
    public void showsavedialog() {
        final Dialog dialog = new Dialog(NameOnCackEditor.this);
        dialog.setContentView(R.layout.savedialog);
        final ImageView noButton = dialog.findViewById(R.id.n11);
        final ImageView yesButton = dialog.findViewById(R.id.yess);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new NameOnCackEditor.Save().execute(new String[0]);
            }
        });


        dialog.show();
    }

    /**
     * Writes Utils.b off the main thread behind a progress dialog that cannot be cancelled; saved
     * carries the outcome to onPostExecute.
     */
    private class Save extends AsyncTask<String, String, Void> {
        ProgressDialog pDialog;
        boolean saved;

        Save() {
            super();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NameOnCackEditor.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            // With no captured bitmap, saved stays false, so onPostExecute shows the error toast.
            if ((Utils.b != null)) {
                saved = saveImageFile(Utils.b) != null;
            } else {
                Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
            }

            return null;
        }

        /**
         * Runs on the main thread after the write. It logs the save event, then opens
         * SavenewActivity either straight away or after the interstitial, depending on
         * Utils.nameoncake_save_btn. A failed write only shows an error toast.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
            if (!saved) {
                Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(getApplicationContext(), "Your pic is stored successfully", 2000).show();

            Bundle params = new Bundle();
            params.putString("nameoncake_save_btn", "1");
            Utils.mFirebaseAnalytics.logEvent("nameoncake_save_btn", params);

            // When the network is available, AdShowdialogFirstActivityQue is called with an empty
            // load callback. When Utils.nameoncake_save_btn equals "1", SavenewActivity is opened
            // from the interstitial's callback instead of directly.
            if (Utils.isNetworkAvailable(NameOnCackEditor.this)) {
                AllInterAdsClass.AdShowdialogFirstActivityQue(NameOnCackEditor.this, new AllInterAdsClass.MyLoadListener() {
                    @Override
                    public void callbackload() {

                    }
                });
            }
            if (Utils.nameoncake_save_btn.equals("1")) {
                AllInterAdsClass.showinter(NameOnCackEditor.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                    @Override
                    public void callback() {
                        Intent intent = new Intent(getApplicationContext(), SavenewActivity.class);
                        startActivity(intent);
                    }
                });

            } else {
                Intent intent = new Intent(getApplicationContext(), SavenewActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Loads a banner into the dialog. OK opens this app's store listing through the market scheme;
     * when no app handles that, the ActivityNotFoundException falls back to the web listing. The
     * dialog is dismissed after either attempt.
     */
    public void showaddialog() {
        View view = getLayoutInflater().inflate(R.layout.ad_dialog, null);
        Button buttonok = view.findViewById(R.id.btn_ok);
        Button buttoncancel = view.findViewById(R.id.btn_cancel);
        com.google.android.gms.ads.AdView adContainer1 = view.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer1.loadAd(adRequest);
        final AlertDialog.Builder builder = new AlertDialog.Builder(NameOnCackEditor.this);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in its own task and leave it out of the activity
                // history.
                int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

                i.addFlags(flags);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                dialog.dismiss();
            }
        });

        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Save captures flEditer the same way the next button does, trims fully transparent borders,
     * writes the file on the main thread and closes the editor. Cancel closes the editor without
     * saving.
     */
    public void showaddialog11() {
        View view = getLayoutInflater().inflate(R.layout.ad_dialog11, null);
        Button buttonok = view.findViewById(R.id.btn_save);
        Button buttoncancel = view.findViewById(R.id.btn_can);

        com.google.android.gms.ads.AdView adContainer1 = view.findViewById(R.id.adView1);
        // Reuses requestfordilog, the AdRequest built once in onCreate, instead of building a new
        // request.
        adContainer1.loadAd(requestfordilog);
        final AlertDialog.Builder builder = new AlertDialog.Builder(NameOnCackEditor.this);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flEditer.setDrawingCacheEnabled(true);
                if (mstickerView != null)
                    mstickerView.setInEdit(false);

                flEditer.buildDrawingCache();
                Bitmap bmp = Bitmap.createBitmap(flEditer.getDrawingCache());
                flEditer.destroyDrawingCache();
                Utils.b = bmp;
                Utils.b = CropBitmapTransparency(Utils.b);
                saveImageFile(Utils.b);
                dialog.dismiss();
                finish();
            }
        });

        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Writes the bitmap as PNG to a fresh path, closes it and asks the media scanner to index it so
     * galleries list it. Null is returned when the file could not be written.
     */
    public String saveImageFile(Bitmap myBitmap) {
        // getFilename also creates the folder if needed and records the path in Utils.savefile.
        String filee = getFilename();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filee);
            // The quality argument of 100 has no effect for PNG, which is lossless.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            // The scan runs asynchronously. Its listener only logs, and the path can be returned
            // before the scan finishes.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{filee}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filee;
    }


    /**
     * Visits every pixel once and keeps the bounding box of pixels whose alpha, the top byte of
     * the ARGB int, is above 0. On a 100x100 bitmap whose visible pixels lie in x 10..19 and y
     * 5..9, the result starts at (10, 5) and is 10x5. The cost grows with width times height, one
     * getPixel call per pixel.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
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
        // Both max values start at -1, and the min values start at the full size. If no pixel is
        // visible they never move, so the max stays below the min and this test catches it.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }



    private String getFilename() {

        // Files go to Downloads/Photo On Birthdate Cake/Birthday Cake, and the folder is created
        // on first use.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Photo On Birthdate Cake/Birthday Cake";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // get the same path.
        Utils.savefile = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return Utils.savefile;
    }


    /**
     * The anchored adaptive banner takes its width in dp, so pixels are divided by density; 1080
     * px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Loads into nativeAd11. fbad is cleared on error and set only when the loaded ad is the same
     * object as the nativeAd field; the other callbacks only log.
     */
    public void loadNativeAd() {


        nativeAd11 = new NativeAd(getApplicationContext(), getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("FacebookDialogFragment", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbad = false;
                // Native ad failed to load
                Log.e("FacebookDialogFragment", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("FacebookDialogFragment", "Native ad is loaded and ready to be displayed!");
                if (nativeAd != null && nativeAd == ad) {
                    fbad = true;
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("FacebookDialogFragment", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("FacebookDialogFragment", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd11.loadAd(
                nativeAd11.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * unregisterView first detaches the ad from any views it was bound to, so it can be bound
     * again here. The layout is inflated with attachToRoot false and kept in adView, so it still
     * has to be added to a container to appear.
     */
    public void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(NameOnCackEditor.this);
        adView = (LinearLayout) inflater.inflate(R.layout.fbad_layout, nativeAdLayout, false);


        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(NameOnCackEditor.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The options view goes in at index 0 of a cleared container, so inflating again does not
        // stack several copies.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action button stays in the layout but turns invisible when the ad has none,
        // so the layout keeps its size.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


    }

    /**
     * Creates a new FrameLayout on top of the editor for every text that is added and points
     * flTextManager at it. The parameters are not read, because the this-qualified fields are
     * used. The layer is canvasWidth by canvasHeight, while flEditer is a canvasWidth square.
     */
    private void addTextManagerView(final int canvasWidth,
                                    final int canvasHeight) {
        this.flTextManager = new FrameLayout(this);
        this.flTextManager
                .setLayoutParams(new FrameLayout.LayoutParams(this.canvasWidth, this.canvasHeight));
        this.flEditer.addView(this.flTextManager);
    }

    /**
     * Builds the DragTextView from the UtilsSticker defaults, adds it to the newest layer and
     * registers it in dList_text, the list that onTapListener walks to hide the other borders. 24
     * dp is converted to pixels for intializeview.
     */
    protected void add_Text_2() {
        this.tview_text = new DragTextView(this, UtilsSticker.text2);
        this.tview_text.intializeview(R.drawable.icon_resize, R.drawable.icon_delete,
                R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));
        this.tview_text.SetTextString(UtilsSticker.text, "Write Your Name");
        this.tview_text.SetTextColor(UtilsSticker.textColor);
        this.tview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
        // Integer.toHexString of a negative ARGB int gives all eight hex digits, so parseColor
        // reads back the same value; colorShadoe thereby becomes the shared shadow color.
        UtilsSticker.textShdowcolo = Color.parseColor("#" + Integer.toHexString(this.colorShadoe));
        // Offsets 0, 0 put the first shadow directly under the text; the shadow seekbars shift it
        // later.
        this.tview_text.setShadowLayer(UtilsSticker.textShdowOpacity, 0, 0, UtilsSticker.textShdowcolo);
        this.tview_text.ShowBorderView(R.drawable.border_textview);
        this.flTextManager.addView(this.tview_text);
        UtilsSticker.dList_text.add(this.tview_text);
    }

    /**
     * Exit sheet shown when back is pressed from the main menu. Exit resets the text defaults, goes
     * to HomeActivity and finishes this screen; back only closes the sheet.
     */
    public void showExitDialog() {
        final BottomSheetDialog myDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        myDialog.setContentView(R.layout.addialog);
        // Taps outside do not dismiss the sheet; only its two buttons, or back, close it.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        LinearLayout back = myDialog.findViewById(R.id.lin_back);
        LinearLayout exit = myDialog.findViewById(R.id.lin_exit);
        // One animation instance drives both buttons.
        Animation animshow2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
        back.startAnimation(animshow2);
        exit.startAnimation(animshow2);


        final FrameLayout native_adcontainer2 = myDialog.findViewById(R.id.Admob_Native_Frame_two);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.dismiss();
                // These values match the ones set by the next button. dList_text is cleared as
                // well: it is static, so it would otherwise carry this editor's text views into
                // the next editor.
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.textAlpha = 10;

                UtilsSticker.textShdowOpacity = 20;

                UtilsSticker.textShdowcolo = -4737097;
                UtilsSticker.strovkColor = -4737097;
                UtilsSticker.strocksize = 1;

                UtilsSticker.dList_text.clear();
                Intent intent = new Intent(NameOnCackEditor.this, HomeActivity.class);
                startActivity(intent);
                finish();

            }
        });


        myDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Default shadow color for new texts; add_Text_2 copies it into UtilsSticker.textShdowcolo.
     */
    int colorShadoe = -14521120;

    /**
     * Closes the soft keyboard when the container around the editor is clicked.
     */
    class HideKeyboardClickListener implements View.OnClickListener {
        HideKeyboardClickListener() {
        }

        public void onClick(View v) {
            NameOnCackEditor.this.hideKeyboard(v);
        }
    }

    /**
     * On down, stores the offset between the view's position and the raw touch point. On move, the
     * view is placed at the touch point plus that offset, so the grabbed spot stays under the
     * finger. Example: a view at x 100 touched at raw x 150 gives dX -50; moving the finger to 200
     * puts the view at 150. Duration 0 makes each step immediate. Returning true for down and move
     * keeps the gesture coming; other actions return false.
     */
    class DragTouchListener implements View.OnTouchListener {
        DragTouchListener() {
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    NameOnCackEditor.this.dX = view.getX() - event.getRawX();
                    NameOnCackEditor.this.dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + NameOnCackEditor.this.dX).y(event.getRawY() + NameOnCackEditor.this.dY).setDuration(0).start();
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Hides the text border and opens StickerActivity with TATTOO_CODE; addStickerView handles the
     * result.
     */
    class StickerClickListener implements View.OnClickListener {
        StickerClickListener() {
        }

        public void onClick(View view) {
            if (selectview_text != null) {
                selectview_text.HideBorderView();

            }
            startActivityForResult(new Intent(NameOnCackEditor.this.getApplicationContext(), StickerActivity.class), TATTOO_CODE);


        }
    }

    /**
     * Opens the quotes sticker picker; the result comes back as 5657 and is handled by
     * addQuoteStickerView.
     */
    class QuotesStickerClickListener implements View.OnClickListener {
        QuotesStickerClickListener() {
        }

        public void onClick(View view) {
            if (selectview_text != null) {
                selectview_text.HideBorderView();

            }
            startActivityForResult(new Intent(NameOnCackEditor.this.getApplicationContext(), QuatesStickerActivity.class), 5657);


        }
    }

    /**
     * Returns the factor that scales the text's measured width to width1 * sizer / 720. With
     * width1 1080 and sizer 360 the target is 540, and a 270-pixel-wide text gives 2.0. An empty
     * string measures 0 wide, and the float division then gives Infinity, or NaN when the target
     * is also 0.
     */
    public float scaletxt(String txt, Paint mPaint, int sizer) {
        int textWidth = 0;
        Rect bounds = new Rect();
        mPaint.getTextBounds(txt, 0, txt.length(), bounds);
        textWidth = (bounds.right - bounds.left);
        return ((width1 * sizer) / 720f) / textWidth;


    }


    /**
     * Images larger than Utils.w by Utils.h are fitted, keeping their aspect ratio, into Utils.w
     * by (Utils.h minus the mar_pic dimension). Smaller images get an identity matrix. Example:
     * 2000x1000 into a 1000x900 box scales by 0.5 to 1000x500. Only the scale part of the matrix
     * affects the output size of createBitmap.
     */
    Bitmap scaleDownLargeImageWithAspectRatio(Bitmap bitmap) {
        Matrix m = new Matrix();
        if (bitmap.getHeight() > Utils.h || bitmap.getWidth() > Utils.w) {
            m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, Utils.w, Utils.h - getResources().getDimension(R.dimen.mar_pic)), Matrix.ScaleToFit.CENTER);

        } else {
            m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return scaledBitmap;
    }


    /**
     * Needs a view inside a RelativeLayout. On move and up, the raw screen coordinates are used
     * directly as margins: the view's bottom edge sits at the finger and it is centred on it
     * horizontally. Example: rawX 300 with a width of 100 gives leftMargin 250.
     */
    public void drag(MotionEvent event, View v) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setLayoutParams(layoutParams);


                break;
            case MotionEvent.ACTION_MOVE:
                layoutParams.topMargin = (int) (event.getRawY() - (v.getHeight()));
                layoutParams.leftMargin = (int) (event.getRawX() - (v.getWidth() / 2));
                v.setLayoutParams(layoutParams);

                break;
            case MotionEvent.ACTION_UP:
                layoutParams.topMargin = (int) (event.getRawY() - (v.getHeight()));
                layoutParams.leftMargin = (int) (event.getRawX() - (v.getWidth() / 2));
                v.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * The arguments come in height-then-width order. Example: 200x100 to 100x100 gives xScale 0.5
     * and yScale 1.0, so the scale is 1.0; the 200x100 image is drawn at left -50, and the middle
     * 100 columns remain.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }


    /**
     * Rounds dp times density to the nearest pixel; 24 dp at density 2.75 gives 66.
     */
    public int dpToPx(int dp) {
        return Math.round(((float) dp) * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the names of the entries in an asset folder; an unreadable folder throws IOException
     * to the caller.
     */
    private String[] getImage(String fldr) throws IOException {
        AssetManager am = getAssets();
        return am.list(fldr);
    }

    /**
     * Each font file name in assets/fonts has ".ttf" stripped before it is added to data, so
     * "abc.ttf" becomes "abc"; a name without ".ttf" is kept whole. The font click handler adds
     * the prefix and extension back.
     */
    private void showlist() {
        String[] fontNames = null;
        try {
            fontNames = getResources().getAssets().list("fonts");
        } catch (Exception e) {
        }
        for (String a : fontNames) {
            this.data.add(("" + a).split("\\.ttf")[0]);
        }
    }

    /**
     * If the asset cannot be opened, the stack trace is printed and decoding proceeds with a null
     * stream.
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
     * Loads the cake picture off the main thread while a modal progress dialog is shown, then sets
     * it on photoimage. It is called from onCreate and again whenever the grid returns a new
     * choice.
     */
    private void cackeset() {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog pd;
            Bitmap bmp = null;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(NameOnCackEditor.this);
                pd.setMessage("Loading...");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // With no Filepath the default asset is loaded. Otherwise, isasset selects
                    // between a name under the nameoncack asset folder and a plain file path.
                    if (Filepath == null) {
                        bmp = getimage();
                    } else {
                        if (isasset) {
                            bmp = getBitmapFromAssets("nameoncack/" + Filepath);
                        } else {
                            bmp = BitmapFactory.decodeFile(Filepath);


                        }
                    }

                    System.out.println("Width:::" + screenWidth);
                    System.out.println("Hight" + screenHeight);
                    System.out.println("Bmp Width" + bmp.getWidth());
                    System.out.println("Bmp Hight" + bmp.getHeight());
                    // Scales to a canvasWidth square, the same size as flEditer, without keeping
                    // the aspect ratio.
                    bmp = Bitmap
                            .createScaledBitmap(bmp, canvasWidth, canvasWidth, false);

                    TextDimensions textDimensions = new TextDimensions();
                    // Any exception in this block is swallowed. A null bitmap makes the getWidth
                    // logging throw before scaling, so bmp stays null and onPostExecute clears the
                    // picture.
                    my_model = TextDimensions.models.get(0);
                } catch (Exception ex) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The dialog is dismissed after the bitmap is set, whether or not loading
                // succeeded.
                photoimage.setImageBitmap(bmp);
                pd.dismiss();

            }
        }.execute();
    }

    /**
     * Returns 150 on screens reporting exactly 240 dpi (hdpi) and 100 on every other density.
     */
    private int getImageSize() {
        if (getResources().getDisplayMetrics().densityDpi != 240) {
            return 100;
        }
        return 150;
    }


    /**
     * Default cake picture, used by cackeset when no Filepath has been chosen.
     */
    public Bitmap getimage() {
        Bitmap bitmap = null;
        AssetManager am = getAssets();
        InputStream istr = null;
        try {
            istr = am.open("nameoncack/1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;
    }

    /**
     * Distance between the first two pointers; points (0, 0) and (3, 4) give 5. The event must
     * carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into the given point, reusing it instead of
     * allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees from atan2, between -180
     * and 180; dx 1 and dy 1 give 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result other than RESULT_OK is ignored, including cancelled pickers, so no branch
        // below runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case TATTOO_CODE:
                addStickerView();
                break;

            case 5657:
                addQuoteStickerView();
                break;

            case BACK_FROM_ACTIVITY:
                // Any "muri" value except the string "null" clears the cake picture.
                if (!data.getStringExtra("muri").equals("null")){
                    photoimage.setImageBitmap(null);
                }
                break;
            case RESULT_FROM_GRID:
                if (data == null) {
                    return;
                }

                if (data.getBooleanExtra("fromAsset", false)) {
                    // counter alternates between 0 and 1: from 0 it becomes 1, and from 1 it
                    // reaches 2 and resets to 0.
                    if (++counter == 2) {
                        counter = 0;
                    }
                    // A new Filepath and isasset make cackeset load the picked cake.
                    Filepath = data.getStringExtra("mainString");
                    isasset = data.getBooleanExtra("isasset", false);
                    System.out.println("Dilip::" + Filepath);

                    cackeset();
                } else {
                    String dirPath = data.getStringExtra("dirPath");
                    dirPath = dirPath.replace("/file:", "");


                }


                break;
            case 10:
                // Request 10 is the NewTextActivity result, reached from the add-text button or
                // from the text's top icon.
                edit.setVisibility(View.VISIBLE);
                // No selection means a new text, on a new layer, built from the UtilsSticker
                // values. An existing selection receives the edited string, color and font, and
                // any texture is removed first.
                if (selectview_text == null) {
                    addTextManagerView(canvasWidth, canvasHeight);
                    add_Text_2();

                } else {
                    selectview_text.SetTextTexture(null);
                    selectview_text.SetTextString(UtilsSticker.text, "ADD TEXT");
                    selectview_text.SetTextColor(UtilsSticker.textColor);
                    selectview_text.SetTextStyle(UtilsSticker.typeface, getApplicationContext());
                }
                // Afterwards the style row opens on the opacity panel, the same layout as the edit
                // button.
                if (selectview_text != null) {
                    upper.setVisibility(View.VISIBLE);
                    mainMenuLayout.setVisibility(View.GONE);
                    allEffect.setVisibility(View.VISIBLE);
                    opacity.setVisibility(View.VISIBLE);
                    fontMain.setVisibility(View.GONE);
                    color_rlt.setVisibility(View.GONE);
                    xrotationMain.setVisibility(View.GONE);
                    yrotationMain.setVisibility(View.GONE);
                    otherrotationMain.setVisibility(View.GONE);
                    shadowDownMain.setVisibility(View.GONE);
                    shadowUpmain.setVisibility(View.GONE);
                    strockmain.setVisibility(View.GONE);
                    selectview_text.ShowBorderView(R.drawable.border_textview);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the quotes sticker downloaded into Utils.stickertemp, its URL in Utils.s55. The
     * name is cleared after use so it is consumed once. A null or empty name still adds a sticker,
     * with no bitmap.
     */
    private void addQuoteStickerView() {
        final StickerView stickerView = new StickerView(this);
        Utils.b5 = true;
        try {


            if (Utils.s55 != null) {
                if(Utils.s55.length()>0) {
                    stickerView.setBitmap(Utils.stickertemp);
                    Utils.s55="";
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Deleting a sticker removes it from both mQuoteStickerViews and the editor frame.
        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                mQuoteStickerViews.remove(stickerView);
                flEditer.removeView(stickerView);
            }

            // mstickerView is already set, because setCurrentEdit ran when this sticker was added.
            // The previous sticker is switched off before the swap, so only one sticker stays in
            // edit mode.
            @Override
            public void onEdit(StickerView stickerView) {


                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                if (selectview_text != null) {
                    selectview_text.HideBorderView();
                }
                mstickerView.setInEdit(true);

            }

            // Moves the sticker to the end of mQuoteStickerViews; the child order inside flEditer is
            // not changed here.
            @Override
            public void onTop(StickerView stickerView) {
                int position = mQuoteStickerViews.indexOf(stickerView);
                if (position == mQuoteStickerViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mQuoteStickerViews.remove(position);
                mQuoteStickerViews.add(mQuoteStickerViews.size(), stickerTemp);
            }

        });


        // The sticker is added on top of the editor frame, filling it, so its edit handles can
        // reach any point of the picture.
        flEditer.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mQuoteStickerViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * Same as addQuoteStickerView but for birthday stickers: the name comes from Utils.s11, the
     * folder is "Birthday Sticker" and the views are tracked in mViews.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        Utils.b5 = true;
        try {


            if (Utils.s11 != null) {
                if(Utils.s11.length()>0) {
                    // Reads the picked file from the "Birthday Sticker" asset folder. A failed
                    // open is caught below, and the sticker is still added without a bitmap.
                    InputStream inputStream = getAssets().open("Birthday Sticker/" + Utils.s11);
                    Drawable drawable = Drawable.createFromStream(inputStream, null);
                    stickerView.setBitmap(convertDrawableToBitmap(drawable));
                    Utils.s11="";
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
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

            // Moves the sticker to the end of mViews; the child order inside flEditer does not
            // change. Example: [A, B, C] with onTop(A) becomes [B, C, A]; calling it on C changes
            // nothing.
            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

        });


        flEditer.addView(stickerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered at its intrinsic
     * size, and a drawable that reports -1 for that size makes createBitmap throw.
     */
    private Bitmap convertDrawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps at most one sticker in edit mode: the previous one is switched off before the new one
     * is switched on.
     */
    private void setCurrentEdit(final StickerView stickerView) {

        if (mstickerView != null) {

            mstickerView.setInEdit(false);
        }
        mstickerView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Back works in two stages. With a styling panel open (main menu hidden) it only returns to
     * the main menu. From the main menu it shows the exit sheet, whose exit resets the text
     * defaults and clears dList_text. When Utils.back_home_nameoncake_btn is "1", this runs in the
     * interstitial callback.
     */
    @Override
    public void onBackPressed() {
        // When the network is available, AdShowdialogFirstActivityQue is called with an empty load
        // callback, independent of the branch below.
        if (Utils.isNetworkAvailable(NameOnCackEditor.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(NameOnCackEditor.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {

                }
            });
        }
        if (Utils.back_home_nameoncake_btn.equals("1")) {
            AllInterAdsClass.showinter(NameOnCackEditor.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    // Utils.reward1 is reset on every back press, in both branches.
                    Utils.reward1 = false;
                    if (mainMenuLayout.getVisibility() == View.GONE) {
                        mainMenuLayout.setVisibility(View.VISIBLE);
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
                    else {
                        showExitDialog();
                    }
                }
            });
        } else {
            Utils.reward1 = false;
            if (mainMenuLayout.getVisibility() == View.GONE) {
                mainMenuLayout.setVisibility(View.VISIBLE);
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
                showExitDialog();
            }


        }



    }

    /**
     * The view only supplies the window token; any view attached to this window works.
     */
    protected void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
