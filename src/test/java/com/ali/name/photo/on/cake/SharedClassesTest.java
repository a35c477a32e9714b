/*
 * Checks single rules of shared helper classes, each in isolation: opening a gallery image through
 * its Uri, an ad-gated home button, an empty gradient list, the HTTP helper, fitting an overlay
 * bitmap, pagination and grid spacing. Tests build their own views or reuse PhotoOnCakeTest's
 * photo and fake media store, so none depends on another having run first.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alvinex.HttpHandler;

import zaltefen.TouchViewTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The rules of the shared classes that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    /** The media store with a photo whose row has no file path; it keeps the last file it opened. */
    public static class Served extends PhotoOnCakeTest.Media {
        /**
         * Static so the test can read the descriptor after the provider instance has handed it
         * out; each open overwrites it.
         */
        static ParcelFileDescriptor opened;
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A null DATA column leaves the Uri as the only way to reach the image.
            rows.addRow(new Object[]{null});
            return rows;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Delegates to PhotoOnCakeTest.Media, which always opens the shared file, and
            // remembers the descriptor it returns.
            return opened = super.openFile(uri, mode);
        }
    }

    /** customgallery.ImageUtils: a photo with no file path still opens through its Uri, and the validity check leaves no file open. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryImageOpensThroughItsUriAndIsClosed() throws Exception {
        Robolectric.setupContentProvider(Served.class, MediaStore.AUTHORITY);
        // The image behind the Uri: the 200x100 two-colour photo written to the shared file.
        try (FileOutputStream out = new FileOutputStream(PhotoOnCakeTest.shared())) {
            PhotoOnCakeTest.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertNotNull(customgallery.ImageUtils.getResampleImageBitmap(photo, RuntimeEnvironment.getApplication()));
        // Asked to check at 100x100, the 200x100 photo must come back 100 wide.
        assertEquals(100, customgallery.ImageUtils.checkIsImageValid(RuntimeEnvironment.getApplication(), photo, 100, 100).getWidth());
        // An invalid descriptor means the file opened for the check was closed again.
        assertFalse(Served.opened.getFileDescriptor().valid());
    }

    @Test
    public void anAdGatedButtonStillNavigates() throws Exception {
        Host.prepare();
        // With this flag at "1", the click must still start MainActivity2.
        Utils.home_age_calculator_btn = "1";
        HomeActivity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i2).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gradientListTakesAnEmptyAdapter() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new gradian_adapter(new ArrayList<>(), RuntimeEnvironment.getApplication()));
        // An empty list must give a count of 0 rather than fail when the ListView takes the
        // adapter.
        assertEquals(0, list.getCount());
    }

    @Test
    public void serviceCallGivesTheBodyOrNull() throws Exception {
        Host.startContentServer();
        HttpHandler http = new HttpHandler();
        // A path the content server knows returns the body as text.
        String categories = http.makeServiceCall("http://quotes-host.example/app/assets/android/birthdaycake/birthdayquotes/get_categories.json");
        assertTrue(categories.contains("\"categories\""));
        // A missing file and a host that cannot be reached must both give null, not an exception.
        assertNull(http.makeServiceCall("http://quotes-host.example/app/assets/android/birthdaycake/none.json"));
        assertNull(http.makeServiceCall("http://unreachable.invalid:1/"));
    }

    @Test
    public void anOverlayIsFittedInsideTheBase() {
        // Slightly wider than the base, proportionally much taller: the height decides the scale.
        Bitmap base = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888);
        // Worked example: the width ratio is 1000 / 1100 ≈ 0.91 and the height ratio 100 / 150 ≈
        // 0.67; the smaller one, 0.67, fits the overlay to about 733x100, inside the base.
        TouchViewTransformer fit = new TouchViewTransformer(new View(RuntimeEnvironment.getApplication()), base, Bitmap.createBitmap(1100, 150, Bitmap.Config.ARGB_8888));
        fit.updateMatrix();
        RectF placed = new RectF(0, 0, 1100, 150);
        fit.getMatrix().mapRect(placed);
        // The 0.01 slack absorbs float rounding at the edges; the rectangle's text is the failure
        // message.
        assertTrue(placed.toString(), placed.left >= 0 && placed.top >= 0 && placed.right <= 1000.01f && placed.bottom <= 100.01f);
    }

    @Test
    public void paginationAsksForMoreOnlyNearTheEndWhenIdleAndNotLast() {
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        RecyclerView list = new RecyclerView(parent.getContext());
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(layout);
        // 40 rows of 100 pixels in two columns make a list 2000 pixels tall inside a 400-pixel
        // window.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
                View row = new View(p.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 40;
            }
        });
        parent.addView(list, new FrameLayout.LayoutParams(400, 400));
        // state[0] is isLoading and state[1] is isLastPage; arrays let the anonymous listener see
        // values the test changes later.
        final boolean[] state = {false, false};
        final int[] asked = {0};
        // Only loadMoreItems and the three state queries are overridden, so the scroll logic under
        // test is PaginationScrollListener's own.
        list.addOnScrollListener(new PaginationScrollListener(layout) {
            protected void loadMoreItems() {
                asked[0]++;
            }

            public int getTotalPageCount() {
                return 2;
            }

            public boolean isLastPage() {
                return state[1];
            }

            public boolean isLoading() {
                return state[0];
            }
        });
        // The parent is never attached to the activity's window, so it is measured and laid out by
        // hand before any scroll.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        // 100 pixels down is far from the end, so nothing may be requested.
        list.scrollBy(0, 100);
        assertEquals(0, asked[0]);
        // The oversized scroll stops at the bottom, which must request more exactly once.
        list.scrollBy(0, 10000);
        assertEquals(1, asked[0]);
        state[0] = true;
        // At the end but loading, then at the end on the last page: each must block a request, so
        // the count stays 1.
        list.scrollBy(0, -1);
        state[0] = false;
        state[1] = true;
        list.scrollBy(0, -1);
        assertEquals(1, asked[0]);
    }

    @Test
    public void gridSpacingOffsetsTheItems() {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(list.getContext(), 3));
        // Three columns with 30-pixel spacing, outer edges included.
        list.addItemDecoration(new GridSpacingDecoration(3, 30, true));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
                return new RecyclerView.ViewHolder(new View(p.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        android.graphics.Rect offsets = new android.graphics.Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), offsets);
        // For the first item the left gap must be the full 30 and the right gap 30 / 3 = 10.
        assertEquals(30, list.getChildAt(0).getLeft() - offsets.left);
        assertEquals(10, offsets.right - list.getChildAt(0).getRight());
    }
}
