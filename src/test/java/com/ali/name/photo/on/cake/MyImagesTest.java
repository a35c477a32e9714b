/*
 * Drives the saved-images flow end to end under Robolectric. saveImages writes three small JPEGs
 * with modification times one minute apart into the Downloads folder the gallery is expected to
 * list. The home screen's i6 button opens GallaryActivity, and a grid tap opens MyimageActivity on
 * the matching ViewPager page. Each screen is launched with Host.start from the intent the
 * previous screen started, so the steps must run in the order shown. The helpers check the grid
 * adapter's paths, the bitmap on the current page, the stream URI handed to sharing, and the
 * gallery listing that reopens after a delete.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** My images (Home i6 → GallaryActivity → MyimageActivity): newest first, page, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {

    /** Three saved images, a.jpg oldest to c.jpg newest. */
    private static File[] saveImages() throws Exception {
        // The tests expect the gallery to read this exact folder under Downloads; mkdirs just
        // returns false when the folder already exists, so its result is ignored.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo On Birthdate Cake/Birthday Cake");
        dir.mkdirs();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            // 'a' + i gives a.jpg, b.jpg and c.jpg for i = 0, 1 and 2.
            files[i] = new File(dir, (char) ('a' + i) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // A 4x4 bitmap keeps each file tiny while still being a JPEG that can be decoded.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Each step adds 60,000 ms (one minute), so c.jpg is newest and a.jpg oldest, which is
            // the newest-first order the gallery is expected to show.
            files[i].setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        return files;
    }

    /**
     * Requires the grid adapter to hold exactly these absolute paths, in this order; a count
     * mismatch fails before any item is compared.
     */
    private static void assertListing(GallaryActivity gallery, File... newestFirst) {
        GridView grid = gallery.findViewById(R.id.gallryGridView);
        assertEquals(newestFirst.length, grid.getAdapter().getCount());
        for (int i = 0; i < newestFirst.length; i++) {
            assertEquals(newestFirst[i].getAbsolutePath(), grid.getAdapter().getItem(i));
        }
    }

    /**
     * Clicks share and unwraps the started intent, whose EXTRA_INTENT holds the send intent, whose
     * EXTRA_STREAM is the shared URI. This consumes the next started activity, so call it once per
     * share.
     */
    private static Uri share(Activity screen) {
        screen.findViewById(R.id.viewpagerbackimageView11).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void assertShown(File file, MyimageActivity screen) {
        // Takes the ImageView for the pager's current page from the activity's images list, then
        // compares the path the shadow bitmap records as its decode source.
        ImageView page = screen.images.get(((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(file.getAbsolutePath(), shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    /** A camera-sized photo among the saved images opens no larger than the screen. */
    @Test
    public void largePhotoOpensAtScreenSize() throws Exception {
        File[] files = saveImages();
        // Adds a 4000x3000 JPEG beside the three small ones, so a full-size decode would exceed
        // any emulated screen.
        try (FileOutputStream out = new FileOutputStream(new File(files[0].getParentFile(), "d.jpg"))) {
            Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Host.prepare();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i6).performClick();
        GallaryActivity gallery = Host.start(shadowOf(home).getNextStartedActivity());
        ((GridView) gallery.findViewById(R.id.gallryGridView)).performItemClick(null, 0, 0);
        MyimageActivity image = Host.start(shadowOf(gallery).getNextStartedActivity());
        Bitmap shown = ((BitmapDrawable) image.images.get(0).getDrawable()).getBitmap();
        // The failure message shows the decoded size, for example "4000x3000" if the image were
        // loaded unscaled. Both sides must fit within the display's pixel width and height.
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() <= image.getResources().getDisplayMetrics().widthPixels
                && shown.getHeight() <= image.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void browseShareDelete() throws Exception {
        File[] files = saveImages();
        Host.prepare();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i6).performClick();
        GallaryActivity gallery = Host.start(shadowOf(home).getNextStartedActivity());
        // c, b, a: the newest-first order follows from the one-minute steps in saveImages.
        assertListing(gallery, files[2], files[1], files[0]);

        GridView grid = gallery.findViewById(R.id.gallryGridView);
        // Position 1 of the newest-first grid is b.jpg, files[1].
        grid.performItemClick(null, 1, 1);
        MyimageActivity image = Host.start(shadowOf(gallery).getNextStartedActivity());
        ViewPager pager = image.findViewById(R.id.pager);
        // The viewer opens on the tapped index, so page 1 must show files[1].
        assertEquals(1, pager.getCurrentItem());
        assertShown(files[1], image);
        assertEquals(Uri.fromFile(files[1]), share(image));

        // Page 2 is the oldest image, a.jpg; passing false skips the smooth scroll.
        pager.setCurrentItem(2, false);
        // Runs the queued main-looper work, so the page change has settled before the shown bitmap
        // and the share target are read.
        ShadowLooper.idleMainLooper();
        assertShown(files[0], image);
        assertEquals(Uri.fromFile(files[0]), share(image));

        // Deletes the image on the current page once the dialog's yess button confirms it.
        image.findViewById(R.id.deleteImageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        assertFalse(files[0].exists());
        // After the delete, the viewer finishes and starts a fresh gallery, which must drop a.jpg
        // and keep c then b.
        assertTrue(image.isFinishing());
        assertListing(Host.start(shadowOf(image).getNextStartedActivity()), files[2], files[1]);
    }
}
