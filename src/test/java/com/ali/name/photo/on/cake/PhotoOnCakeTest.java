/*
 * Drives the photo-on-cake flow end to end under Robolectric with native graphics, so bitmaps hold
 * real pixels that can be compared exactly. A fake media store, installed under
 * MediaStore.AUTHORITY, lists the files of Pictures/Party and routes every opened Uri to one
 * shared file. The helpers write a two-colour photo there, then walk the screens in the user's
 * order: home, picker, crop, editor, cake picker, save and share. Each screen is started by hand
 * from the intent the previous one recorded, and results are fed back with receiveResult, so the
 * helpers must run in that order. Several screens hand data on through static Utils fields, which
 * the assertions read directly.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoOnCakeTest {

    /** The device's media store: one image row per file in Pictures/Party. */
    public static class Media extends ContentProvider {
        /**
         * Returning true tells Robolectric the provider is ready; it keeps no state of its own.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The folder is listed afresh on every query, so files written after the provider is
            // installed still appear; every row names the same bucket, which gives the picker
            // exactly one folder.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (File f : sorted(party().listFiles())) rows.addRow(new Object[]{f.getPath(), "Party"});
            return rows;
        }
        /**
         * Any insert succeeds and yields the given Uri with "1" appended; no row is added, so
         * later queries never list the new item.
         */
        public Uri insert(Uri uri, ContentValues v) { return Uri.withAppendedPath(uri, "1"); }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Whatever Uri is opened, the data goes to or comes from shared(); the share test
            // reads that file after each button and deletes it, so each share must write it anew.
            return ParcelFileDescriptor.open(shared(), ParcelFileDescriptor.parseMode(mode));
        }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A media store that refuses the query, as when storage access is not granted. */
    public static class Refused extends Media {
        /**
         * Throwing from query, rather than returning an empty cursor, exercises the picker's own
         * handling of a denied query.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { throw new SecurityException("Permission Denial"); }
    }

    static File[] sorted(File[] files) {
        // File.listFiles gives no fixed order; sorting by path in place keeps the row order the
        // same on every run. The array must not be null, which party() ensures by creating the
        // folder first.
        Arrays.sort(files);
        return files;
    }

    static File shared() {
        // The single file behind every Uri the fake store opens.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shared.jpg");
    }

    public static File party() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Party");
        // Called on every use, so the folder exists before anything lists or writes it; mkdirs
        // just returns false when it is already there.
        dir.mkdirs();
        return dir;
    }

    /** A 200x100 photo: red left half, blue right half. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled blue, then columns 0 to 99 are painted red, leaving 100 to
        // 199 blue; any crop or rotation can then be checked by the colour of a single pixel.
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, Color.RED);
        return b;
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        // One gesture: down at the start point, a single move 20 ms later straight to the end
        // point, and up there 30 ms after the down, all sharing one down time so the view treats
        // them as one stream.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Home "set photo" → picker (folder, image) → crop screen, as the user goes; no network. */
    static Crop2Activity openCrop() throws Exception {
        Host.prepare();
        // With no active network, the flow must run on bundled assets and local files alone.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Written before the provider is installed and before home starts, so the picker's first
        // query already finds the photo.
        try (FileOutputStream out = new FileOutputStream(new File(party(), "photo.png"))) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        HomeActivity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker must be asked for a result with exactly this request code.
        assertEquals(1905, pick.requestCode);
        // The crop screen is started from the intent the picker recorded, as the system would
        // start it.
        return Host.start(pickFirstImage(Host.start(pick.intent)));
    }

    /** In the picker: the one folder, then its one image; returns the crop screen's intent. */
    static Intent pickFirstImage(ImagePickerActivityold picker) throws Exception {
        // The folder and image lists fill asynchronously, so each click waits until its list shows
        // exactly one child.
        Host.waitFor(() -> picker.folderGridView.getChildCount() == 1);
        picker.folderGridView.getChildAt(0).findViewById(R.id.linear).performClick();
        Host.waitFor(() -> picker.image_recyclerView.getChildCount() == 1);
        picker.image_recyclerView.getChildAt(0).findViewById(R.id.thumbnail_image).performClick();
        // The picker starts the crop screen itself rather than returning a result, so the intent
        // is taken from its started activities.
        return shadowOf(picker).getNextStartedActivity();
    }

    /** Crop screen: save → the photo editor with the crop over the default cake. */
    static PhotoEditActivity openEditor() throws Exception {
        Crop2Activity crop = openCrop();
        crop.findViewById(R.id.save).performClick();
        return startEditor(shadowOf(crop).getNextStartedActivity());
    }

    static PhotoEditActivity startEditor(Intent intent) throws Exception {
        PhotoEditActivity editor = Host.start(intent);
        ImageView cake = editor.findViewById(R.id.ivPhotoImage);
        // Waiting until the cake is drawn and the editing frame has been laid out ensures callers
        // get a measured editor; before layout its width is 0.
        Host.waitFor(() -> cake.getDrawable() != null && editor.flEditer.getWidth() > 0);
        return editor;
    }

    static Bitmap shown(View v) {
        // Throws if the view has no drawable or one that is not a BitmapDrawable, which fails the
        // test at that point.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    static Bitmap asset(String name) throws Exception {
        // Decoded from the same bundled assets, so comparison with what the editor shows can be
        // exact.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    /** Without media access the picker says it found nothing, and stays open. */
    @Test
    public void pickerWithoutMediaAccessShowsTheMessage() throws Exception {
        Robolectric.setupContentProvider(Refused.class, MediaStore.AUTHORITY);
        ImagePickerActivityold picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivityold.class));
        // The message appears only after the refused query has been handled; idling the main
        // looper afterwards runs any posted follow-up before the checks.
        Host.waitFor(() -> picker.tv_msg.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        assertEquals(0, picker.folderGridView.getChildCount());
        assertFalse(picker.isFinishing());
    }

    /** Pick, crop to the red half, move the photo, change the cake, save, share. */
    @Test
    public void photoOnCakeFromHomeToShare() throws Exception {
        Crop2Activity crop = openCrop();
        CropImageView window = crop.findViewById(R.id.cropImageView);
        Host.waitFor(() -> window.getWidth() > 0);
        // The crop window's bottom-right corner dragged to the photo's middle: the red half.
        float scale = Math.min(window.getWidth() / 200f, window.getHeight() / 100f);
        // Worked example: a 400x400 window gives scale min(2, 4) = 2, so the photo fills 400x200
        // with dx = 0 and dy = 100; the drag then runs from (400, 300) to (200, 300), pulling the
        // right edge to the red and blue border.
        float dx = (window.getWidth() - 200 * scale) / 2, dy = (window.getHeight() - 100 * scale) / 2;
        drag(window, dx + 200 * scale, dy + 100 * scale, dx + 100 * scale, dy + 100 * scale);
        crop.findViewById(R.id.save).performClick();
        PhotoEditActivity editor = startEditor(shadowOf(crop).getNextStartedActivity());

        View photoView = editor.findViewById(R.id.imageView2);
        Bitmap photo = shown(photoView);
        // A 100x100 crop that is still red in its last column (x = 99) shows the crop ended at the
        // colour border and kept only red.
        assertEquals(100, photo.getWidth());
        assertEquals(100, photo.getHeight());
        assertEquals(Color.RED, photo.getPixel(99, 50));
        int w = editor.getResources().getDisplayMetrics().widthPixels;
        // sameAs compares size and every pixel, so the cake shown must be the first bundled cake
        // scaled square to the screen width without filtering.
        assertTrue(shown(editor.findViewById(R.id.ivPhotoImage)).sameAs(Bitmap.createScaledBitmap(asset("offlinecack/01.png"), w, w, false)));
        drag(photoView, 10, 10, 40, 10);
        // A 30-pixel horizontal drag must move the photo by exactly 30, with no scaling of the
        // distance.
        assertEquals(30f, photoView.getTranslationX(), 0.01f);

        // Another cake from the cake picker's offline tab.
        editor.findViewById(R.id.cacke).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        // The cake picker is asked for a result with this code; its answer is delivered below by
        // hand.
        assertEquals(7, ask.requestCode);
        OnlineTabActivity cakes = Host.start(ask.intent);
        Host.waitFor(() -> cakes.customFragment11s.size() == 1 && cakes.customFragment11s.get(0).recycView != null
                && cakes.customFragment11s.get(0).recycView.getChildCount() == 3);
        // The second of the three offline cakes, which the checks below match to
        // offlinecack/02.png.
        cakes.customFragment11s.get(0).recycView.getChildAt(1).performClick();
        assertTrue(cakes.isFinishing());
        shadowOf(editor).receiveResult(ask.intent, shadowOf(cakes).getResultCode(), shadowOf(cakes).getResultIntent());
        Bitmap cake2 = Bitmap.createScaledBitmap(asset("offlinecack/02.png"), w, w, false);
        // The new cake may be drawn only after the result is handled, so the test waits for the
        // matching bitmap instead of checking at once.
        Host.waitFor(() -> shown(editor.findViewById(R.id.ivPhotoImage)).sameAs(cake2));

        // Save: the PNG under Downloads, scanned, then the share screen; an error where the folder can't be written.
        while (shadowOf(editor).getNextStartedActivity() != null) ;
        // The record of started activities is emptied first, so the peek below can only find what
        // the save starts.
        Host.saveFailsWhereTheFolderCantBeWritten(editor);
        editor.findViewById(R.id.saveimageView22).performClick();
        // Saving asks for confirmation in a dialog; the save goes ahead on this button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        Host.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        File saved = new File(Utils.savefile);
        // The file must sit in this fixed subfolder of the public Downloads directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo On Birthdate Cake/Birthday Cake"), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            byte[] head = new byte[4];
            in.read(head);
            // These are the first four bytes of every PNG file, read as Latin-1, so the content is
            // checked to be PNG whatever the file name says.
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // The decoded file must equal the bitmap left in Utils.b pixel for pixel, so PNG encoding
        // lost nothing.
        assertTrue(file.sameAs(Utils.b));
        assertEquals(w, file.getWidth());
        // The point 30 pixels right of the centre must be red, following the 30-pixel drag, while
        // the corner at (3, 3) must show the second cake, not the photo.
        assertEquals(Color.RED, file.getPixel(w / 2 + 30, w / 2));
        assertEquals(cake2.getPixel(3, 3), file.getPixel(3, 3));
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavenewActivity.class.getName(), next.getComponent().getClassName());
        SavenewActivity share = Host.start(next);
        assertTrue(shown(share.findViewById(R.id.imageview)).sameAs(file));
        int[] buttons = {R.id.w1, R.id.insta1, R.id.fb1, R.id.more11};
        // null stands for the last, generic button, whose send intent names no package.
        String[] targets = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
        for (int i = 0; i < 4; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(targets[i], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Each share must write the saved picture at full screen width to shared(); deleting
            // it after every button proves the next button writes it again.
            assertEquals(w, BitmapFactory.decodeFile(shared().getPath()).getWidth());
            assertTrue(shared().delete());
        }
    }

    /** The crop screen opens with the image from each of its callers, and rotates it. */
    @Test
    public void cropScreenTakesTheImageFromEachCaller() throws Exception {
        Crop2Activity fromPicker = openCrop();
        // The same file the picker offered is reused by the two other entry routes.
        File file = new File(party(), "photo.png");
        // Home's picker result (its Done button) hands the image on as data.
        HomeActivity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("file://" + file.getPath()));
        shadowOf(home).receiveResult(new Intent(home, ImagePickerActivityold.class), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("imageUriArr", picked));
        Crop2Activity fromHome = Host.start(shadowOf(home).getNextStartedActivity());
        // The album grid leaves the path in Utils.
        Utils.s = file.getPath();
        // The path is also kept as a Uri, and the intent's extras name the gallery route.
        Utils.selectedImageUri = Uri.parse(Utils.s);
        Crop2Activity fromAlbum = Host.start(new Intent(home, Crop2Activity.class).putExtra("isFromMain", true).putExtra("camera", "gallery"));
        for (Crop2Activity crop : new Crop2Activity[]{fromPicker, fromHome, fromAlbum}) {
            // Before any cropping, getCroppedImage must equal the original photo pixel for pixel
            // on every route, so the PNG round trip is lossless and the default crop covers the
            // whole image.
            assertTrue(((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage().sameAs(photo()));
        }
        fromHome.findViewById(R.id.r1).performClick();
        fromHome.findViewById(R.id.save).performClick();
        // After the click and save, Utils.bits is 100 wide and 200 tall with red at (50, 10) and
        // blue at (50, 190): the 200x100 photo turned a quarter clockwise, its red left half now
        // on top.
        assertEquals(100, Utils.bits.getWidth());
        assertEquals(200, Utils.bits.getHeight());
        assertEquals(Color.RED, Utils.bits.getPixel(50, 10));
        assertEquals(Color.BLUE, Utils.bits.getPixel(50, 190));
        // Started without the picked image: the screen says so and closes rather than offer nothing to crop.
        Crop2Activity none = Host.start(new Intent(home, Crop2Activity.class));
        // Only the finishing state and the toast text are checked.
        assertTrue(none.isFinishing());
        assertEquals("Error occure please select new image", ShadowToast.getTextOfLatestToast());
    }

    /** The editor's gallery button: the new crop comes back to the editor that asked. */
    @Test
    public void editorGalleryButtonReplacesThePhoto() throws Exception {
        PhotoEditActivity editor = openEditor();
        // Kept to prove below that the editor ends up showing a different bitmap.
        Bitmap before = Utils.bits;
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1905, ask.requestCode);
        Intent cropIntent = pickFirstImage(Host.start(ask.intent));
        // With FLAG_ACTIVITY_FORWARD_RESULT the picker passes its result duty on, so the crop
        // screen's result goes straight back to the editor that asked.
        assertTrue((cropIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Crop2Activity crop = Host.start(cropIntent);
        crop.findViewById(R.id.r1).performClick();
        crop.findViewById(R.id.save).performClick();
        // Started this way, the crop screen returns RESULT_OK and finishes instead of opening
        // another editor.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        shadowOf(editor).receiveResult(ask.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap now = shown(editor.findViewById(R.id.imageView2));
        assertTrue(now != before);
        // Height 200 is the turned photo, so the editor shows the new crop rather than the earlier
        // 100-high one.
        assertEquals(200, now.getHeight());
    }
}
