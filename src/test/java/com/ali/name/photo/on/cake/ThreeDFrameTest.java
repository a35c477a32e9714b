/*
 * Exercises the 3D frame path with synthetic red bitmaps placed in static Utils fields before each
 * activity starts, because the activities read their inputs from there. touch builds raw
 * one-finger MotionEvents and two builds two-finger ones. stroke converts bitmap coordinates to
 * screen coordinates with the view's current zoom and translation, so an erase lands on a known
 * bitmap row however the image is fitted. The tests then read pixels from the drawable's bitmap,
 * from Utils outputs or from saved files, to check erasing, the undo and redo limits, swatch
 * backgrounds and the final composite.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * 3D frame, offline part: MainApp (cut-out, blur, grey, mosaic) → Crop_ActivityBG (erase, undo/redo,
 * swatch, save to PhotoLab, pan/zoom, done) → Set_Background (the cut-out on the item) → save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThreeDFrameTest {

    static void touch(TouchImageViewBG view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0, and the event goes back to
        // the pool once dispatch returns.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger drawn across the bitmap's row (bitmap pixels), as the screen shows it. */
    static void stroke(TouchImageViewBG view, int row) {
        float zoom = view.getCurrentZoom();
        PointF t = view.getTransForm();
        // A screen coordinate is the translation plus the bitmap coordinate times zoom, so with
        // zoom 2 and t.y 100, row 150 maps to y 400.
        float y = t.y + row * zoom;
        touch(view, MotionEvent.ACTION_DOWN, t.x + 20 * zoom, y);
        // Moves in 10-pixel bitmap steps from x 30 to 180, so the stroke covers bitmap x 20 to 180
        // along one row.
        for (int x = 30; x <= 180; x += 10) {
            touch(view, MotionEvent.ACTION_MOVE, t.x + x * zoom, y);
        }
        touch(view, MotionEvent.ACTION_UP, t.x + 180 * zoom, y);
    }

    static MotionEvent two(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Both pointers default to id 0, so the second one needs a distinct id.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Pointer count 2, x and y precision 1, and every other field 0.
        return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void frameFromCutOut() throws Exception {
        Host.prepare();
        Host.startContentServer();
        // The trending item tapped in GetMainCat (a cut-out item, which Crop2Activity sends to MainApp).
        JSONObject item = new JSONArray(new String(Files.readAllBytes(Paths.get(
                "stubs/content/frames.example/app/assets/android/3dframe/trending.json")))).getJSONObject(4);
        assertEquals("cutout", item.getString("type"));
        Utils.backgroundselect = true;
        // MainApp reads its item and photo from these Utils fields, which are filled here from the
        // fifth trending entry.
        Utils.itemType = item.getString("type");
        Utils.zipfile = item.getString("zip");
        Utils.ratio = item.getString("crop");
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The one blue corner pixel makes (0,0) differ from its red neighbour, so the mosaic check
        // below proves that (0,0) and (1,1) share a block.
        photo.setPixel(0, 0, Color.BLUE);
        Utils.bits = photo;

        Activity main = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainApp.class));
        Host.waitFor(() -> Utils.mosaicbmmain != null && Utils.mainbm != null);
        int grey = Utils.greybitmapmain.getPixel(0, 0);
        // A grey pixel has equal red, green and blue, whatever the blue source pixel was.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertEquals(Utils.mosaicbmmain.getPixel(0, 0), Utils.mosaicbmmain.getPixel(1, 1));
        // Advancing the main looper clock by 2.5 seconds lets MainApp's delayed start of the
        // eraser take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Crop_ActivityBG eraser = Host.start(shadowOf(main).getNextStartedActivity());

        // Erase a band through the middle, the brush 50 wide and right at the finger.
        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(30);
        ((SeekBar) eraser.findViewById(R.id.sb_offset)).setProgress(0);
        TouchImageViewBG view = eraser.findViewById(R.id.drawingImageView);
        Bitmap master = ((BitmapDrawable) view.getDrawable()).getBitmap();
        float zoom = view.getCurrentZoom();
        PointF t = view.getTransForm();
        // The screen y of bitmap row 150, reused below to sample the saved screen image.
        float y = t.y + 150 * zoom;
        stroke(view, 150);
        assertEquals(0, Color.alpha(master.getPixel(100, 150)));
        // Half the brush height in bitmap rows. A 50-pixel screen brush at zoom 2 covers 12.5 rows
        // on each side of 150, so 3 rows inside that edge must be cleared and 3 rows outside must
        // stay red.
        float half = 50 / zoom / 2;
        assertEquals(0, Color.alpha(master.getPixel(100, (int) (150 + half - 3))));
        assertEquals(Color.RED, master.getPixel(100, (int) (150 + half + 3)));
        // Undo must restore the red pixel in the master bitmap and redo must clear it again, so
        // both act on the drawable's bitmap in place.
        eraser.findViewById(R.id.iv_undo).performClick();
        assertEquals(Color.RED, master.getPixel(100, 150));
        eraser.findViewById(R.id.iv_redo).performClick();
        assertEquals(0, Color.alpha(master.getPixel(100, 150)));

        // The transparent swatch, then save: the erased cut-out goes to PhotoLab.
        AdapterView<?> swatches = eraser.findViewById(R.id.horizontalListView2);
        // Position 0 is the transparent swatch, and a null view passes only the position and id to
        // the listener.
        swatches.performItemClick(null, 0, 0);
        eraser.findViewById(R.id.save).performClick();
        // final_url must point into a PhotoLab folder, and the saved file keeps the erased pixel
        // at (100, 150) transparent and row 60, outside the band, red.
        assertTrue(Utils.final_url.contains("/PhotoLab/"));
        Bitmap saved = BitmapFactory.decodeFile(Utils.final_url);
        assertEquals(0, Color.alpha(saved.getPixel(100, 150)));
        assertEquals(Color.RED, saved.getPixel(100, 60));
        // A colour swatch: the saved screen shows it through the erased band.
        swatches.performItemClick(null, 1, 1);
        eraser.findViewById(R.id.save).performClick();
        // The swatch colour is read from the container background and must appear at the screen
        // position of bitmap point (100, 150), so this save is sampled in screen coordinates.
        int swatch = ((ColorDrawable) eraser.findViewById(R.id.rl_image_view_container).getBackground()).getColor();
        assertEquals(swatch, BitmapFactory.decodeFile(Utils.final_url).getPixel((int) (t.x + 100 * zoom), (int) y));

        // Two fingers moving apart zoom in.
        view.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 140, 200));
        view.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 60, 200, 180, 200));
        assertTrue(view.getCurrentZoom() > zoom);

        // Done: the cut-out lies on the item downloaded from the server.
        eraser.findViewById(R.id.btndone).performClick();
        Set_Background frame = Host.start(shadowOf(eraser).getNextStartedActivity());
        Button save = NameOnCakeTest.find(frame.getWindow().getDecorView(), Button.class);
        Host.waitFor(save::isEnabled);
        Bitmap out = Utils.b;
        // The expected placement is the 200×300 cut-out scaled to 60% of its fit into Utils.b and
        // centred vertically. For a 1000×1000 output, scale = 0.6 × min(5, 3.33) = 2 and top =
        // (1000 − 600) / 2 = 200.
        float scale = 0.6f * Math.min(out.getWidth() / 200f, out.getHeight() / 300f);
        float top = (out.getHeight() - 300 * scale) / 2;
        // Row 60 of the cut-out is still red on the item, while row 150, inside the erased band,
        // shows the item through it.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, (int) (top + 60 * scale)));
        assertNotEquals(Color.RED, out.getPixel(out.getWidth() / 2, (int) (top + 150 * scale)));
        save.performClick();
        assertEquals(SavenewActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(Utils.savefile).getPath().contains("/Download/Photo On Birthdate Cake/Birthday Cake/"));
        assertEquals(out.getWidth(), BitmapFactory.decodeFile(Utils.savefile).getWidth());
    }

    @Test
    public void doneHandsOnTheErasedImageAtFullSize() throws Exception {
        Host.prepare();
        Bitmap photo = Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Utils.foregroundbm = photo;
        Crop_ActivityBG eraser = Host.start(new Intent(RuntimeEnvironment.getApplication(), Crop_ActivityBG.class));
        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(30);
        ((SeekBar) eraser.findViewById(R.id.sb_offset)).setProgress(0);
        TouchImageViewBG view = eraser.findViewById(R.id.drawingImageView);
        Bitmap master = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The 300×900 photo is shown scaled down, yet done must return Utils.cropbitmap at the
        // full 300×900, with the erased middle row of the shown image landing at row 450.
        assertTrue(master.getHeight() < 900);
        stroke(view, master.getHeight() / 2);
        eraser.findViewById(R.id.btndone).performClick();
        assertEquals(300, Utils.cropbitmap.getWidth());
        assertEquals(900, Utils.cropbitmap.getHeight());
        assertEquals(0, Color.alpha(Utils.cropbitmap.getPixel(150, 450)));
        assertEquals(Color.RED, Utils.cropbitmap.getPixel(150, 100));
    }

    @Test
    public void undoKeepsTenStrokesAndTheOlderOnesStay() throws Exception {
        Host.prepare();
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Utils.foregroundbm = photo;
        Crop_ActivityBG eraser = Host.start(new Intent(RuntimeEnvironment.getApplication(), Crop_ActivityBG.class));
        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(0);
        ((SeekBar) eraser.findViewById(R.id.sb_offset)).setProgress(0);
        TouchImageViewBG view = eraser.findViewById(R.id.drawingImageView);
        Bitmap master = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Eleven strokes at rows 20, 45, and so on up to 270, one more than the undo history
        // keeps.
        for (int i = 0; i < 11; i++) {
            stroke(view, 20 + 25 * i);
        }
        for (int i = 0; i < 11; i++) {
            eraser.findViewById(R.id.iv_undo).performClick();
        }
        // After eleven undos, only the ten newest strokes were undone, so the first stroke at row
        // 20 stays erased, rows 45 to 270 are red again, and undo ends disabled.
        assertEquals(0, Color.alpha(master.getPixel(100, 20)));
        assertEquals(Color.RED, master.getPixel(100, 45));
        assertEquals(Color.RED, master.getPixel(100, 270));
        assertTrue(!eraser.findViewById(R.id.iv_undo).isEnabled());
        // Ten redos reapply every kept stroke, and then redo disables.
        for (int i = 0; i < 10; i++) {
            eraser.findViewById(R.id.iv_redo).performClick();
        }
        assertEquals(0, Color.alpha(master.getPixel(100, 45)));
        assertEquals(0, Color.alpha(master.getPixel(100, 270)));
        assertTrue(!eraser.findViewById(R.id.iv_redo).isEnabled());
    }
}
