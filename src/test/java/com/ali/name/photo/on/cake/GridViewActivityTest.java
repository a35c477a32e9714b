/*
 * Tests GridViewActivity's merged list in Mainfinal: bundled cakes first, then server thumbnails
 * with an ad row among them. Tapping a server cake downloads the full image and its thumb, then
 * finishes with RESULT_OK and the saved path. A cake whose image the server lacks leaves the grid
 * open with an error toast and no result.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Cake grid: bundled cakes, then the server's; a server cake is stored (full and thumb) and returned, a missing one is not. */
@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {

    @Test
    public void serverCakeIsStoredAndReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GridViewActivity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), GridViewActivity.class));
        // 3 bundled, then 4 from the server with an ad row before the last
        Host.waitFor(() -> grid.Mainfinal.size() == 8);
        // Index 3 is the first server entry, right after the three bundled cakes.
        assertEquals("http://cdn.example/app/assets/android/namephotoonbirthdaycake/birthdaycake/thumb/cake1.png", grid.Mainfinal.get(3));
        RecyclerView list = grid.findViewById(R.id.myrecyclerview);

        // cake4's image is missing on the server: no result, the grid stays
        list.scrollToPosition(7);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(7) != null);
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The toast appears only after the failed download; waitFor keeps the looper moving until
        // it does.
        Host.waitFor(() -> "please try again,something went to wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(grid.isFinishing());
        assertEquals(null, shadowOf(grid).getResultIntent());

        list.scrollToPosition(0);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Host.waitFor(grid::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent result = shadowOf(grid).getResultIntent();
        // isasset must be false for a cake that came from the server.
        assertFalse(result.getBooleanExtra("isasset", true));
        File full = new File(result.getStringExtra("mainString"));
        // The full image lands in a folder named cack, and its thumb goes under thumb in that
        // folder's parent.
        assertEquals("cack", full.getParentFile().getName());
        assertTrue(full.length() > 0);
        assertTrue(new File(full.getParentFile().getParentFile(), "thumb/cake1.png").length() > 0);
    }
}
