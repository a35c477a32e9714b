/*
 * Tests the greeting-card grid against the content server. One test taps the g1 card, expects it
 * stored under Grittingcard and follows it into ViewGreetingCard to check the pager and the share
 * intent. The other makes the download fail and expects no file and no started screen. Both wait
 * until the adapter's count equals Main's size, so a position found in Main is also a grid
 * position.
 */
package com.teltania;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;

/** Greeting cards: the server's cards listed; a tapped card is stored, then shown and shared by ViewGreetingCard; a card that can't be had is not shown. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardActivityTest {

    @Test
    public void serverCardIsStoredShownAndShared() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GreetingCardActivity cards = Host.start(new Intent(RuntimeEnvironment.getApplication(), GreetingCardActivity.class));
        GridView grid = cards.findViewById(R.id.PipGrid);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cards.Main.size() && cards.Main.size() > 0);
        int first = cards.Main.indexOf("http://cards.example/app/assets/android/simplegreeting/thumb/g1.png");
        // The click passes no view, so the grid's listener must work from the position alone.
        grid.performItemClick(null, first, first);
        Host.waitFor(cards::isFinishing);

        Intent next = shadowOf(cards).getNextStartedActivity();
        File card = new File(next.getStringExtra("mainString"));
        // The card is stored as g1.png in a Grittingcard folder and its path is passed as
        // mainString.
        assertEquals("Grittingcard/g1.png", card.getParentFile().getName() + "/" + card.getName());
        assertTrue(card.length() > 0);
        ViewGreetingCard view = Host.start(next);
        // The pager must hold just the one stored card.
        assertEquals(1, ((ViewPager) view.findViewById(R.id.pager)).getAdapter().getCount());
        view.findViewById(R.id.viewpagerbackimageView11).performClick();
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share goes through a chooser; its EXTRA_STREAM must be the file URI of the stored card.
        assertEquals(Uri.fromFile(card), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aCardThatCannotBeDownloadedIsNotShown() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GreetingCardActivity cards = Host.start(new Intent(RuntimeEnvironment.getApplication(), GreetingCardActivity.class));
        GridView grid = cards.findViewById(R.id.PipGrid);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cards.Main.size() && cards.Main.size() > 0);
        int first = cards.Main.indexOf("http://cards.example/app/assets/android/simplegreeting/thumb/g1.png");
        // Binds a free port and closes it at once, leaving a port with nothing listening; requests
        // that use the http.proxyPort property then fail to connect.
        ServerSocket gone = new ServerSocket(0);
        gone.close();
        System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
        grid.performItemClick(null, first, first);
        // Stops on either outcome, so a wrongful finish fails the assertions below instead of
        // hanging.
        Host.waitFor(() -> cards.isFinishing() || ShadowToast.getLatestToast() != null);

        assertFalse(cards.isFinishing());
        assertNull(shadowOf(cards).getNextStartedActivity());
        // Nothing may be left at the path the successful download writes to.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/media/" + cards.getPackageName() + "/Grittingcard/g1.png").exists());
    }
}
