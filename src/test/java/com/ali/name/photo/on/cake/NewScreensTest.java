/*
 * Checks results without any requesting screen. The sticker and cake pickers are started on their
 * own and tapped, and Set_Background.compose is fed synthetic bitmaps whose known colours show
 * which layer ends up on top. NATIVE graphics mode gives real pixel values for these checks.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** What the new screens give back: the sticker and cake pickers' results, Set_Background's layering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewScreensTest {

    /**
     * Starts the picker directly, taps the position, and requires the picker to finish with
     * RESULT_OK.
     */
    static Activity tap(Class<? extends Activity> screen, int position) throws Exception {
        Activity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        ((AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return picker;
    }

    @Test
    public void pickersReturnTheTappedItem() throws Exception {
        // The asset listings give the expected names by index, so the pickers must list their
        // assets in the same order.
        String[] stickers = RuntimeEnvironment.getApplication().getAssets().list("Birthday Sticker");
        String[] cakes = RuntimeEnvironment.getApplication().getAssets().list("nameoncack");
        tap(StickerActivity.class, 2);
        // StickerActivity reports its choice through the static Utils.s11, not through the result
        // intent.
        assertEquals(stickers[2], Utils.s11);
        Intent result = shadowOf(tap(GridViewForNameOnCack.class, 1)).getResultIntent();
        assertTrue(result.getBooleanExtra("fromAsset", false));
        assertTrue(result.getBooleanExtra("isasset", false));
        assertEquals(cakes[1], result.getStringExtra("mainString"));
    }

    @Test
    public void frameLiesOverThePhotoOtherItemsUnderIt() {
        // A 100x100 item: opaque blue border, clear middle; a red photo filling 0.6 of it.
        Bitmap item = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        item.eraseColor(Color.BLUE);
        // Clears the 40x40 centre, x and y from 30 to 69, leaving a 30-pixel blue border.
        for (int x = 30; x < 70; x++) for (int y = 30; y < 70; y++) item.setPixel(x, y, Color.TRANSPARENT);
        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // With "frame", the item lies over the photo, so red shows only through the clear centre;
        // (50,50) is red, while (25,50) is in the border and stays blue.
        Bitmap frame = Set_Background.compose(item, photo, "frame", "0.6");
        assertEquals(Color.RED, frame.getPixel(50, 50));
        assertEquals(Color.BLUE, frame.getPixel(25, 50));
        assertEquals(Color.BLUE, frame.getPixel(5, 5));
        // These types put the photo over the item. At 0.6 of 100 the photo is 60 pixels wide, so
        // it must cover (25,50) but not the corner (5,5), and the output keeps the item's width of
        // 100.
        for (String type : new String[]{"magic", "pip"}) {
            Bitmap under = Set_Background.compose(item, photo, type, "0.6");
            assertEquals(Color.RED, under.getPixel(25, 50));
            assertEquals(Color.BLUE, under.getPixel(5, 5));
            assertEquals(100, under.getWidth());
        }
    }
}
