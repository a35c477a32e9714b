/*
 * One Robolectric test that drives three screens in turn. SaveActivity saves Utils.b, first
 * failing against a blocked folder, then succeeding, then sharing the result. FlowerViewAct
 * returns the first name under the Text assets. Demo_StickerView turns Utils.SelectedTattooName
 * into a single StickerTextView. Static Utils fields carry data in and out, so each is set before
 * its screen starts and read after.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.brilavel.Demo_StickerView;
import com.brilavel.StickerTextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the code holds that start directly: SaveActivity, FlowerViewAct, Demo_StickerView. */
@RunWith(RobolectricTestRunner.class)
public class DirectScreensTest {

    @Test
    public void saveFlowerAndSticker() throws Exception {
        Host.prepare();
        // An 8x8 bitmap is enough to save; it is placed in Utils before the activity starts so the
        // screen finds it there.
        Utils.b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        SaveActivity save = Host.start(new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class));
        // The folder cannot be made (a file holds its name): the save tells of the failure, not of success.
        File blocker = new File(Environment.getExternalStorageDirectory(), "Photo On Birthdate Cake");
        // createNewFile returns false when the name already exists, so the assertion fails on a
        // leftover from an earlier run.
        assertTrue(blocker.createNewFile());
        ((ViewGroup) save.findViewById(R.id.save)).getChildAt(0).performClick();
        // The progress dialog closing marks the end of the background save; the toast is read only
        // after that.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Some Thing Went Wrong Please try again.. :)", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file lets the second save create the folder.
        assertTrue(blocker.delete());
        ((ViewGroup) save.findViewById(R.id.save)).getChildAt(0).performClick();
        // The test waits on the screen's flag before sharing, so a saved file exists to share.
        Host.waitFor(() -> save.flag);
        ((ViewGroup) save.findViewById(R.id.moreshare)).getChildAt(0).performClick();
        // The chooser's inner intent carries the stream Uri, whose path must lead to a non-empty
        // saved file.
        Uri shared = shadowOf(save).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).length() > 0);

        Activity flowers = Host.start(new Intent(RuntimeEnvironment.getApplication(), FlowerViewAct.class));
        GridView grid = flowers.findViewById(R.id.tattooGrid);
        assertTrue(grid.getAdapter().getCount() > 0);
        // Clicking position 0 with no view must store the first name under the Text assets in
        // Utils.textValue5, set RESULT_OK and finish.
        grid.performItemClick(null, 0, 0);
        assertEquals(RuntimeEnvironment.getApplication().getAssets().list("Text")[0], Utils.textValue5);
        assertEquals(Activity.RESULT_OK, shadowOf(flowers).getResultCode());
        assertTrue(flowers.isFinishing());

        // Set before the sticker screen starts; after startup the editor holds one StickerTextView
        // and the field has been set to empty.
        Utils.SelectedTattooName = "Happy Birthday";
        Activity sticker = Host.start(new Intent(RuntimeEnvironment.getApplication(), Demo_StickerView.class));
        FrameLayout editor = sticker.findViewById(R.id.flEditor);
        assertEquals(1, editor.getChildCount());
        assertTrue(editor.getChildAt(0) instanceof StickerTextView);
        assertEquals("", Utils.SelectedTattooName);
    }
}
