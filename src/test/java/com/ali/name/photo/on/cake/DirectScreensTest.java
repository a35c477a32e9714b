package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.brilavel.Demo_StickerView;
import com.brilavel.StickerTextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens the code holds that start directly: SaveActivity, FlowerViewAct, Demo_StickerView. */
@RunWith(RobolectricTestRunner.class)
public class DirectScreensTest {

    @Test
    public void saveFlowerAndSticker() throws Exception {
        Host.prepare();
        Utils.b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        SaveActivity save = Host.start(new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class));
        ((ViewGroup) save.findViewById(R.id.save)).getChildAt(0).performClick();
        Host.waitFor(() -> save.flag);
        ((ViewGroup) save.findViewById(R.id.moreshare)).getChildAt(0).performClick();
        Uri shared = shadowOf(save).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).length() > 0);

        Activity flowers = Host.start(new Intent(RuntimeEnvironment.getApplication(), FlowerViewAct.class));
        GridView grid = flowers.findViewById(R.id.tattooGrid);
        assertTrue(grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        assertEquals(RuntimeEnvironment.getApplication().getAssets().list("Text")[0], Utils.textValue5);
        assertEquals(Activity.RESULT_OK, shadowOf(flowers).getResultCode());
        assertTrue(flowers.isFinishing());

        Utils.SelectedTattooName = "Happy Birthday";
        Activity sticker = Host.start(new Intent(RuntimeEnvironment.getApplication(), Demo_StickerView.class));
        FrameLayout editor = sticker.findViewById(R.id.flEditor);
        assertEquals(1, editor.getChildCount());
        assertTrue(editor.getChildAt(0) instanceof StickerTextView);
        assertEquals("", Utils.SelectedTattooName);
    }
}
