/*
 * Tests the birthday-frame picker against the content server in three cases. A tapped server card
 * must be stored in full and as a thumbnail and returned, and a card whose download drops must
 * leave no files and no result. The native ad row must hide only its own frame. Each test waits
 * for Mainfinal to fill and for the wanted row to be bound before tapping, since a holder exists
 * only for laid-out rows.
 */
package com.galrarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Birthday-frame picker: bundled cards, then the server's; a server card is stored (full and thumb) and returned; a dropped download is not; the ad slot's own row. */
@RunWith(RobolectricTestRunner.class)
public class GrittinCardGridViewActivityTest {

    @Test
    public void serverCardIsStoredAndReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GrittinCardGridViewActivity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), GrittinCardGridViewActivity.class));
        RecyclerView list = grid.findViewById(R.id.myrecyclerview);
        // Five entries are expected; index 3 holds the first server card's thumbnail URL, with the
        // bundled cards before it.
        Host.waitFor(() -> grid.Mainfinal.size() == 5 && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/thumb/card1.png", grid.Mainfinal.get(3));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Host.waitFor(grid::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent result = shadowOf(grid).getResultIntent();
        // The default is true, so this passes only if isasset is present and false.
        assertFalse(result.getBooleanExtra("isasset", true));
        File full = new File(result.getStringExtra("mainString"));
        // The stored file must equal, byte for byte, the card under stubs/content at the path the
        // card's URL mirrors.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/card1.png").toPath()), Files.readAllBytes(full.toPath()));
        // The thumbnail folder is the full folder's path with "thumb" appended, e.g.
        // .../GrittingEdit gives .../GrittingEditthumb, the folder names checked in the next test.
        assertTrue(new File(full.getParentFile().getPath() + "thumb", "card1.png").length() > 0);
    }

    @Test
    public void aCardWhoseDownloadDropsIsNotReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GrittinCardGridViewActivity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), GrittinCardGridViewActivity.class));
        RecyclerView list = grid.findViewById(R.id.myrecyclerview);
        Host.waitFor(() -> grid.Mainfinal.size() == 5 && list.findViewHolderForAdapterPosition(3) != null);
        // Called after the wait, so the list has already filled when the drop takes effect.
        Host.dropFullImages();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Stops on either outcome, so a wrongful finish fails the assertion below instead of
        // hanging.
        Host.waitFor(() -> grid.isFinishing() || ShadowToast.getLatestToast() != null);

        assertFalse(grid.isFinishing());
        // Neither the full card nor its thumbnail may remain under the app's Android/media folder.
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/" + grid.getPackageName());
        assertFalse(new File(media, "GrittingEdit/card1.png").exists());
        assertFalse(new File(media, "GrittingEditthumb/card1.png").exists());
    }

    @Test
    public void theNativeAdSlotLoadsIntoItsOwnRow() throws Exception {
        Host.prepare();
        Host.startContentServer();
        // Four thumbnails are copied in before the screen starts, using the package name as a
        // literal path; the test then finds the "native" slot wherever it lands.
        File thumbs = new File(Environment.getExternalStorageDirectory(), "Android/media/com.ali.name.photo.on.cake/GrittingEditthumb");
        thumbs.mkdirs();
        for (int i = 0; i < 4; i++) {
            Files.copy(new File("stubs/content/cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/thumb/card1.png").toPath(), new File(thumbs, "saved" + i + ".png").toPath());
        }
        GrittinCardGridViewActivity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), GrittinCardGridViewActivity.class));
        RecyclerView list = grid.findViewById(R.id.myrecyclerview);
        Host.waitFor(() -> grid.Mainfinal.contains("native"));
        int slot = grid.Mainfinal.indexOf("native");
        // Scrolled first because the slot may be off screen and an unbound position has no holder.
        list.scrollToPosition(slot);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(slot) != null);

        // No ad fills here, so the ads helper hides the frame it was given: the row's, not the screen's.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(slot).itemView.getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.Admob_Native_Frame_two).getVisibility());
    }
}
