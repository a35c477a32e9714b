package com.galrarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Birthday-frame picker: bundled cards, then the server's; a server card is stored (full and thumb) and returned. */
@RunWith(RobolectricTestRunner.class)
public class GrittinCardGridViewActivityTest {

    @Test
    public void serverCardIsStoredAndReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        GrittinCardGridViewActivity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), GrittinCardGridViewActivity.class));
        RecyclerView list = grid.findViewById(R.id.myrecyclerview);
        Host.waitFor(() -> grid.Mainfinal.size() == 5 && list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("http://cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/thumb/card1.png", grid.Mainfinal.get(3));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Host.waitFor(grid::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent result = shadowOf(grid).getResultIntent();
        assertFalse(result.getBooleanExtra("isasset", true));
        File full = new File(result.getStringExtra("mainString"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/cards.example/app/assets/android/namephotoonbirthdaycake/bdframe/card1.png").toPath()), Files.readAllBytes(full.toPath()));
        assertTrue(new File(full.getParentFile().getPath() + "thumb", "card1.png").length() > 0);
    }
}
