package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Cake picker (editor request 7) against the content server: heading, tabs, offline tab, download and result. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTabActivityTest {

    @Test
    public void onlineCakeIsDownloadedAndItsPathReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlineTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineTabActivity.class));
        assertEquals("Cakes", ((TextView) picker.findViewById(R.id.txt1)).getText().toString());
        Host.waitFor(() -> picker.customFragment11s.size() == 3);
        Host.waitFor(() -> picker.customFragment11s.get(0).adapter != null);
        assertEquals("[Offline, Chocolate, Fruit]", com.alvinex.HindiUtils.CakeName.toString());
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());

        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragment11 chocolate = picker.customFragment11s.get(1);
        Host.waitFor(() -> chocolate.adapter != null && chocolate.recycView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, chocolate.adapter.getItemCount());
        chocolate.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.waitFor(picker::isFinishing);

        File full = Host.downloadedResult(picker, "stubs/content/cakeassets.example/app/assets/android/namephotoonbirthdaycake/nameoncake/Chocolate/cake1.png");

        // again: the stored cake is listed once, as a local file, and returned without a download
        OnlineTabActivity again = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlineTabActivity.class));
        Host.waitFor(() -> again.customFragment11s.size() == 3 && again.customFragment11s.get(0).adapter != null);
        assertEquals(4, again.customFragment11s.get(0).adapter.getItemCount());
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragment11 stored = again.customFragment11s.get(1);
        Host.waitFor(() -> stored.adapter != null && stored.recycView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, stored.adapter.getItemCount());
        stored.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(full.getPath(), shadowOf(again).getResultIntent().getStringExtra("mainString"));
    }
}
