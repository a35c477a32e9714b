/*
 * Checks the sticker flow end to end. The editor's sticker button must ask for a result with
 * request code 5656, the sticker grid is started from that intent, and its first cell is tapped.
 * The result is then handed back to the editor through receiveResult. The editor must then hold
 * one more layer, a StickerView, whose drawing matches the first bundled sticker image at its
 * centre and stays transparent near a corner.
 */
package com.ali.name.photo.on.cake;

import static com.ali.name.photo.on.cake.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Test
    public void assetStickerOnTheCake() throws Exception {
        PhotoEditActivity editor = PhotoOnCakeTest.openEditor();
        // The layer count before the sticker is taken here, so the new layer is found at exactly
        // this index.
        int layers = editor.flEditer.getChildCount();
        editor.findViewById(R.id.sticker).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5656, ask.requestCode);
        StickerActivity stickers = Host.start(ask.intent);
        // The grid is reached as the content view's first child rather than by id.
        GridView grid = (GridView) ((ViewGroup) stickers.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the adapter has laid out all three cells before the first one is tapped.
        waitFor(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(stickers.isFinishing());
        shadowOf(editor).receiveResult(ask.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        // Idling the main looper runs the work that the result handler posted, before the layers
        // are counted.
        ShadowLooper.idleMainLooper();

        assertEquals(layers + 1, editor.flEditer.getChildCount());
        View sticker = editor.flEditer.getChildAt(layers);
        assertTrue(sticker instanceof StickerView);
        waitFor(() -> sticker.getWidth() == editor.flEditer.getWidth());
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        Bitmap art = PhotoOnCakeTest.asset("Birthday Sticker/1.png");
        // The same value serves for x and y, so (c, c) is the centre only when the drawn sticker
        // is square.
        int c = drawn.getWidth() / 2;
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), drawn.getPixel(c, c));
        // Zero is fully transparent black, so the corner area must stay untouched.
        assertEquals(0, drawn.getPixel(2, 2));
    }
}
