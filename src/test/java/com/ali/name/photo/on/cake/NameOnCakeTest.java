/*
 * Walks the name-on-cake editor that the home screen's i4 button opens. The test picks a cake and
 * a sticker through picker activities, adds a name through NewTextActivity, checks the two stages
 * of back handling, and saves. Each picker is started from the intent the editor requested and
 * tapped. giveBack then hands the picker's result code and intent to the editor. Host.waitFor
 * waits on conditions that only become true once images have loaded or the save has finished.
 * NATIVE graphics mode makes the pixel reads real, so shown bitmaps can be compared against the
 * decoded assets.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ali.name.photo.on.stickerview.DragTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Name on cake: Home → NameOnCackEditor, cake, name, sticker, two-stage back, save → SavenewActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameOnCakeTest {

    /**
     * Clicks the button, starts the activity it requested, taps the given grid position, and
     * requires the picker to finish with its result set. The picker's first content child must be
     * an AdapterView, or the cast fails.
     */
    public static <T extends Activity> T pick(Activity from, int button, int position) throws Exception {
        from.findViewById(button).performClick();
        Intent request = shadowOf(from).getNextStartedActivity();
        T picker = Host.start(request);
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        return picker;
    }

    public static void giveBack(Activity to, Activity picker) {
        // Robolectric matches the picker's own start intent to the editor's pending request, so
        // the result arrives with the request code the editor used.
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static Bitmap shown(Activity activity, int id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns null while the ImageView has no drawable, so waits can poll until an image
        // appears. A drawable that is not a BitmapDrawable fails the cast.
        return d == null ? null : d.getBitmap();
    }

    @Test
    public void nameOnCake() throws Exception {
        Host.prepare();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i4).performClick();
        final NameOnCackEditor editor = Host.start(shadowOf(home).getNextStartedActivity());
        // The default cake must be showing before the picker replaces it; otherwise the pixel
        // check below could pass or fail on timing.
        Host.waitFor(() -> shown(editor, R.id.ivPhotoImage) != null);

        // Cake: the third cake of the picker replaces the default one.
        Activity cakes = pick(editor, R.id.cacke, 2);
        // mainString is the chosen file name under the nameoncack assets, decoded next so one
        // sample pixel can be compared.
        String cake = shadowOf(cakes).getResultIntent().getStringExtra("mainString");
        giveBack(editor, cakes);
        Bitmap asset = BitmapFactory.decodeStream(editor.getAssets().open("nameoncack/" + cake));
        // Waits until pixel (5,5) of the displayed cake equals the same pixel of the chosen asset,
        // which shows the replacement has been drawn.
        Host.waitFor(() -> shown(editor, R.id.ivPhotoImage).getPixel(5, 5) == asset.getPixel(5, 5));
        assertEquals(asset.getPixel(5, 5), shown(editor, R.id.ivPhotoImage).getPixel(5, 5));

        // The name: NewTextActivity's text becomes a DragTextView on the cake; the style panel opens.
        editor.findViewById(R.id.addtext).performClick();
        Intent textRequest = shadowOf(editor).getNextStartedActivity();
        Activity text = Host.start(textRequest);
        ((EditText) text.findViewById(R.id.edtTextSticker)).setText("Anna");
        // Saving in the text screen finishes it with the typed text as its result, which giveBack
        // passes to the editor.
        text.findViewById(R.id.imageViewsave).performClick();
        giveBack(editor, text);
        DragTextView name = find(editor.findViewById(R.id.flEditor), DragTextView.class);
        assertNotNull(name);
        assertEquals("Anna", name.getText());
        // Adding a name opens the style panel, and ll2 is hidden while the panel is up.
        assertEquals(View.GONE, editor.findViewById(R.id.ll2).getVisibility());

        // Back, first stage: the panel closes, the editor stays.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll2).getVisibility());
        // Either no dialog was ever shown or the latest one is closed, so this first back press
        // raised no exit sheet.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Sticker.
        Activity stickers = pick(editor, R.id.sticker, 1);
        giveBack(editor, stickers);
        // find searches the editor frame depth first, so a sticker nested inside a container still
        // counts.
        assertNotNull(find(editor.findViewById(R.id.flEditor), StickerView.class));

        // Save: an error where the folder can't be written; then the picture lands under Downloads and SavenewActivity opens.
        Host.saveFailsWhereTheFolderCantBeWritten(editor);
        editor.findViewById(R.id.saveimageView22).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still read it.
        Host.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(SavenewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Utils.savefile holds the path the save wrote to.
        File saved = new File(Utils.savefile);
        assertTrue(saved.getPath().contains("/Download/Photo On Birthdate Cake/Birthday Cake/"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        FrameLayout frame = editor.findViewById(R.id.flEditor);
        // The saved PNG is as wide as the editor frame, and its top-left pixel matches the cake
        // asset's sample pixel.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(asset.getPixel(5, 5), png.getPixel(0, 0));

        // Back, second stage: the exit sheet; exit goes home.
        editor.onBackPressed();
        // Once the panel is closed, back opens the exit sheet, and its lin_exit entry starts
        // HomeActivity and finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_exit).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /**
     * Pre-order depth-first search that returns the first view of the type, the root included, or
     * null when none exists.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
