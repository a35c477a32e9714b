/*
 * Lets the user erase parts of the bitmap held in Utils.foregroundbm with a transparent brush,
 * over a background color or pattern chosen from a horizontal list. setBitMap fits the source into
 * the container and makes two copies: lastEditedBitmap is the base under all undoable strokes, and
 * bitmapMaster is the bitmap on screen, drawn through canvasMaster. Touches on the image view are
 * mapped to bitmap coordinates and added to drawingPath, which is painted transparent on
 * bitmapMaster; when the finger lifts, the path joins a bounded undo list. Undo and redo move
 * paths between paired lists, and UpdateCanvas rebuilds bitmapMaster from the base plus the
 * remaining paths. Save writes a snapshot to storage, while Done builds a full-resolution result
 * and opens Set_Background.
 */
package com.ali.name.photo.on.cake;

import adapter.NewBgAdapter1;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.sticker.util.MoveGestureDetector;
import org.cyvirix.lib.sticker.util.RotateGestureDetector;

public class Crop_ActivityBG extends AppCompatActivity implements View.OnTouchListener {



    /**
     * Shows bitmapMaster and supplies the zoom and translation used to map screen touches into
     * bitmap pixels.
     */
    private TouchImageViewBG touchImageView;

    private ImageView ivUndo;
    private ImageView ivRedo;
    private ImageView ivDone;
    /**
     * Source image from Utils.foregroundbm; it is only read, and makeHighResolutionOutput uses it
     * at full size.
     */
    private Bitmap originalBitmap;
    private Bitmap resizedBitmap;
    /**
     * True only when resizeBitmapByCanvas returned a scaled-down copy, which tells
     * makeHighResolutionOutput to scale the edits back up.
     */
    private boolean isImageResized;
    private FrameLayout rlImageViewContainer;
    private LinearLayout llTopBar;
    /**
     * Draws the brush indicator from its centerx, centery, width and offset fields.
     */
    private BrushImageView brushImageView;

    /**
     * The box the image is fitted into, set in initViews before setBitMap reads it.
     */
    private int imageViewWidth;
    private int imageViewHeight;

    /**
     * Counts move events of the current stroke, capped at initialDrawingCountLimit; once the cap
     * is reached, isMultipleTouchErasing is set and a second finger no longer cancels the stroke.
     */
    private int initialDrawingCount;
    private int initialDrawingCountLimit = 20;
    private SeekBar sbOffset;
    private SeekBar sbWidth;
    private Point mainViewSize;

    /**
     * Vertical distance in screen pixels between the finger and the erase point, so erasing
     * happens above the finger; the offset slider keeps it in 0 to 350.
     */
    private int offset = 250;
    /**
     * Maximum number of strokes kept for undo; older strokes are merged permanently into
     * lastEditedBitmap.
     */
    private int undoLimit = 10;
    /**
     * Stroke width in screen pixels, 20 to 170 through the width slider.
     */
    private float brushSize = 70;

    /**
     * The bitmap on screen; each live stroke and each UpdateCanvas call draws into it through
     * canvasMaster.
     */
    private Bitmap bitmapMaster;
    private Canvas canvasMaster;

    /**
     * Base image that UpdateCanvas redraws before replaying strokes; it also holds strokes that
     * have dropped out of the undo history.
     */
    private Bitmap lastEditedBitmap;
    /**
     * Set once any point of the current stroke comes near the bitmap; only such strokes are
     * stored.
     */
    private boolean isTouchOnBitmap;
    private boolean isMultipleTouchErasing;
    private Bitmap highResolutionOutput;
    ImageView back;
    private ImageView save;
    private ImageView rotate;
    String final_pic_uri = null;
    boolean flag = false;

    private MediaScannerConnection msConn;

    public int mImageWidth;
    public int mImageHeight;

    public int screenWidth;
    public int screenHeight;

    private float currentx;
    private float currenty;

    public StickerImageView mCurrentView;

    public MoveGestureDetector mMoveDetector;
    public RotateGestureDetector mRotateDetector;
    public android.view.ScaleGestureDetector mScaleDetector;
    public ShoveGestureDetector mShoveDetector;

    public float mFocusX = 0.f;
    public float mFocusY = 0.f;

    public float mRotationDegrees = 0.f;

    public float minScaleFactor = 0.1f;
    public float mScaleFactor = 1.5f;

    /**
     * Rebuilt on each event by onTouch from mScaleFactor, mRotationDegrees and the focus point.
     */
    public Matrix mMatrix = new Matrix();
    public int mAlpha = 255;

    /**
     * paths and brushSizes are parallel lists: brushSizes at index i is the width in bitmap pixels
     * for paths at index i, and the redo pair follows the same rule.
     */
    private ArrayList<Path> paths;
    private ArrayList<Path> redoPaths;
    private Vector<Integer> brushSizes;
    private Vector<Integer> redoBrushSizes;

    /**
     * Stroke in progress, in bitmap coordinates; a fresh Path replaces it once it is stored.
     */
    private Path drawingPath;

    /**
     * brushSize divided by the current zoom, so the stroke keeps its on-screen width; for example,
     * 70 at zoom 2 gives 35 bitmap pixels.
     */
    private int updatedBrushSize;
    private WBHorizontalListView BgColorView;
    public NewBgAdapter1 mBgColorAdapter;
    /**
     * 0 when idle, 1 while erasing with one finger, 2 while touches are passed to the image view
     * for panning or zooming.
     */
    private int MODE = 0;


    /**
     * Passes the event to the four gesture detectors, then rebuilds mMatrix from the current
     * scale, rotation and focus: scale first, rotate about the center of the scaled image, then
     * translate so that center sits on the focus point. With mImageWidth 200 and mScaleFactor 1.5,
     * width is 300 and px is 150; a mFocusX of 400 gives an x translation of 250. The matrix is
     * only stored here, and the method always returns true to consume the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        System.out.println("****" + view);

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);
        System.out.println("################################");
        float width = mImageWidth * mScaleFactor;
        float height = mImageHeight * mScaleFactor;

        float px = width / 2;
        float py = height / 2;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, px, py);

        mMatrix.postTranslate(mFocusX - (width / 2), mFocusY - (height / 2));

        float x_position = mFocusX - (width / 2);
        float y_position = mFocusY - (height / 2);

        System.out.println("### x_position" + x_position + "y_position" + y_position);
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 100 is passed on to this activity's caller.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
        }
    }


    @Override
    public void onBackPressed() {

        // Drops the reference to the edited bitmap before the activity closes.
        bitmapMaster = null;
        super.onBackPressed();
    }

    public void initColorAdapter() {


        // Creates the adapter only once, so a repeat call leaves the existing list contents alone.
        if (mBgColorAdapter == null) {

            mBgColorAdapter = new NewBgAdapter1(getApplicationContext(),0);
            mBgColorAdapter.setSize(100, 100, 8);
            BgColorView.setAdapter(mBgColorAdapter);
        }

    }
    /**
     * Order matters here: BgColorView must be found before initColorAdapter; the path lists and
     * mainViewSize must exist before initViews, which sizes the container from mainViewSize;
     * initViews must run before setBitMap, which reads imageViewWidth and imageViewHeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_bg);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        BgColorView = findViewById(R.id.horizontalListView2);
        initColorAdapter();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        BgColorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 selects a transparent background. It also sets Utils.positionn, which
                // makes save write the erased image itself instead of a snapshot of the container.
                if (mBgColorAdapter != null) {
                    if (position == 0) {
                        Utils.positionn=true;

                        rlImageViewContainer.setBackgroundResource(R.drawable.transparent1);


                    } else {
                        Utils.positionn=false;
                        // Each item after the first is a WBColorRes whose color becomes the
                        // container background.
                        int color = ((WBColorRes) mBgColorAdapter.getItem(position)).getColorValue();

                        ColorDrawable buttonColor = new ColorDrawable(color);
                        rlImageViewContainer.setBackground(buttonColor);

                    }
                }

            }
        });



        paths = new ArrayList<>();
        redoPaths = new ArrayList<>();
        brushSizes = new Vector<>();
        redoBrushSizes = new Vector<>();

        drawingPath = new Path();
        mainViewSize = new Point();
        // Screen size in pixels; it sets the container size and the first position of the brush
        // indicator.
        getWindowManager().getDefaultDisplay().getSize(mainViewSize);


        initViews();


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any exception while loading the source is swallowed, and the screen stays empty.
        try {

            originalBitmap = Utils.foregroundbm;

            setBitMap();
        } catch (Exception e) {
        }
        // Starts the brush indicator at the center of the screen.
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into a PhotoLab folder on external storage, named
     * from a yyyyMMdd_HHmmss timestamp, and records the path in Utils.final_url. The media scan
     * and the MediaStore insert each have their own try, so a failure in either still shows the
     * toast; a failure while writing skips all three.
     */
    private void saveImage(Bitmap v) {
        Log.v("TAG", "saveImageInCache is called");
        File sdDir = Environment.getExternalStorageDirectory();
        String path = sdDir.getAbsolutePath();
        File dir = new File(path + "/PhotoLab");
        dir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".jpeg";
        File file = new File(dir, fileName);
        File to = new File(dir, "" + fileName);
        file.renameTo(to);
        String fileUri = "file://" + sdDir.getAbsolutePath() + "/PhotoLab/" + fileName;
        Utils.final_url = final_pic_uri = sdDir.getAbsolutePath() + "/PhotoLab/" + fileName;
        Log.d("cache uri=", fileUri);
        flag = true;
        try {
            FileOutputStream out = new FileOutputStream(file);
            v.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // ScanFile so it will be appeared on Gallery
            try {
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{file.getAbsolutePath()}, null,
                        new EmptyScanCompletedListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, final_pic_uri);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
            }
            Toast.makeText(getApplicationContext(), "Photo Save", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Completion callback for the media scan in saveImage; the result is ignored.
     */
    static class EmptyScanCompletedListener implements
            MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {

        }
    }


    /**
     * Finds the views, wires the buttons and sliders, and sizes the container; it must run before
     * setBitMap.
     */
    public void initViews() {
        touchImageView = findViewById(R.id.drawingImageView);
        brushImageView = findViewById(R.id.brushContainingView);

        llTopBar = findViewById(R.id.ll_top_bar);
        rlImageViewContainer = findViewById(R.id.rl_image_view_container);
        ivUndo = findViewById(R.id.iv_undo);
        ivRedo = findViewById(R.id.iv_redo);
        ivDone = findViewById(R.id.btndone);
        sbOffset = findViewById(R.id.sb_offset);
        sbWidth = findViewById(R.id.sb_width);

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the brush indicator so it is not captured in the snapshot of the
                // container.
                brushImageView.setVisibility(View.GONE);
                rlImageViewContainer.destroyDrawingCache();
                rlImageViewContainer.setDrawingCacheEnabled(true);
                rlImageViewContainer.buildDrawingCache();
                Bitmap bitmap = rlImageViewContainer.getDrawingCache();
                // Copies the cached drawing before the cache is destroyed, so the result outlives
                // the cache.
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                rlImageViewContainer.destroyDrawingCache();
                rlImageViewContainer.setDrawingCacheEnabled(false);

                bitmap.recycle();

                // When the transparent background is selected, the erased bitmap itself is saved
                // instead of the composed snapshot.
                if(Utils.positionn){
                    saveImage(bitmapMaster);
                }else {
                    saveImage(result);
                }

            }
        });

        // The container gets the screen height minus the top bar; on a 1920-pixel-high screen with
        // a 150-pixel bar, that is 1770.
        rlImageViewContainer.getLayoutParams().height = mainViewSize.y - llTopBar.getLayoutParams().height;
        imageViewWidth = mainViewSize.x;
        imageViewHeight = rlImageViewContainer.getLayoutParams().height;


        ivUndo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                undo();
            }
        });

        ivRedo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                redo();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                saveImage();
            }
        });

        touchImageView.setOnTouchListener(new OnTouchListner());

        sbWidth.setMax(150);
        // The slider range 0 to 150 maps to brushSize as progress plus 20; the starting size of 70
        // sets progress to 50.
        sbWidth.setProgress((int) (brushSize - 20));
        sbWidth.setOnSeekBarChangeListener(new OnWidthSeekbarChangeListner());

        sbOffset.setMax(350);
        // Starts at the default offset of 250 out of a maximum of 350.
        sbOffset.setProgress(offset);
        sbOffset.setOnSeekBarChangeListener(new OnOffsetSeekbarChangeListner());

    }

    /**
     * Empties both undo and redo history and disables both buttons; setBitMap calls it when a new
     * base image is loaded.
     */
    public void resetPathArrays() {
        ivUndo.setEnabled(false);
        ivRedo.setEnabled(false);

        paths.clear();
        brushSizes.clear();
        redoPaths.clear();
        redoBrushSizes.clear();

    }

    /**
     * Starting a new stroke discards strokes that were undone, because they can no longer be
     * redone.
     */
    public void resetRedoPathArrays() {

        ivRedo.setEnabled(false);
        redoPaths.clear();
        redoBrushSizes.clear();
    }

    /**
     * Moves the newest stroke and its width to the redo lists together, keeping the pairs aligned.
     * Undo is disabled when the last stroke leaves, and UpdateCanvas redraws without the removed
     * stroke.
     */
    public void undo() {
        int size = paths.size();

        if (size != 0) {
            if (size == 1) {
                ivUndo.setEnabled(false);
            }
            redoPaths.add(paths.remove(size - 1));
            redoBrushSizes.add(brushSizes.remove(size - 1));

            if (!ivRedo.isEnabled()) {
                ivRedo.setEnabled(true);

            }
            UpdateCanvas();
        }
    }

    /**
     * Mirror of undo: moves the newest undone stroke back into the history and redraws.
     */
    public void redo() {
        int size = redoPaths.size();

        if (size != 0) {
            if (size == 1) {
                ivRedo.setEnabled(false);
            }
            paths.add(redoPaths.remove(size - 1));
            brushSizes.add(redoBrushSizes.remove(size - 1));

            if (!ivUndo.isEnabled()) {
                ivUndo.setEnabled(true);
            }
            UpdateCanvas();
        }
    }

    /**
     * Fits the source, makes a mutable ARGB_8888 copy as the undo base, then draws that copy onto
     * a blank bitmap of the same size for display. The copy means erasing never changes
     * originalBitmap, even when no resize took place. Any exception, such as a missing source,
     * ends in a "Please Try Again" toast.
     */
    public void setBitMap() {

        try {
            isImageResized = false;
            canvasMaster = null;
            resizedBitmap = resizeBitmapByCanvas();
            lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapMaster = Bitmap.createBitmap(lastEditedBitmap.getWidth(), lastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            canvasMaster = new Canvas(bitmapMaster);
            canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);
            touchImageView.setImageBitmap(bitmapMaster);

            resetPathArrays();
            touchImageView.setPan(false);
            brushImageView.invalidate();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fits a landscape image to the container width and any other image to the container height,
     * keeping the aspect ratio. A 4000x3000 image in a 1080-wide box becomes 1080x810 with
     * scaleRatio 0.27. If fitting would enlarge the image, for example a 500x400 image in that
     * box, the original is returned and isImageResized stays false.
     */
    public Bitmap resizeBitmapByCanvas() {
        float bitmapWidth = originalBitmap.getWidth();
        float bitmapHeight = originalBitmap.getHeight();
        float newWidth, newHeight;

        if (bitmapWidth > bitmapHeight) {
            newWidth = imageViewWidth;
            newHeight = imageViewWidth * bitmapHeight / bitmapWidth;
        } else {
            newHeight = imageViewHeight;
            newWidth = imageViewHeight * bitmapWidth / bitmapHeight;
        }

        if (newWidth > bitmapWidth || newHeight > bitmapHeight) {
            return originalBitmap;
        }

        Bitmap canvasBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);

        float scaleRatio = newWidth / bitmapWidth;

        Matrix scaleMatrix = new Matrix();
        float top = (newHeight - (bitmapHeight * scaleRatio)) / 2;
        scaleMatrix.postTranslate(0, top);
        // preScale places the scale before the earlier translate, so the image is scaled first and
        // then shifted down by top.
        scaleMatrix.preScale(scaleRatio, scaleRatio);

        Paint paint = new Paint();
        // Filtering smooths the scaled-down pixels.
        paint.setFilterBitmap(true);

        canvas.drawBitmap(originalBitmap, scaleMatrix, paint);

        isImageResized = true;
        return canvasBitmap;
    }

    /**
     * Starts a stroke. The screen point is raised by offset, shifted by the view translation and
     * divided by zoom. For example, a touch at (540, 1200) with offset 250, translation (0, 100)
     * and zoom 2 maps to bitmap point (270, 425).
     */
    private void moveTopoint(float screenX, float screenY) {
        float zoom = getImageViewZoom();

        float y = screenY - offset;
        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }

        PointF translate = getImageViewTranslation();

        int bitmapX = (int) ((screenX - translate.x) / zoom);
        int bitmapY = (int) ((y - translate.y) / zoom);

        drawingPath.moveTo(bitmapX, bitmapY);

        // Stroke width is fixed for the whole stroke at the zoom in effect when it starts.
        updatedBrushSize = (int) (brushSize / zoom);
    }

    /**
     * Extends the current stroke to the next touch point, using the same screen-to-bitmap mapping
     * as moveTopoint.
     */
    private void lineTopoint(Bitmap bitmap, float screenX, float screenY) {

        if (initialDrawingCount < initialDrawingCountLimit) {
            initialDrawingCount++;

            if (initialDrawingCount == initialDrawingCountLimit) {
                isMultipleTouchErasing = true;
            }
        }

        float zoom = getImageViewZoom();
        float y = screenY - offset;

        PointF translate = getImageViewTranslation();

        int x1 = (int) ((screenX - translate.x) / zoom);
        int y1 = (int) ((y - translate.y) / zoom);

        // A stroke is only kept if at least one point came within half the brush width of the
        // bitmap, so that the stroke erased some of it.
        if (!isTouchOnBitmap) {
            int reach = updatedBrushSize / 2;
            // With updatedBrushSize 40, reach is 20, so a point at x1 = -15 still counts as on the
            // bitmap.
            if (x1 >= -reach && x1 < bitmap.getWidth() + reach && y1 >= -reach && y1 < bitmap.getHeight() + reach) {
                isTouchOnBitmap = true;
            }
        }

        drawingPath.lineTo(x1, y1);
    }

    /**
     * Commits the finished stroke to the undo history.
     */
    private void addDrawingPathToArrayList() {

        // When the history is full, the oldest stroke is first drawn into lastEditedBitmap so it
        // stays visible after it is dropped from the lists.
        if (paths.size() >= undoLimit) {
            UpdateLastEiditedBitmapForUndoLimit();
            paths.remove(0);
            brushSizes.remove(0);
        }

        // The first stored stroke enables undo.
        if (paths.size() == 0) {
            ivUndo.setEnabled(true);
            ivRedo.setEnabled(false);
        }

        int brushSize = updatedBrushSize;

        brushSizes.add(brushSize);
        paths.add(drawingPath);
        // A fresh Path keeps the next stroke from changing the one just stored.
        drawingPath = new Path();
    }

    /**
     * The SRC transfer mode with a transparent color writes transparent pixels over the image,
     * which erases it. The whole path so far is redrawn on each move, and painting the same pixels
     * again leaves the result unchanged.
     */
    private void drawOnTouchMove() {

        Paint mPaint = new Paint();

        mPaint.setStrokeWidth(updatedBrushSize);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        canvasMaster.drawPath(drawingPath, mPaint);
        touchImageView.invalidate();
    }

    /**
     * Draws only index 0, the oldest stored stroke, into the undo base; the caller removes it from
     * the lists afterwards.
     */
    public void UpdateLastEiditedBitmapForUndoLimit() {
        Canvas canvas = new Canvas(lastEditedBitmap);

        for (int i = 0; i < 1; i++) {
            int strokeWidth = brushSizes.get(i);

            Paint mPaint = new Paint();
            mPaint.setColor(Color.TRANSPARENT);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mPaint.setStrokeWidth(strokeWidth);

            canvas.drawPath(paths.get(i), mPaint);
        }
    }

    /**
     * Clears bitmapMaster, draws the undo base, then replays each stored path with its own width,
     * so the display always equals base plus history.
     */
    public void UpdateCanvas() {
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);
        for (int i = 0; i < paths.size(); i++) {
            int strokeWidth = brushSizes.get(i);

            Paint mPaint = new Paint();
            mPaint.setColor(Color.TRANSPARENT);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mPaint.setStrokeWidth(strokeWidth);

            canvasMaster.drawPath(paths.get(i), mPaint);
        }

        touchImageView.invalidate();
    }


    public void updateBrushWidth() {
        // The indicator gets half of brushSize in screen pixels.
        brushImageView.width = brushSize / 2;
        brushImageView.invalidate();
    }

    /**
     * Moves the indicator by the change in offset only; raising offset from 250 to 300 shifts
     * centery by 50.
     */
    public void updateBrushOffset() {

        float addOffset = offset - brushImageView.offset;

        brushImageView.centery = brushImageView.centery + addOffset;
        brushImageView.offset = offset;
        brushImageView.invalidate();
    }

    /**
     * Places the indicator at the finger position and syncs its offset and width with the current
     * settings.
     */
    public void updateBrush(float x, float y) {
        brushImageView.offset = offset;
        brushImageView.centerx = x;
        brushImageView.centery = y;
        brushImageView.width = brushSize / 2;
        brushImageView.invalidate();
    }

    public float getImageViewZoom() {
        return touchImageView.getCurrentZoom();
    }

    public PointF getImageViewTranslation() {
        return touchImageView.getTransForm();
    }


    @Override
    protected void onStop() {


        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Decides for each event whether it erases or goes to the image view for pan and zoom.
     */
    private class OnTouchListner implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent me) {

            int action = me.getAction();

            // A second finger before the stroke reaches 20 moves cancels the partial stroke: the
            // canvas is rebuilt from history and the path is cleared. After that limit, extra
            // fingers are ignored and erasing continues.
            if (me.getPointerCount() != 1 && !isMultipleTouchErasing) {
                if (initialDrawingCount > 0) {

                    UpdateCanvas();
                    drawingPath.reset();
                    initialDrawingCount = 0;
                }

                touchImageView.onTouchEvent(me);
                MODE = 2;

            } else {
                if (action == MotionEvent.ACTION_DOWN) {
                    isTouchOnBitmap = false;
                    // The down event also goes to the image view, which gets the gesture's
                    // starting point.
                    touchImageView.onTouchEvent(me);
                    MODE = 1;
                    initialDrawingCount = 0;
                    isMultipleTouchErasing = false;

                    moveTopoint(me.getX(), me.getY());
                    updateBrush(me.getX(), me.getY());
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (MODE == 1) {
                        currentx = me.getX();
                        currenty = me.getY();
                        updateBrush(currentx, currenty);
                        // bitmapMaster is passed so lineTopoint can check the stroke against its
                        // bounds.
                        lineTopoint(bitmapMaster, currentx, currenty);

                        drawOnTouchMove();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    // The stroke is committed to the undo history only if it touched the bitmap;
                    // otherwise it is not stored and its path is dropped.
                    if (MODE == 1 && isTouchOnBitmap) {

                        addDrawingPathToArrayList();
                    } else if (MODE == 1) {
                        drawingPath.reset();
                    }
                    isMultipleTouchErasing = false;
                    initialDrawingCount = 0;
                    MODE = 0;

                }

            }
            // Any lift ends the gesture in the idle mode, whichever branch ran.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                MODE = 0;

            }

            return true;
        }
    }

    private class OnWidthSeekbarChangeListner implements android.widget.SeekBar.OnSeekBarChangeListener {

        OnWidthSeekbarChangeListner() {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 150 maps to a brush width of 20 to 170.
            brushSize = progress + 20;
            updateBrushWidth();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class OnOffsetSeekbarChangeListner implements android.widget.SeekBar.OnSeekBarChangeListener {

        OnOffsetSeekbarChangeListner() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The offset slider value is used directly as the offset in pixels.
            offset = progress;
            updateBrushOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Writes the bitmap as a PNG into an ImageEraser folder on external storage. The name joins
     * month (zero-based, as Calendar gives it), day, year, hour, minute and second with no
     * separators. The bitmap is recycled afterwards, so callers must not use it again, and the
     * file is then passed to the media scanner.
     */
    public void savePhoto(Bitmap v) {

        File storage = new File(Environment.getExternalStorageDirectory(), "ImageEraser");

        storage.mkdir();

        Calendar c = Calendar.getInstance();
        String checkMonth = String.valueOf(c.get(Calendar.MONTH));
        String checkDate1 = String.valueOf(c.get(Calendar.DATE));
        String checkYear = String.valueOf(c.get(Calendar.YEAR));
        String checkHours = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String checkMinute = String.valueOf(c.get(Calendar.MINUTE));
        String checkSecond = String.valueOf(c.get(Calendar.SECOND));

        StringBuilder myOwnFormat = new StringBuilder();
        myOwnFormat.append(checkMonth + checkDate1 + checkYear + checkHours + checkMinute + checkSecond);

        File f = new File(storage, myOwnFormat.toString() + ".png");
        try {

            FileOutputStream fos;

            fos = new FileOutputStream(f);

            v.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();

            fos.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();


        } catch (IOException e) {

            e.printStackTrace();
        }
        if (v != null && !v.isRecycled())
            v.recycle();
        scanPhoto(f.toString());
    }

    /**
     * Connecting is asynchronous; the scan itself starts in ScanPhotoConnection once the
     * connection is up.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new ScanPhotoConnection(imageFileName));

        msConn.connect();
    }

    // To scan an newly Saved Image to can be visible in gallery

    class ScanPhotoConnection implements
            MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * Path handed to the scanner once connected.
         */
        final String imageFileName;

        ScanPhotoConnection(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        @Override
        public void onMediaScannerConnected() {
            // The scan can only be requested after the connection is established.
            msConn.scanFile(imageFileName, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects once the scan completes, releasing the connection opened in scanPhoto.
            msConn.disconnect();
        }
    }

    private void saveImage() {
        makeHighResolutionOutput();
    }

    /**
     * When the image was scaled down, a full-size mask is built: an opaque white rectangle, from
     * which the scaled-up bitmapMaster is cut with DST_OUT, so the mask stays opaque only where
     * pixels were erased. Cutting that mask from a full-size copy of the original with DST_OUT
     * gives the original resolution with the erased areas transparent. Otherwise bitmapMaster is
     * copied as it is. The result goes into three Utils fields before Set_Background opens.
     */
    private void makeHighResolutionOutput() {
        if (isImageResized) {
            Bitmap mask = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint();
            paint.setColor(Color.argb(255, 255, 255, 255));
            Rect src = new Rect(0, 0, bitmapMaster.getWidth(), bitmapMaster.getHeight());
            Rect dst = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            canvas.drawRect(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(bitmapMaster, src, dst, paint);

            highResolutionOutput = null;
            Bitmap.Config newConfig = originalBitmap.getConfig();
            int newWidth = originalBitmap.getWidth();
            int newHeight = originalBitmap.getHeight();
            highResolutionOutput = Bitmap.createBitmap(newWidth, newHeight, newConfig);
            Canvas highResolutionOutputCanvas = new Canvas(highResolutionOutput);
            highResolutionOutputCanvas.drawBitmap(originalBitmap, 0, 0, null);

            Paint mPaint = new Paint();

            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            highResolutionOutputCanvas.drawBitmap(mask, 0, 0, mPaint);
        } else {
            highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        }
        Utils.cropbitmap = highResolutionOutput;
        Utils.temp = highResolutionOutput;
        Utils.temp1 = highResolutionOutput;


        Intent i = new Intent(Crop_ActivityBG.this, Set_Background.class);
        startActivity(i);
    }

    /**
     * Blocks touches on the window while savePhoto writes highResolutionOutput on a background
     * thread.
     */
    private class imageSaveByAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

            Crop_ActivityBG.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                savePhoto(highResolutionOutput);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Shows the toast and restores touch input whatever the result was.
            Toast.makeText(getBaseContext(), "PNG Saved", Toast.LENGTH_SHORT).show();
            Crop_ActivityBG.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

}
