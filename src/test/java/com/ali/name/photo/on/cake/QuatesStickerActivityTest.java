/*
 * Runs the quote sticker picker against a local content server. The editor asks for the picker
 * with a request code; the picker loads category names and stickers, and the tapped sticker's URL
 * and bitmap go back through static Utils fields before the editor adds a sticker view. The second
 * test cuts the connection just before the tap and checks the picker stays open with no result.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

/** Quote stickers from the photo editor: categories and stickers by POST; the tapped sticker is added to the editor; a failed one keeps the picker open. */
@RunWith(RobolectricTestRunner.class)
public class QuatesStickerActivityTest {

    @Test
    public void downloadedStickerIsAddedToTheEditor() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Utils.bits = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        PhotoEditActivity editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class));
        FrameLayout frame = editor.findViewById(R.id.flEditor);
        // Children already in the editing frame; exactly one more must appear once the sticker
        // returns.
        int before = frame.getChildCount();
        editor.findViewById(R.id.effect11).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5657, request.requestCode);
        Activity stickers = Host.start(request.intent);
        // Both categories and the second one's stickers must have loaded, and the grid must show
        // two stickers, before any tap.
        Host.waitFor(() -> Utils.array != null && Utils.array.length == 2 && Utils.array[1] != null
                && stickers.findViewById(R.id.PipGrid11) != null
                && ((RecyclerView) stickers.findViewById(R.id.PipGrid11)).getChildCount() == 2);
        assertEquals("[Balloons, Hearts]", Utils.TabNameSticker.toString());
        // Touching the pager redraws the grids; that adds no listener to it.
        ViewPager pager = stickers.findViewById(R.id.pager1);
        // ViewPager keeps its page-change listeners in this private list; comparing its size
        // before and after a fake drag shows whether the redraw registered another one.
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        int listening = ((List<?>) listeners.get(pager)).size();
        RecyclerView grid = stickers.findViewById(R.id.PipGrid11);
        pager.beginFakeDrag();
        pager.endFakeDrag();
        // The fake drag triggers the redraw; waiting until the grid has no pending layout means
        // the redraw has finished.
        Host.waitFor(() -> !grid.isLayoutRequested());
        assertEquals(listening, ((List<?>) listeners.get(pager)).size());
        ((RecyclerView) stickers.findViewById(R.id.PipGrid11)).getChildAt(1).performClick();
        // The second sticker of the first category, with its URL built on Utils.basesticker.
        assertEquals(Utils.basesticker + "sticker/Balloons/s2.png", Utils.s55);

        shadowOf(editor).receiveResult(request.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        assertEquals(before + 1, frame.getChildCount());
        // StickerView keeps its image in a private field, read by reflection to check it is the
        // very bitmap left in Utils.stickertemp.
        Field bitmap = StickerView.class.getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        Bitmap added = (Bitmap) bitmap.get(frame.getChildAt(before));
        assertSame(Utils.stickertemp, added);
        Bitmap served = BitmapFactory.decodeFile("stubs/content/stickers.example/app/assets/android/namephotoonbirthdaycake/sticker/Balloons/s2.png");
        // Matching the width of the file the content server serves shows the sticker was added at
        // its own size.
        assertEquals(served.getWidth(), added.getWidth());
    }

    @Test
    public void aStickerThatFailsToDownloadKeepsThePickerOpen() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Activity stickers = Host.start(new Intent(RuntimeEnvironment.getApplication(), QuatesStickerActivity.class));
        Host.waitFor(() -> stickers.findViewById(R.id.PipGrid11) != null
                && ((RecyclerView) stickers.findViewById(R.id.PipGrid11)).getChildCount() == 2);
        // Port 0 takes a free port; once the socket is closed nothing listens there, and using it
        // as the HTTP proxy port makes the download after the tap fail to connect.
        ServerSocket gone = new ServerSocket(0);
        gone.close();
        System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
        ((RecyclerView) stickers.findViewById(R.id.PipGrid11)).getChildAt(1).performClick();

        assertFalse(stickers.isFinishing());
        // No result was set, so the editor would receive RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stickers).getResultCode());
    }
}
