/*
 * Walks the settings screen opened from Home's i7 button. Each row's tap must start the expected
 * intent, read from the application's shadow. Back and home must each finish the screen. The
 * screen is started twice from the same saved intent because the back tap finishes the first
 * instance.
 */
package com.ixrera.birdays.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.ali.name.photo.on.cake.HomeActivity;
import com.ali.name.photo.on.cake.Host;
import com.ali.name.photo.on.cake.PrivacyPloicy;
import com.ali.name.photo.on.cake.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings (Home i7): share the app, more apps, rate, privacy policy, back and home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A tap on a ripple row reaches its child, which holds the row's click listener. */
    private static void tap(Activity screen, int id) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(0).performClick();
    }

    @Test
    public void settings() throws Exception {
        Host.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Host.start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.i7).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity settings = Host.start(open);

        tap(settings, R.id.share);
        // Share goes through a chooser; the send intent is its EXTRA_INTENT and must carry the
        // Play Store link for this package.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        tap(settings, R.id.moreapps);
        // Only checks that the data URI contains "pub:".
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("pub:"));
        tap(settings, R.id.RateUs);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        tap(settings, R.id.privacypolice);
        assertEquals(PrivacyPloicy.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());

        // Started again from the saved intent because back finished the first instance.
        Activity again = Host.start(open);
        again.findViewById(R.id.home).performClick();
        assertTrue(again.isFinishing());
    }
}
