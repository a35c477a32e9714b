/*
 * Robolectric tests for the age calculator reached through i2 on HomeActivity. open() reaches the
 * screen and enter() types day, month and year, then clicks calculate. Each test checks either the
 * status message or the result dialog against java.time values computed from the real current
 * date. text() reads dialog fields and entry() builds the expected upcoming-birthday line, so
 * expected values move with the day the tests run.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/** Age calculator (Home i2 → MainActivity2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgeCalculatorTest {

    /**
     * The click only records an intent; Host.start turns that recorded intent into a running
     * MainActivity2.
     */
    private static MainActivity2 open() throws Exception {
        Host.prepare();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i2).performClick();
        return Host.start(shadowOf(home).getNextStartedActivity());
    }

    private static String enter(MainActivity2 screen, String d, String m, String y) {
        ((EditText) screen.findViewById(R.id.t4)).setText(d);
        ((EditText) screen.findViewById(R.id.t5)).setText(m);
        ((EditText) screen.findViewById(R.id.t6)).setText(y);
        // The looper is idled after the click so posted work, such as showing the dialog, has run
        // before the status is read.
        screen.findViewById(R.id.ivcalculate).performClick();
        ShadowLooper.idleMainLooper();
        TextView status = screen.findViewById(R.id.text);
        // Returns null when the status line is hidden, which the tests take as a passed
        // calculation; otherwise it returns the message shown.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }

    private static String text(Dialog dialog, int id) {
        // Trimmed so leading or trailing spaces around a value do not affect comparisons.
        return ((TextView) dialog.findViewById(id)).getText().toString().trim();
    }

    private static String entry(LocalDate date, int shownDay) {
        String month = date.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
        // Builds day, the first up to three letters of the month in the device locale, year, and
        // English weekday, joined by two spaces. Day 20 of November gives "20  Nov  <year>
        // <weekday>". Math.min keeps substring in range when a month name is shorter than three
        // characters.
        return shownDay + "  " + month.substring(0, Math.min(3, month.length()))
                + "  " + date.getYear() + "  " + date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    @Test
    public void calculatesSharesAndClears() throws Exception {
        MainActivity2 screen = open();
        LocalDate today = LocalDate.now();
        // The three today fields joined must equal day and month zero-padded to two digits, then
        // the year; day 5 of month 3 gives 0503 followed by the year.
        assertEquals(String.format("%02d%02d%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear()), ((TextView) screen.findViewById(R.id.t1)).getText()
                + "" + ((TextView) screen.findViewById(R.id.t2)).getText() + ((TextView) screen.findViewById(R.id.t3)).getText());

        // Day 20, month 11, year 2000 must pass validation, so the status stays hidden and the
        // dialog opens.
        assertEquals(null, enter(screen, "20", "11", "2000"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The next birthday is this year's 20 November unless that is today or already past, in
        // which case it is next year's. tn1 shows it and tn4 shows the one three years later.
        LocalDate next = LocalDate.of(today.getYear(), 11, 20);
        if (!next.isAfter(today)) next = next.plusYears(1);
        assertEquals(entry(next, 20), text(dialog, R.id.tn1));
        assertEquals(entry(next.plusYears(3), 20), text(dialog, R.id.tn4));

        dialog.findViewById(R.id.share11).performClick();
        // The share click starts a chooser, so the actual send intent is its EXTRA_INTENT. That
        // intent's EXTRA_STREAM must open to data that decodes as a bitmap.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream in = screen.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }

        // Clear must empty the inputs; the day and year fields are checked.
        screen.findViewById(R.id.ivclear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.t4)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.t6)).getText().toString());
    }

    /** Age, totals and time to the next birthday agree with the calendar, across month ends and 29 February. */
    @Test
    public void ageArithmetic() throws Exception {
        MainActivity2 screen = open();
        LocalDate today = LocalDate.now();
        // Birth months whose previous month has 31 days, so the time left to the birthday is one reading.
        LocalDate[] births = {LocalDate.of(2000, 11, 20), LocalDate.of(1999, 1, 31), LocalDate.of(1996, 6, 1),
                LocalDate.of(2000, 2, 29), today.minusYears(20), today.minusYears(20).plusDays(1)};
        // All cases reuse one screen; each dialog is dismissed at the end of the loop so
        // getLatestDialog returns the new one next time.
        for (LocalDate birth : births) {
            enter(screen, String.valueOf(birth.getDayOfMonth()), String.valueOf(birth.getMonthValue()), String.valueOf(birth.getYear()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Period.between counts whole years, then whole months, then leftover days. Born on
            // the 20th of November with today the 5th of March, the months stop at the 20th of
            // February and the days run from there to the 5th of March.
            Period age = Period.between(birth, today);
            long days = ChronoUnit.DAYS.between(birth, today);
            // years, months, days; totals in days, months, years, weeks; months and days to the next birthday
            String expected = age.getYears() + " " + age.getMonths() + " " + age.getDays() + " " + days + " " + age.toTotalMonths() + " " + age.getYears() + " " + days / 7;
            String shown = "";
            for (int id : new int[]{R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9}) {
                shown += (shown.isEmpty() ? "" : " ") + text(dialog, id);
            }
            // Time left is checked here only for birth years before 2001 not on the 29th; the 29
            // February case is checked on its own below.
            if (birth.getYear() < 2001 && birth.getDayOfMonth() != 29) {
                // Same day and month in the current year, moved a year on when that is today or
                // earlier, so a birthday today counts to next year's.
                LocalDate next = birth.withYear(today.getYear());
                if (!next.isAfter(today)) next = next.plusYears(1);
                // Compared as total months plus leftover days, the two values textView10 and
                // textView11 hold.
                Period left = Period.between(today, next);
                expected += " " + left.toTotalMonths() + " " + left.getDays();
                shown += " " + text(dialog, R.id.textView10) + " " + text(dialog, R.id.textView11);
            }
            assertEquals("born " + birth, expected, shown);
            dialog.dismiss();
        }
        // A 29 February birthday falls on the 29th in leap years and on the 28th in the others, and the
        // time left counts to the next one shown.
        enter(screen, "29", "02", "2004");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The next 29 February birthday falls in this year if today is in January or before the
        // 29th of February, else in next year. If today is in March and next year is not a leap
        // year, the target becomes next year's 28 February, since atEndOfMonth gives the month's
        // last day.
        int year = today.getMonthValue() < 2 || (today.getMonthValue() == 2 && today.getDayOfMonth() < 29) ? today.getYear() : today.getYear() + 1;
        Period left = Period.between(today, YearMonth.of(year, 2).atEndOfMonth());
        assertEquals(left.toTotalMonths() + " " + left.getDays(), text(dialog, R.id.textView10) + " " + text(dialog, R.id.textView11));
        int[] upcoming = {R.id.tn1, R.id.tn2, R.id.tn3, R.id.tn4};
        for (int i = 0; i < upcoming.length; i++) {
            // The four upcoming entries are a year apart, each showing its February's last day, 28
            // or 29.
            LocalDate birthday = YearMonth.of(year + i, 2).atEndOfMonth();
            assertEquals(entry(birthday, birthday.getDayOfMonth()), text(dialog, upcoming[i]));
        }
    }

    /** A device language whose month names are shorter than three letters (Japanese: the month number and one sign). */
    @Test
    public void shortMonthNames() throws Exception {
        // Locale.setDefault is JVM-wide, so the previous default is saved here and restored in
        // finally to keep it out of later tests.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        try {
            MainActivity2 screen = open();
            assertEquals(null, enter(screen, "5", "5", "2000"));
            LocalDate next = LocalDate.of(LocalDate.now().getYear(), 5, 5);
            if (!next.isAfter(LocalDate.now())) next = next.plusYears(1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The expected line comes from entry(), whose Math.min uses a month name shorter than
            // three characters whole.
            assertEquals(entry(next, 5), text(dialog, R.id.tn1));
            assertEquals(entry(next.plusYears(3), 5), text(dialog, R.id.tn4));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void blankAndImpossibleDates() throws Exception {
        MainActivity2 screen = open();
        // A blank field is reported before any date check.
        assertEquals("All Fields Required", enter(screen, "", "5", "2000"));
        // Day 31 of April, day 30 of February, and 29 February in 2001 and 1900 are all rejected.
        // 1900 is divisible by 100 but not 400, so it is not a leap year; 2000 is, so the 29
        // February 2000 entry passes.
        assertEquals("Invalid Date", enter(screen, "31", "04", "2001"));
        assertEquals("Invalid Date", enter(screen, "30", "2", "2000"));
        assertEquals("Invalid Date", enter(screen, "29", "02", "2001"));
        assertEquals("Invalid Date", enter(screen, "29", "02", "1900"));
        assertEquals(null, enter(screen, "29", "02", "2000"));
        // Today taken as 10 January 2025: later dates of that year are impossible, earlier ones are fine.
        screen.todayDay = "10";
        screen.todayMonth = "01";
        screen.todayYear = "2025";
        assertEquals("Invalid Date", enter(screen, "20", "02", "2025"));
        // One day after the overridden today is already in the future and is rejected.
        assertEquals("Invalid Date", enter(screen, "11", "01", "2025"));
        // With today moved to month 3, month 2 of the same year lies in the past, so the same
        // entry now passes.
        screen.todayMonth = "03";
        assertEquals(null, enter(screen, "20", "02", "2025"));
    }
}
