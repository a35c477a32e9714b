/*
 * Exercises OnlinePosterTabActivity against the content server. The activity builds one
 * CustomFragmentposter per tab in customFragment11s, the Offline tab followed by the categories,
 * and fills the shared static Posterame list with the tab names. A tapped poster is returned
 * either as a bundled asset name (isasset true) or as the path of a downloaded copy. The tests
 * also cover a download that fails, a second visit to the Offline tab, startup with no network,
 * and recreating or destroying the activity while loading is still running. Each test waits with
 * Host.waitFor for the asynchronous loading before it reads fragments or adapters.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Poster picker (story editor request 7) against the content server: heading, tabs, offline tab, download and result; a dropped download, rotation, closing while loading. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePosterTabActivityTest {

    @Test
    public void onlinePosterIsDownloadedAndItsPathReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlinePosterTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlinePosterTabActivity.class));
        // txt1 is the picker's heading.
        assertEquals("Posters", ((TextView) picker.findViewById(R.id.txt1)).getText().toString());
        // Six fragments: Offline plus five categories. The fragment list fills before the adapters
        // do, hence the second wait.
        Host.waitFor(() -> picker.customFragment11s.size() == 6);
        Host.waitFor(() -> picker.customFragment11s.get(0).adapter != null);
        // Posterame is a static list, so it is read only after this picker's load has filled it.
        assertEquals("[Offline, Party, Wishes, Engagement, Birthday, Anniversary]", com.alvinex.HindiUtils.Posterame.toString());
        // The Offline tab holds three bundled posters.
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());

        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragmentposter party = picker.customFragment11s.get(1);
        Host.waitFor(() -> party.adapter != null && party.recycView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, party.adapter.getItemCount());
        party.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.waitFor(picker::isFinishing);

        // Host.downloadedResult receives the finished picker and the reference file that the
        // download is compared against.
        Host.downloadedResult(picker, "stubs/content/cdn.example/app/assets/android/namephotoonbirthdaycake/nameonposter/Party/poster1.png");
    }

    @Test
    public void aPosterWhoseDownloadDropsIsNotReturned() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlinePosterTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlinePosterTabActivity.class));
        Host.waitFor(() -> picker.customFragment11s.size() == 6);
        ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        CustomFragmentposter party = picker.customFragment11s.get(1);
        Host.waitFor(() -> party.adapter != null && party.recycView.findViewHolderForAdapterPosition(0) != null);
        // Called only after Party's list is on screen, so just the download started by the click
        // is affected.
        Host.dropFullImages();
        party.recycView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Either outcome ends the wait, and the assertions below require the failure branch.
        Host.waitFor(() -> picker.isFinishing() || ShadowToast.getLatestToast() != null);

        assertFalse(picker.isFinishing());
        // A download that fails must leave no partial poster1.png in the stored Party folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/media/com.ali.name.photo.on.cake/poster/Party/cack/poster1.png").exists());
    }

    @Test
    public void offlinePosterReturnsItsAssetName() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlinePosterTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlinePosterTabActivity.class));
        Host.waitFor(() -> picker.customFragment11s.size() > 0 && picker.customFragment11s.get(0).adapter != null
                && picker.customFragment11s.get(0).recycView.findViewHolderForAdapterPosition(1) != null);
        // Offline item 1 is read right after the click, with no wait, because asset posters are
        // returned without a download.
        picker.customFragment11s.get(0).recycView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(result.getBooleanExtra("isasset", false));
        // Asset posters are returned by file name alone.
        assertEquals("card2.png", result.getStringExtra("mainString"));
    }

    @Test
    public void theOfflineTabListsItsPostersOnceOnEachVisit() throws Exception {
        Host.prepare();
        Host.startContentServer();
        OnlinePosterTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlinePosterTabActivity.class));
        Host.waitFor(() -> picker.customFragment11s.size() == 6 && picker.customFragment11s.get(0).adapter != null);
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabStrip.getChildAt(1).performClick();
        Host.waitFor(() -> picker.customFragment11s.get(1).adapter != null);
        // Leaving the Offline tab and returning must not list its posters again: the count stays
        // at 3, not 6.
        tabStrip.getChildAt(0).performClick();
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());
    }

    @Test
    public void withoutNetworkTheFixedTabsAndTheOfflineTabShow() throws Exception {
        Host.prepare();
        // Clears the active network, so the picker starts as if offline and does not contact the
        // service.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OnlinePosterTabActivity picker = Host.start(new Intent(RuntimeEnvironment.getApplication(), OnlinePosterTabActivity.class));
        // Without a network there are five tabs: Offline plus four fixed ones.
        Host.waitFor(() -> picker.customFragment11s.size() == 5 && picker.customFragment11s.get(0).adapter != null);
        assertEquals("[Offline, New, Special, Love, Anniversary]", com.alvinex.HindiUtils.Posterame.toString());
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());
    }

    @Test
    public void afterRotationThePickerShowsItsTabsAgain() throws Exception {
        Host.prepare();
        Host.startContentServer();
        // setup takes the activity through create, start and resume; recreate then destroys it and
        // builds a new instance.
        ActivityController<OnlinePosterTabActivity> controller = Robolectric.buildActivity(OnlinePosterTabActivity.class).setup();
        Host.waitFor(() -> controller.get().customFragment11s.size() == 6 && controller.get().customFragment11s.get(0).adapter != null);
        controller.recreate();
        OnlinePosterTabActivity picker = controller.get();
        // The recreated instance must rebuild all six tabs and the offline adapter on its own.
        Host.waitFor(() -> picker.customFragment11s.size() == 6 && picker.customFragment11s.get(0).adapter != null);
        assertEquals(3, picker.customFragment11s.get(0).adapter.getItemCount());
    }

    @Test
    public void rotatedWhileATabLoadsItsDialogGoesAndNothingFails() throws Exception {
        Host.prepare();
        Host.startContentServer();
        ActivityController<OnlinePosterTabActivity> controller = Robolectric.buildActivity(OnlinePosterTabActivity.class).setup();
        Host.waitFor(() -> controller.get().customFragment11s.size() == 6 && controller.get().customFragment11s.get(0).adapter != null);
        // Keeps the Party fragment of the first instance, whose dialog is checked after the
        // recreate.
        CustomFragmentposter party = controller.get().customFragment11s.get(1);
        ((ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(1).performClick();
        controller.recreate();
        OnlinePosterTabActivity picker = controller.get();
        Host.waitFor(() -> picker.customFragment11s.size() == 6 && picker.customFragment11s.get(0).adapter != null);
        // Gives the Party load that was started before the recreate time to return, and then runs
        // its posted main-thread callbacks. By then the old fragment's dialog must be closed.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(party.pDialog.isShowing());
    }

    @Test
    public void closedWhileTheTabsLoadItsDialogGoesAndNothingFails() throws Exception {
        Host.prepare();
        Host.startContentServer();
        // Only create runs, then destroy, so the tabs are still loading when the activity goes
        // away.
        ActivityController<OnlinePosterTabActivity> controller = Robolectric.buildActivity(OnlinePosterTabActivity.class).create();
        OnlinePosterTabActivity picker = controller.get();
        controller.destroy();
        assertFalse(picker.pDialog.isShowing());
        // The names still arrive after the destroy, and sleeping plus idling runs any posted
        // callbacks. Even so, no tab fragments may be built for the destroyed activity.
        Host.waitFor(() -> !picker.languageList.isEmpty());
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(picker.customFragment11s.isEmpty());
    }
}
