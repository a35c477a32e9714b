/*
 * Checks that Grid lists bundled cakes followed by thumbnails from the server's list. It also
 * checks that binding resets the download icon when a row is reused for another kind of entry.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Grid: bundled cakes and the server's list (birthdaycake.json) with thumbs from the dev host. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listsBundledAndServerCakes() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Grid grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), Grid.class));
        RecyclerView list = grid.findViewById(R.id.PipGrid);
        // Five entries once loaded; index 4, the last, is a thumbnail URL from the server.
        Host.waitFor(() -> list.getAdapter() != null && grid.Main.size() == 5);
        assertEquals("http://dev.content-server.example/app/assets/android/birthdaycake/thumb/b2.png", grid.Main.get(4));
        assertEquals(5, list.getAdapter().getItemCount());

        // a row of a server thumb, recycled for a bundled cake, shows no download icon
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A holder created and bound by hand stands in for recycling: bound first to row 4, then
        // to row 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 4);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_download).getVisibility());
        adapter.bindViewHolder(row, 0);
        // Row 0 must set the icon back to GONE; without a reset in the bind, row 4's VISIBLE would
        // remain.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_download).getVisibility());
    }
}
