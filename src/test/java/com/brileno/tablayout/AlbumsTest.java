package com.brileno.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.Crop2Activity;
import com.ali.name.photo.on.cake.DisplayAlbumActivity;
import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Albums: HomeTab → FragementAlbum (buckets with counts) → DisplayAlbumActivity → tap → Crop2Activity; back to HomeTab. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /** The device's media store, holding image rows as the system's would. */
    public static class Media extends ContentProvider {
        /**
         * In-memory database made in onCreate; every query and insert below goes to its single
         * images table.
         */
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore's, so queries built from MediaStore.Images.Media
            // constants resolve here; addImage never sets datetaken, so it stays null.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean one = uri.getPathSegments().size() == 4;
            return db.query("images", projection, one ? "_id = ?" : selection, one ? new String[]{uri.getLastPathSegment()} : args, null, null, order);
        }
        /**
         * Returns the collection URI with the new row id appended; in a fresh table the third
         * insert gives id 3, and a failed insert gives -1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, db.insert("images", null, values)); }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * _data is /sdcard/<bucket>/<name> and bucket_id is the bucket name's hashCode as text, so
     * rows with the same bucket name share one id; addImage("Party", "b.jpg") stores
     * /sdcard/Party/b.jpg, the path pick expects in Utils.s.
     */
    private static void addImage(String bucket, String name) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, "/sdcard/" + bucket + "/" + name);
        row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(bucket.hashCode()));
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * Waits until the adapter is set and at least rows children exist, then asserts exactly rows,
     * so an extra row fails the test instead of being ignored.
     */
    private static RecyclerView shownList(Activity screen, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() >= rows);
        assertEquals(rows, list.getChildCount());
        return list;
    }

    /**
     * Joins title and count with a space, e.g. "Party 2"; an unbound position gives a null holder
     * and this throws.
     */
    private static String row(RecyclerView list, int row) {
        View view = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) view.findViewById(R.id.tvAlbumTitle)).getText() + " " + ((TextView) view.findViewById(R.id.tvCount)).getText();
    }

    /** Opens the albums, checks the buckets, opens the second and taps its first (newest) image. */
    private static Intent pick(Application app) throws Exception {
        Activity albums = Host.start(new Intent(app, HomeTab.class));
        // Three images in two buckets: Camera holds one and Party two, and Camera is expected
        // first.
        RecyclerView buckets = shownList(albums, 2);
        assertEquals("Camera 1, Party 2", row(buckets, 0) + ", " + row(buckets, 1));
        // The Party row's tap must finish HomeTab and start the grid; that intent is kept so the
        // grid can be started again later.
        buckets.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(albums.isFinishing());
        Intent open = shadowOf(albums).getNextStartedActivity();
        Activity grid = Host.start(open);
        // b.jpg was inserted after a.jpg and so has the higher _id; position 0 is expected to be
        // b.jpg.
        RecyclerView images = shownList(grid, 2);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbImg).performClick();
        assertEquals(Crop2Activity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertEquals("/sdcard/Party/b.jpg", Utils.s);
        return open;
    }

    @Test
    public void pickFromAlbum() throws Exception {
        Host.prepare();
        // Registered under the "media" authority that MediaStore URIs use, so the app's queries
        // and addImage's inserts both reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        addImage("Party", "a.jpg");
        addImage("Camera", "c.jpg");
        addImage("Party", "b.jpg");
        Application app = RuntimeEnvironment.getApplication();
        Intent grid = pick(app);

        // Started afresh from the saved intent rather than reusing the grid from pick.
        Activity again = Host.start(grid);
        again.findViewById(R.id.btnBack).performClick();
        assertEquals(HomeTab.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A second visit picks again.
        Utils.s = null;
        pick(app);
    }
}
