/*
 * Exercises OnlineCakeGridactivity against the content server that Host.startContentServer starts.
 * The category strip (lay) switches what the cake grid and the Mainfinal thumbnail list hold. A
 * tapped cake is returned either as a bundled asset name or as a file path. Downloaded cakes are
 * kept under Android/media/<package>/<category>, with thumbnails in thumb and full images in cack.
 * The second test seeds that folder first to check how stored cakes are listed and returned.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** One-screen cake picker: category strip from the service, a category's cakes, a downloaded or stored cake returned. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCakeGridactivityTest {

    @Test
    public void categoryCakeIsDownloadedAndReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlineCakeGridactivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineCakeGridactivity.class));
        RecyclerView strip = picker.findViewById(R.id.lay);
        // Strip position 2 must be laid out before its lang view can be clicked.
        Host.waitFor(() -> strip.getAdapter() != null && strip.findViewHolderForAdapterPosition(2) != null);
        // The strip lists Offline first, then the categories received from the service.
        assertEquals("[Offline, Chocolate, Fruit, New, Special, Love, Anniversary]", picker.languageList.toString());
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lang).performClick();
        RecyclerView grid = picker.findViewById(R.id.myrecyclerview);
        // Fruit lists two cakes, and grid position 1 is the second one, cake2.
        Host.waitFor(() -> picker.Mainfinal.size() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.waitFor(picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // isasset false means mainString is a file path, not an asset name.
        assertFalse(result.getBooleanExtra("isasset", true));
        File full = new File(result.getStringExtra("mainString"));
        // The category folder sits two levels above the file, which must lie in cack:
        // Fruit/cack/cake2.png.
        assertEquals("Fruit/cack/cake2.png", full.getParentFile().getParentFile().getName() + "/cack/" + full.getName());
        // The downloaded bytes must equal the file the test compares against, so the image is
        // copied unchanged.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/Fruit/cake2.png").toPath()), Files.readAllBytes(full.toPath()));
    }

    @Test
    public void aStoredCakeIsReturnedAsItsFileAndHidesOnlyItsOwnCategorysServerCake() throws Exception {
        Host.prepare();
        Host.startContentServer();
        String served = "stubs/content/cakes.example/app/assets/android/namephotoonbirthdaycake/nameoncake/Chocolate/";
        // Seeds the Chocolate folder with cake1's thumbnail and full image, as a previous download
        // would have left them.
        File stored = new File(Environment.getExternalStorageDirectory(), "Android/media/" + RuntimeEnvironment.getApplication().getPackageName() + "/Chocolate");
        new File(stored, "thumb").mkdirs();
        new File(stored, "cack").mkdirs();
        Files.copy(new File(served + "thumb/cake1.png").toPath(), new File(stored, "thumb/cake1.png").toPath());
        Files.copy(new File(served + "cake1.png").toPath(), new File(stored, "cack/cake1.png").toPath());
        String full = new File(stored, "cack/cake1.png").getPath();
        OnlineCakeGridactivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineCakeGridactivity.class));
        RecyclerView grid = picker.findViewById(R.id.myrecyclerview);
        RecyclerView strip = picker.findViewById(R.id.lay);
        // Bundled cakes fill grid positions 0 to 2, and the stored cake follows at position 3.
        Host.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null && strip.findViewHolderForAdapterPosition(2) != null);

        // the first screen: bundled cakes, then the stored one, returned as its file
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(full, shadowOf(picker).getResultIntent().getStringExtra("mainString"));

        // Fruit has nothing stored: both its server cakes are listed
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lang).performClick();
        Host.waitFor(() -> picker.Mainfinal.size() == 2 && picker.Mainfinal.get(0).contains("/Fruit/thumb/cake1.png"));

        // Chocolate: the stored cake, then the server's others; the stored one is returned as its file
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lang).performClick();
        // Chocolate lists three entries: the stored cake1 first, then cake2 and cake3 from the
        // server. Only the server's own cake1 is hidden.
        Host.waitFor(() -> picker.Mainfinal.size() == 3 && picker.Mainfinal.get(0).equals(new File(stored, "thumb/cake1.png").getPath()));
        ((GridView) picker.findViewById(R.id.PipGrid)).performItemClick(null, 0, 0);
        assertEquals(full, shadowOf(picker).getResultIntent().getStringExtra("mainString"));

        // cake3 has no thumbnail on the server: the cake is still downloaded and returned, and no empty thumb is left
        Host.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Position 2 holds cake3, whose server thumbnail is missing.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.waitFor(() -> shadowOf(picker).getResultIntent().getStringExtra("mainString").endsWith("/cake3.png"));
        assertArrayEquals(Files.readAllBytes(new File(served + "cake3.png").toPath()), Files.readAllBytes(new File(stored, "cack/cake3.png").toPath()));
        // A failed thumbnail fetch must not leave an empty file behind in thumb.
        assertFalse(new File(stored, "thumb/cake3.png").exists());
    }
}
