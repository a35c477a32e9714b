/*
 * Drives the editor's text tools and checks their effect on the placed text. writeText answers the
 * text screen the editor opened, with request code 10, and feeds its result back. lastText and
 * inner reach into the newest editor layer for the DragTextView and the TextView that draws it.
 * slide taps a BubbleSeekBar at the x that matches a progress, and pixels counts drawn pixels that
 * pass a colour test. The tests rely on static state in UtilsSticker and NewTextActivity, which is
 * why the third test resets strocksize before it opens the editor.
 */
package com.ali.name.photo.on.cake;

import static com.ali.name.photo.on.cake.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.stickerview.DragTextView;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.xw.repo.BubbleSeekBar;

import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    /** The text screen as the editor opens it: words typed, the third font, the fourth colour, done. */
    static void writeText(PhotoEditActivity editor, String words) throws Exception {
        // Must be called right after the action that starts the text screen, because it takes the
        // next recorded start-for-result intent.
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(10, ask.requestCode);
        NewTextActivity text = Host.start(ask.intent);
        ((EditText) text.findViewById(R.id.edtTextSticker)).setText(words);
        RecyclerView fonts = text.findViewById(R.id.recyclerFont), colours = text.findViewById(R.id.recyclercolor);
        // Waits until both recycler views have bound enough rows for the fixed positions clicked
        // below, index 2 for the font and index 3 for the colour.
        waitFor(() -> fonts.getChildCount() > 2 && colours.getChildCount() > 3);
        fonts.getChildAt(2).findViewById(R.id.txtFont).performClick();
        colours.getChildAt(3).findViewById(R.id.ivimg).performClick();
        // Save sets the text screen's result, and receiveResult then delivers it to the editor as
        // the system would.
        text.findViewById(R.id.imageViewsave).performClick();
        shadowOf(editor).receiveResult(ask.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static DragTextView lastText(PhotoEditActivity editor) {
        // Assumes the newest layer is the last child of flEditer and is a ViewGroup whose first
        // child is the DragTextView, so a sticker layer on top would fail the cast.
        ViewGroup layer = (ViewGroup) editor.flEditer.getChildAt(editor.flEditer.getChildCount() - 1);
        return (DragTextView) layer.getChildAt(0);
    }

    static TextView inner(DragTextView text) {
        // The drawing TextView sits two levels down, as the first child of the DragTextView's
        // first child.
        return (TextView) ((ViewGroup) text.getChildAt(0)).getChildAt(0);
    }

    static void slide(PhotoEditActivity editor, int id, int progress) throws Exception {
        BubbleSeekBar bar = editor.findViewById(id);
        waitFor(() -> bar.isShown() && bar.getWidth() > 0);
        // Assumes 14 dp of track padding on each side and places x linearly along the rest. For a
        // 400 px bar at density 1 with max 100, progress 30 gives 14 + 372 × 30 / 100 = 125.6.
        float pad = 14 * editor.getResources().getDisplayMetrics().density;
        float x = pad + (bar.getWidth() - 2 * pad) * progress / bar.getMax();
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP ten milliseconds later at the same x make a tap rather than a
        // drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
        // This check fails if the padding assumption does not match the bar and the tap lands on a
        // neighbouring value.
        assertEquals(progress, bar.getProgress());
    }

    static int pixels(View view, IntPredicate colour) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        int n = 0;
        // Every pixel is tested, so the cost grows with the view's area.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (colour.test(b.getPixel(x, y))) n++;
        return n;
    }

    @Test
    public void addAndEditTextOnTheCake() throws Exception {
        PhotoEditActivity editor = PhotoOnCakeTest.openEditor();
        editor.findViewById(R.id.addtext).performClick();
        // The newline typed here must come back as a space in getText.
        writeText(editor, "Happy\nBirthday");
        DragTextView text = lastText(editor);
        assertTrue(text.isShown());
        assertEquals("Happy Birthday", text.getText());
        // The fourth colour swatch must reach the DragTextView as this packed ARGB value, and the
        // inner TextView must draw more than 20 pixels of exactly that value.
        assertEquals(-1294214, text.getTextColor());
        // The font path is the fonts asset folder plus the third fontList entry, the one clicked
        // in writeText.
        assertEquals("fonts/" + NewTextActivity.fontList.get(2), text.getTextFontStyle());
        assertTrue(editor.findViewById(R.id.upperla).isShown());
        waitFor(() -> pixels(inner(text), c -> c == -1294214) > 20);

        // Its top icon opens the text screen again on the same text.
        text.getChildAt(2).performClick();
        writeText(editor, "Happy Day");
        // Editing replaces the text in place: the last layer is still the same DragTextView, and
        // its words change.
        assertEquals(text, lastText(editor));
        assertEquals("Happy Day", text.getText());

        // Back closes the panel, then opens the exit sheet; staying there keeps the text tracked.
        editor.onBackPressed();
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_back).performClick();
        // dList_text is static, so this check reads state held outside the editor instance.
        assertTrue(UtilsSticker.dList_text.contains(text));
    }

    @Test
    public void customColourWithLowAlphaKeepsItsAlpha() throws Exception {
        // Starts the text screen directly, with no editor waiting for its result.
        NewTextActivity text = Host.start(new Intent(RuntimeEnvironment.getApplication(), NewTextActivity.class));
        RecyclerView colours = text.findViewById(R.id.recyclercolor);
        waitFor(() -> colours.getChildCount() > 0);
        for (String argb : new String[]{"0A123456", "00123456"}) {
            // The custom-colour cell in the first row opens the picker dialog, and idling the
            // looper lets the dialog show before getLatestDialog reads it.
            colours.getChildAt(0).findViewById(R.id.ivimg11).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText hex = picker.findViewById(R.id.cpv_hex);
            hex.requestFocus();
            hex.setText(argb);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Parsing as a long and casting to int keeps all 32 bits, including alpha. "0A123456"
            // gives 168965206 with alpha 0x0A, and "00123456" gives 1193046 with alpha 0.
            // Integer.parseInt would overflow on any alpha of 0x80 or more.
            assertEquals((int) Long.parseLong(argb, 16), NewTextActivity.textInput.getCurrentTextColor());
        }
    }

    @Test
    public void stylePanelChangesTheSelectedText() throws Exception {
        // No stroke yet, as on a fresh start (the name-on-cake editor leaves one set).
        UtilsSticker.strocksize = 0;
        PhotoEditActivity editor = PhotoOnCakeTest.openEditor();
        editor.findViewById(R.id.addtext).performClick();
        writeText(editor, "Cake");
        DragTextView text = lastText(editor);
        TextView inner = inner(text);

        editor.findViewById(R.id.colorclick).performClick();
        HorizontalListView colours = editor.findViewById(R.id.color_list);
        // The first five circles in the colour list must show color1 entries 0 to 4 as their
        // GradientDrawable fill.
        waitFor(() -> colours.getChildCount() > 4);
        for (int i = 0; i < 5; i++) {
            View circle = ((ViewGroup) colours.getChildAt(i)).getChildAt(0);
            assertEquals(editor.color1[i], ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor());
        }
        // Tapping item 4 must recolour the inner TextView, which is where the colour is read back.
        colours.performItemClick(colours.getChildAt(4), 4, 4);
        assertEquals(editor.color1[4], inner.getCurrentTextColor());

        editor.findViewById(R.id.fontclick).performClick();
        HorizontalListView fonts = editor.findViewById(R.id.font_list1);
        waitFor(() -> fonts.getChildCount() > 1);
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        // Unlike the text screen's fontList path, this path adds a .ttf suffix to the editor's
        // data entry.
        assertEquals("fonts/" + editor.data.get(1) + ".ttf", text.getTextFontStyle());

        editor.findViewById(R.id.strockClick).performClick();
        editor.findViewById(R.id.strockColorPicker).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        EditText hex = picker.findViewById(R.id.cpv_hex);
        hex.requestFocus();
        hex.setText("FF00FF00");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        // A pixel counts as green when its green channel beats both red and blue by more than 60,
        // so blended edge pixels still count if they lean clearly green.
        IntPredicate green = c -> Color.green(c) - Math.max(Color.red(c), Color.blue(c)) > 60;
        // With strocksize reset to 0, choosing the stroke colour alone must draw no green. Only
        // moving strocksize to 4 makes the stroke appear.
        assertEquals(0, pixels(inner, green));
        slide(editor, R.id.strocksize, 4);
        assertTrue(pixels(inner, green) > 20);

        editor.findViewById(R.id.xrotationClick).performClick();
        slide(editor, R.id.xrotationSeekbar, 30);
        assertEquals(15f, text.getRotationX(), 0f);
        slide(editor, R.id.xrotationSeekbar, 47);
        assertEquals(0f, text.getRotationX(), 0f);
        // The X bar is left at 45, and rotationX must still read 0 after the Y moves, so either
        // that position or the Y panel leaves X unrotated.
        slide(editor, R.id.xrotationSeekbar, 45);
        editor.findViewById(R.id.yrotetionClick).performClick();
        slide(editor, R.id.yrotationSeekbar, 60);
        assertEquals(-15f, text.getRotationY(), 0f);
        slide(editor, R.id.yrotationSeekbar, 43);
        assertEquals(0f, text.getRotationY(), 0f);
        assertEquals(0f, text.getRotationX(), 0f);

        editor.findViewById(R.id.otherrotetionClick).performClick();
        slide(editor, R.id.otherrotationSeekbar, 90);
        assertEquals(90f, text.getRotation(), 0f);

        editor.findViewById(R.id.shadowUpClick).performClick();
        slide(editor, R.id.shadowUpSeekbar, 5);
        // The up shadow uses a negative offset on both axes and the down shadow a positive one,
        // each equal to the progress, while the radius stays at 20.
        assertEquals(-5f, inner.getShadowDx(), 0f);
        assertEquals(-5f, inner.getShadowDy(), 0f);
        editor.findViewById(R.id.shadowDownClick).performClick();
        slide(editor, R.id.shadowDownSeekbar, 8);
        assertEquals(8f, inner.getShadowDx(), 0f);
        assertEquals(8f, inner.getShadowDy(), 0f);
        assertEquals(20f, inner.getShadowRadius(), 0f);

        editor.findViewById(R.id.edit11).performClick();
        slide(editor, R.id.opacitySeekbar, 30);
        // Opacity progress 30 must become alpha 0.3 on the inner TextView, which is progress
        // divided by 100, within 0.001.
        assertEquals(0.3f, inner.getAlpha(), 0.001f);
    }
}
