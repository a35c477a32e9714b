/*
 * Runs the app's launch path under Robolectric with native graphics: the package manager supplies
 * the launcher intent, Host starts that activity, and then Host starts whatever activity the
 * launcher itself started. The second screen's decor view is walked by print, which logs visible
 * texts and clickable ids. The view is then drawn into an ARGB bitmap and written as a PNG under
 * target. The assertions come last, so the printout and screenshot exist even when the screen is
 * not HomeActivity or a button is hidden.
 */
package com.ali.name.photo.on.cake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): Robolectric, as the device, launches the manifest's launcher activity,
 * follows it to the screen it opens, prints that screen's texts and buttons and writes a
 * screenshot to target/screen.png. Run with: mvn test -Dtest=StartAppTest
 * As a test, it checks that the launcher reaches Home and Home shows its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        Host.prepare();
        // The intent comes from the manifest rather than a named class, so a change of launcher
        // activity is followed without editing the test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Host.start(launch);
        // getNextStartedActivity returns the intent the launcher recorded, and null if it started
        // nothing.
        Activity screen = Host.start(shadowOf(launcher).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        // print runs before drawing, so the animations it clears are already ended when the
        // screenshot is taken.
        print(root);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws when either
        // size is zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        assertEquals(HomeActivity.class, screen.getClass());
        // isShown needs the view and every ancestor visible and attached, so each of the ten Home
        // buttons must really be on screen.
        for (int id : new int[]{R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5, R.id.i6, R.id.i7, R.id.i8, R.id.i9, R.id.i10}) {
            assertTrue(screen.findViewById(id).isShown());
        }
    }

    /** Prints what the view shows, and ends its entry animation, as a device would after it ran. */
    private static void print(View view) {
        // Animations are cleared even on views that are not visible, but the early return stops
        // their children from being walked.
        view.clearAnimation();
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are printed, and that includes Buttons and EditTexts,
        // which extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        // A view counts as a button only when it has a click listener and an id, and its resource
        // entry name is printed, so a listener on a view without an id is not reported.
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            System.out.println("Button: " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
