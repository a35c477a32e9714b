/*
 * Tests the quotes feature reached from Home, which keeps its data in static HindiUtils fields.
 * The first test waits for Home to load two categories from the content server and opens the
 * quotes screen through button i9. It then checks that a row's copy fills the clipboard, its share
 * starts an intent that wraps a text intent, and a tap opens ViewQuotesActivity at that row. The
 * second test fills HindiUtils directly, so the pager starts without the server.
 */
package com.alvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.HomeActivity;
import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Home loads the quote categories; its quotes button opens the tabs; copy, share and a tap into the quote pager. */
@RunWith(RobolectricTestRunner.class)
public class MainQuotesActivityTest {

    @Test
    public void quotesFromHomeCopySharedAndViewed() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // HindiUtils is static, so the wait reads Home's loaded categories directly, and the ids
        // must come back in this order.
        Host.waitFor(() -> HindiUtils.TabName.size() == 2);
        assertEquals("[friends, family]", HindiUtils.Tabid.toString());
        home.findViewById(R.id.i9).performClick();
        Activity quotes = Host.start(shadowOf(home).getNextStartedActivity());
        // The list may be absent at first, so null is checked before its two rows are counted.
        Host.waitFor(() -> quotes.findViewById(R.id.quotelist) != null
                && ((ListView) quotes.findViewById(R.id.quotelist)).getChildCount() == 2);
        ListView list = quotes.findViewById(R.id.quotelist);

        View row = list.getChildAt(1);
        row.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Another year of great memories together.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.btnShare).performClick();
        // Share starts an outer intent whose EXTRA_INTENT carries the text intent with the quote.
        Intent share = shadowOf(quotes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Another year of great memories together.", share.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping row 1 must open the pager at item 1, titled after the first tab.
        list.performItemClick(row, 1, 1);
        Activity view = Host.start(shadowOf(quotes).getNextStartedActivity());
        assertEquals(ViewQuotesActivity.class, view.getClass());
        assertEquals("Friends Quotes", ((TextView) view.findViewById(R.id.txtView1)).getText().toString());
        assertEquals(1, ((ViewPager) view.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Paging through a tab of four quotes: the pages left behind leave the pager. */
    @Test
    public void pagesLeftBehindAreRemoved() throws Exception {
        Host.prepare();
        // These statics are what the pager reads: four quotes, a start position of 0 and the
        // Friends tab.
        HindiUtils.SingleQuotes = new String[]{"One.", "Two.", "Three.", "Four."};
        HindiUtils.position = 0;
        HindiUtils.TabdNamView = "Friends";
        Activity view = Host.start(new Intent(RuntimeEnvironment.getApplication(), ViewQuotesActivity.class));
        ViewPager pager = view.findViewById(R.id.pager);
        // Jumps to the last page without smooth scrolling. With ViewPager's default offscreen
        // limit of 1, only pages 2 and 3 stay attached.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        String shown = "";
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown += ((TextView) pager.getChildAt(i).findViewById(R.id.image_name)).getText();
        }
        assertEquals(2, pager.getChildCount());
        // Child order in the pager is not fixed, so both orders are accepted.
        assertTrue(shown, shown.equals("Three.Four.") || shown.equals("Four.Three."));
    }
}
