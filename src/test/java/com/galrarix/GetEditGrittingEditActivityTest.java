/*
 * Checks the story quotes screen against the content server: once the list fills, the first quote
 * is tapped. The screen must then set RESULT_OK, and the wrapped text must appear identically in
 * UtilsSticker.text and GrittingUtil.QuotesSet.
 */
package com.galrarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ali.name.photo.on.stickerview.UtilsSticker;

/** Story quotes: the server's quotes listed; a tap hands the quote, wrapped at 30 characters, to the editor. */
@RunWith(RobolectricTestRunner.class)
public class GetEditGrittingEditActivityTest {

    @Test
    public void tappedQuoteIsWrappedAndHandedOn() throws Exception {
        Host.prepare();
        Host.startContentServer();
        Activity quotes = Host.start(new Intent(RuntimeEnvironment.getApplication(), GetEditGrittingEditActivity.class));
        ListView list = quotes.findViewById(R.id.quotelist);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
        // Expected wrapping: a leading space and newline, then each wrapped line ends in a space
        // before its break; this text must change if the server's first quote changes.
        String wrapped = " \nMay all your wishes come true \nand your year be full of joy.";
        assertEquals(wrapped, UtilsSticker.text);
        assertEquals(wrapped, GrittingUtil.QuotesSet);
    }
}
