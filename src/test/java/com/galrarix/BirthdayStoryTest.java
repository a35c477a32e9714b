/*
 * Runs the whole birthday story in one test with native graphics, so shown bitmaps can be compared
 * pixel by pixel. Two solid-colour PNGs are written to the party folder and PhotoOnCakeTest.Media
 * is registered so the picker can list them. Home's i3 button leads through the picker and crop
 * into GrittinEditActivity, where the card, photo, quote, sticker, exit sheet, re-pick and both
 * save outcomes are checked in turn. Later steps reuse the editor built by earlier ones, so their
 * order matters.
 */
package com.galrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.HomeActivity;
import com.ali.name.photo.on.cake.NameOnCakeTest;
import com.ali.name.photo.on.cake.PhotoOnCakeTest;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.SavenewActivity;
import com.ali.name.photo.on.cake.StickerView;
import com.ali.name.photo.on.cake.Utils;
import com.ali.name.photo.on.stickerview.DragTextView;
import com.ali.name.photo.on.stickerview.UtilsSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Birthday story: Home → picker → crop → GrettinEditActivity: card, photo, quote, sticker, re-pick, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirthdayStoryTest {

    /**
     * Parallel arrays: a.png is solid green and b.png solid yellow, so one pixel of a shown image
     * tells which file was picked.
     */
    static final String[] NAMES = {"a.png", "b.png"};
    static final int[] COLOURS = {Color.GREEN, Color.YELLOW};

    static File party() {
        return PhotoOnCakeTest.party();
    }

    /** In the picker: the folder, then the image at position; returns the crop screen's intent. */
    static Intent pick(Activity picker, int position) throws Exception {
        RecyclerView folders = picker.findViewById(R.id.folder_grid);
        Host.waitFor(() -> folders.getChildCount() == 1);
        folders.getChildAt(0).findViewById(R.id.linear).performClick();
        RecyclerView images = picker.findViewById(R.id.image_recyclerView);
        Host.waitFor(() -> images.getChildCount() == NAMES.length);
        images.getChildAt(position).findViewById(R.id.thumbnail_image).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void birthdayStory() throws Exception {
        Host.prepare();
        for (int i = 0; i < NAMES.length; i++) {
            // PNG is lossless, so the written pixels read back as exactly COLOURS[i].
            Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLOURS[i]);
            try (FileOutputStream out = new FileOutputStream(new File(party(), NAMES[i]))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registered under MediaStore.AUTHORITY, so the picker's media queries reach
        // PhotoOnCakeTest.Media; the files above already exist by then.
        Robolectric.setupContentProvider(PhotoOnCakeTest.Media.class, MediaStore.AUTHORITY);
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i3).performClick();
        // Starts the picker from Home's intent, picks position 0 (green a.png) and starts the crop
        // screen the picker asked for.
        Activity crop = Host.start(pick(Host.start(shadowOf(home).getNextStartedActivity()), 0));
        crop.findViewById(R.id.save).performClick();
        GrettinEditActivity story = Host.start(shadowOf(crop).getNextStartedActivity());

        // The card and the photo.
        Bitmap card = BitmapFactory.decodeStream(story.getAssets().open("greetingcardoffline/card1.png"));
        // ivPhotoImage must show the bundled card1.png asset at pixel (5, 5), and imageView2 the
        // green photo.
        Host.waitFor(() -> NameOnCakeTest.shown(story, R.id.ivPhotoImage) != null);
        assertEquals(card.getPixel(5, 5), NameOnCakeTest.shown(story, R.id.ivPhotoImage).getPixel(5, 5));
        assertEquals(Color.GREEN, NameOnCakeTest.shown(story, R.id.imageView2).getPixel(5, 5));

        // Quote text and a sticker.
        story.findViewById(R.id.Qaotes).performClick();
        // The text screen is started from the editor's intent and its result handed back with
        // giveBack; the editor frame must then hold a DragTextView with the typed text.
        Activity text = Host.start(shadowOf(story).getNextStartedActivity());
        ((EditText) text.findViewById(R.id.edtTextSticker)).setText("Happy birthday");
        text.findViewById(R.id.imageViewsave).performClick();
        NameOnCakeTest.giveBack(story, text);
        FrameLayout editor = story.findViewById(R.id.flEditor);
        assertEquals("Happy birthday", NameOnCakeTest.find(editor, DragTextView.class).getText());
        // Picks the first sticker and hands it back; a StickerView must then be present in the
        // same frame.
        Activity stickers = NameOnCakeTest.pick(story, R.id.sticker, 0);
        NameOnCakeTest.giveBack(story, stickers);
        assertTrue(NameOnCakeTest.find(editor, StickerView.class) != null);

        // Back opens the exit sheet; staying there keeps the text tracked.
        story.onBackPressed();
        // lin_back in the latest dialog is the stay choice, after which the DragTextView must
        // still be in UtilsSticker.dList_text.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_back).performClick();
        assertTrue(UtilsSticker.dList_text.contains(NameOnCakeTest.find(editor, DragTextView.class)));

        // The gallery button re-picks the photo: the crop answers the editor.
        story.findViewById(R.id.gallery).performClick();
        Intent ask = shadowOf(story).getNextStartedActivity();
        Activity picker = Host.start(ask);
        Intent cropIntent = pick(picker, 1);
        // The crop can answer the editor two ways: with FLAG_ACTIVITY_FORWARD_RESULT set, the
        // crop's result goes to the editor; without it, the picker's own result is delivered
        // first. Results are delivered by hand with receiveResult, so the test delivers whichever
        // the system would.
        boolean forwarded = (cropIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
        if (!forwarded) {
            // As the system does: the closing picker answers at once.
            shadowOf(story).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        // The re-crop starts from the picked intent in both cases; only the result delivery
        // differs.
        Activity recrop = Host.start(cropIntent);
        recrop.findViewById(R.id.save).performClick();
        if (forwarded) {
            shadowOf(story).receiveResult(ask, shadowOf(recrop).getResultCode(), shadowOf(recrop).getResultIntent());
        }
        // Yellow at imageView2 shows b.png replaced the first photo.
        assertEquals(Color.YELLOW, NameOnCakeTest.shown(story, R.id.imageView2).getPixel(5, 5));

        // Save where the folder can't be written: an error, and the editor stays.
        Host.saveFailsWhereTheFolderCantBeWritten(story);

        // Save: the PNG under Downloads, then SavenewActivity.
        story.findViewById(R.id.saveimageView22).performClick();
        // saveimageView22 opens a confirm dialog, and yess confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        // The start of SavenewActivity is waited for rather than expected at once.
        Host.waitFor(() -> shadowOf(story).peekNextStartedActivity() != null);
        assertEquals(SavenewActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Utils.savefile.contains("/Download/"));
        Bitmap saved = BitmapFactory.decodeFile(Utils.savefile);
        // The saved PNG must be as wide as the editor frame and match Utils.b at (width / 2, 5).
        assertEquals(editor.getWidth(), saved.getWidth());
        assertEquals(Utils.b.getPixel(editor.getWidth() / 2, 5), saved.getPixel(editor.getWidth() / 2, 5));
    }
}
