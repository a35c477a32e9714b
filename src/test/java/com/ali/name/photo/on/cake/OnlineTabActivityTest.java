/*
 * Exercises OnlineTabActivity, the cake picker, against the content server. The picker builds one
 * CustomFragment11 per tab in customFragment11s, the Offline tab then Chocolate and Fruit, and
 * fills the shared static CakeName list with their names. A tapped server cake is downloaded and
 * returned as a file path. The first test then reopens the picker to check that the stored cake
 * appears only once, as a local file, on both the Offline tab and its category tab, and is
 * returned without a new download. The other tests cover a lost connection, a cake that has no
 * thumbnail, and recreating the activity.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Cake picker (editor request 7) against the content server: heading, tabs, offline tab, download and result. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTabActivityTest {

    @Test
    public void onlineCakeIsDownloadedAndItsPathReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlineTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineTabActivity.class));
        assertEquals("Cakes", ((TextView) picker.findViewById(R.id.txt1)).getText().toString());
        // The fragment list fills before the adapters do, so the tests wait for both.
        Host.waitFor(() -> picker.customFragment11s.size() == 3);
        Host.waitFor(() -> picker.customFragment11s.get(0).adapter != null);
        // CakeName is static, so it is read only after this picker's load has filled it.
        assertEquals("[Offline, Chocolate, Fruit]", com.alvinex.HindiUtils.CakeName.toString());
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());

        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragment11 chocolate = picker.customFragment11s.get(1);
        Host.waitFor(() -> chocolate.adapter != null && chocolate.recycView.findViewHolderForAdapterPosition(0) != null);
        // Chocolate lists two server cakes, and position 0 is cake1.
        assertEquals(2, chocolate.adapter.getItemCount());
        chocolate.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.waitFor(picker::isFinishing);

        // Host.downloadedResult returns the stored file that the reopened picker is expected to
        // hand back.
        File full = Host.downloadedResult(picker, "stubs/content/cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/Chocolate/cake1.png");

        // again: the stored cake is listed once, as a local file, and returned without a download
        OnlineTabActivity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineTabActivity.class));
        Host.waitFor(() -> again.customFragment11s.size() == 3 && again.customFragment11s.get(0).adapter != null);
        // The Offline tab now shows the three bundled cakes plus the stored cake1, making 4.
        assertEquals(4, again.customFragment11s.get(0).adapter.getItemCount());
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragment11 stored = again.customFragment11s.get(1);
        Host.waitFor(() -> stored.adapter != null && stored.recycView.findViewHolderForAdapterPosition(0) != null);
        // Chocolate still lists 2: the stored cake1 takes the place of the server's entry instead
        // of being added to it.
        assertEquals(2, stored.adapter.getItemCount());
        stored.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The result is read straight after the click, with no wait, so no download takes place.
        assertEquals(full.getPath(), shadowOf(again).getResultIntent().getStringExtra("mainString"));

        // back on the offline tab: its cakes are listed once, and the stored one is returned as its file
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(0).performClick();
        CustomFragment11 offline = again.customFragment11s.get(0);
        // Returning to the Offline tab must not add its cakes again: the count stays at 4, and
        // position 3 is the stored cake.
        Host.waitFor(() -> offline.recycView.findViewHolderForAdapterPosition(3) != null);
        assertEquals(4, offline.adapter.getItemCount());
        offline.recycView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(full.getPath(), shadowOf(again).getResultIntent().getStringExtra("mainString"));
    }

    @Test
    public void aCakeWithoutThumbnailIsDownloadedAndALostNetworkReturnsNothing() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlineTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineTabActivity.class));
        Host.waitFor(() -> picker.customFragment11s.size() == 3 && picker.customFragment11s.get(0).adapter != null);
        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(2).performClick();
        CustomFragment11 fruit = picker.customFragment11s.get(2);
        Host.waitFor(() -> fruit.adapter != null && fruit.recycView.findViewHolderForAdapterPosition(2) != null);

        // the network is lost: no result, the picker stays
        System.setProperty("http.proxyPort", "1");
        fruit.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for the exact toast text the picker shows when a download fails.
        Host.waitFor(() -> "please try again,something went to wrong".equals(ShadowToast.getTextOfLatestToast()));
        Host.startContentServer();
        // A failed download sets no result and leaves the picker open.
        assertEquals(null, shadowOf(picker).getResultIntent());
        assertFalse(picker.isFinishing());

        // cake3 has no thumbnail on the server: the cake itself is still downloaded and returned
        fruit.recycView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.waitFor(picker::isFinishing);
        File full = new File(shadowOf(picker).getResultIntent().getStringExtra("mainString"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/Fruit/cake3.png").toPath()), Files.readAllBytes(full.toPath()));
    }

    @Test
    public void theRecreatedPickerShowsItsTabs() throws Exception {
        Host.prepare();
        Host.startContentServer();
        ActivityController<OnlineTabActivity> controller = Robolectric.buildActivity(OnlineTabActivity.class).setup();
        Host.waitFor(() -> controller.get().customFragment11s.size() == 3 && controller.get().customFragment11s.get(0).adapter != null);
        // recreate destroys the activity and builds a new instance, which must load its three tabs
        // and offline list again.
        controller.recreate();
        OnlineTabActivity recreated = controller.get();
        Host.waitFor(() -> recreated.customFragment11s.size() == 3 && recreated.customFragment11s.get(0).adapter != null);
        assertEquals(3, recreated.customFragment11s.get(0).adapter.getItemCount());
    }
}
