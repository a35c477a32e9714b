/*
 * Robolectric tests of GetMainCat's paged list of 3D frames, served by the content server through
 * the JVM HTTP proxy that Host sets. Paging is driven by scrolling the RecyclerView to its end.
 * Each page adds an ad slot plus its items to datalist, and the progress view goes to GONE when a
 * request ends. The second test points the proxy at a dead port mid-session to show that a failed
 * page is fetched on a later scroll.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 3D frames from Home: first page, the next page on scroll (on each visit), a tap into the picker; a failed page is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class GetMainCatTest {

    @Test
    public void trendingPagesLoadAndATapOpensThePicker() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Two visits check that each new GetMainCat loads its pages again from the start.
        for (int visit = 0; visit < 2; visit++) {
            home.findViewById(R.id.i5).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // Intents started before GetMainCat's are skipped until its intent comes up.
            while (!next.getComponent().getClassName().equals(GetMainCat.class.getName())) {
                next = shadowOf(home).getNextStartedActivity();
            }
            GetMainCat frames = Host.start(next);
            RecyclerView list = frames.findViewById(R.id.recyclerview);
            // the first page: an ad slot and 8 items
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
            // The spinner going to GONE marks the first request as finished, so the next scroll
            // can ask for more.
            Host.waitFor(() -> frames.findViewById(R.id.progress).getVisibility() == View.GONE);
            // Scrolling far past the end reaches the last row, which starts the next page request.
            list.scrollBy(0, 100000);
            // the last page: another ad slot and items 9 and 10, shown on the next scroll
            Host.waitFor(() -> frames.findViewById(R.id.progress).getVisibility() == View.GONE && frames.datalist.size() == 12);
            // A second scroll brings the new rows into view so a holder exists for position 11.
            list.scrollBy(0, 100000);
            Host.waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
            // 12 entries: an ad at 0, items 1 to 8, an ad at 9, then items 9 and 10, so item 10
            // sits at index 11.
            assertEquals("10", frames.datalist.get(11).getId());
            // Tapping the row's root stores the item's id and zip URL in Utils and opens
            // ImagePickerActivityold.
            list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.root).performClick();
            assertEquals(ImagePickerActivityold.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
            assertEquals("10", Utils.getitemId);
            assertEquals("http://frames.example/app/assets/android/3dframe/trending/item10.zip", Utils.zipfile);
        }
    }

    @Test
    public void aFailedPageIsAskedForAgainAndTheListIsToldOfNewItems() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GetMainCat frames = Host.start(new Intent(RuntimeEnvironment.getApplication(), GetMainCat.class));
        RecyclerView list = frames.findViewById(R.id.recyclerview);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        Host.waitFor(() -> frames.findViewById(R.id.progress).getVisibility() == View.GONE);
        // An array so the anonymous observer can raise a count the test reads afterwards.
        final int[] told = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                told[0]++;
            }

            public void onItemRangeInserted(int start, int count) {
                told[0]++;
            }
        });
        // the network drops while the next page is asked for: the spinner goes, and the page comes on the next scroll
        System.setProperty("http.proxyPort", "1");
        list.scrollBy(0, 100000);
        Host.waitFor(() -> frames.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Points the proxy back at the same running server; Host keeps a single instance.
        Host.startContentServer();
        // Moving up a little and back down gives a fresh scroll to the end after the failure.
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        Host.waitFor(() -> frames.datalist.size() == 12);
        assertEquals("10", frames.datalist.get(11).getId());
        // At least one change or insert notice must reach the adapter's observers when the page
        // arrives.
        assertTrue(told[0] > 0);
    }
}
