/*
 * One flow through HomeActivity's outward links and exit screen, with Robolectric made to check
 * that every started activity resolves. Touching the right side of the rate sheet's bar must open
 * the store page and close the sheet. i10 and the game button open their links. Back leads to
 * Exit_Activity, whose buttons rate, return to Home or exit.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home's rate sheet (i8), developer page (i10), game button, and back → Exit_Activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeRateExitTest {

    @Test
    public void rateDeveloperGameAndExit() throws Exception {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // A browser that is not Chrome; an activity nothing can open is an error, as on a device.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // One activity is registered for https and market view intents, and checkActivities(true)
        // makes an unmatched intent throw, so each link below must resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        web.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);
        String pkg = app.getPackageName();
        Activity home = Host.start(new Intent(app, HomeActivity.class));

        home.findViewById(R.id.i8).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View smileys = sheet.findViewById(R.id.ratingView);
        // Idled first so the sheet is laid out and getWidth is not zero.
        ShadowLooper.idleMainLooper();
        long now = SystemClock.uptimeMillis();
        // A down then up at 90% of the width acts as a tap near the right end of ratingView.
        smileys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, smileys.getWidth() * 0.9f, 10, 0));
        smileys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, smileys.getWidth() * 0.9f, 10, 0));
        // The store link is read from the application's shadow, where this start is recorded, not
        // from home's.
        assertEquals("market://details?id=" + pkg, shadowOf(app).getNextStartedActivity().getDataString());
        // The sheet must be closed after the tap.
        assertFalse(sheet.isShowing());

        home.findViewById(R.id.i10).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        home.findViewById(R.id.game_lay).performClick();
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", shadowOf(home).getNextStartedActivity().getDataString());

        home.onBackPressed();
        // Back from Home must start Exit_Activity, which Host.start then runs from that intent.
        Activity exit = Host.start(shadowOf(home).getNextStartedActivity());
        exit.findViewById(R.id.rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.no_btn).performClick();
        // No returns to Home and finishes the exit screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        Activity exit2 = Host.start(new Intent(app, Exit_Activity.class));
        exit2.findViewById(R.id.exit_btn).performClick();
        assertTrue(exit2.isFinishing());
        // Exit must also set Utils.openadshow to true.
        assertTrue(Utils.openadshow);
    }
}
