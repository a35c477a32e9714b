/*
 * Checks what the Application sets up at start: the OneSignal handlers for opened and received
 * notifications, and a receiver for connectivity changes. Each handler is called directly with a
 * built event, and whatever it starts is read from the application's shadow.
 */
package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the Application wires: the opened and received notification handlers on OneSignal and the connectivity receiver. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    private static Intent open(String json, OSNotificationAction.ActionType type, String actionId) throws Exception {
        // Calls the handler the Application installed, as OneSignal would when a notification is
        // tapped; the JSON is the notification's additional data.
        OneSignal.notificationOpenedHandler.notificationOpened(
                new OSNotificationOpenedResult(new OSNotificationAction(type, actionId), new JSONObject(json)));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started from the application rather than an activity, the intent needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    @Test
    public void openedNotification() throws Exception {
        Intent link = open("{\"link\":\"https://example.org/cakes\"}", OSNotificationAction.ActionType.Opened, null);
        // A non-empty link must be opened with ACTION_VIEW on that address.
        assertEquals(Intent.ACTION_VIEW + " https://example.org/cakes", link.getAction() + " " + link.getDataString());
        Intent app = open("{\"title\":\"Happy birthday\"}", OSNotificationAction.ActionType.ActionTaken, "ActionOne");
        Host.prepare();
        // Without a link the splash screen starts, and it goes on to HomeActivity; an empty link
        // string counts as no link.
        Activity splash = Host.start(app);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SplashScreenActivity.class.getName(), open("{\"link\":\"\"}", OSNotificationAction.ActionType.Opened, null).getComponent().getClassName());
        // A received push reaches the manifest's extension, which logs the payload's customkey.
        OneSignal.remoteNotificationReceivedHandler.remoteNotificationReceived(RuntimeEnvironment.getApplication(),
                new OSNotificationReceivedEvent(new JSONObject("{\"customkey\":\"candles\"}")));
        // The log line is the only visible sign that the received payload's customkey was read.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream()
                .anyMatch(log -> log.msg.equals("customkey set with value: candles")));
    }

    @Test
    public void connectivityChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is found by the action it listens for, so the test does not depend on the
        // order receivers were registered.
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream().filter(r ->
                r.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)).findFirst().get().getBroadcastReceiver();
        assertTrue(receiver instanceof NetworkChangeReceiver);
        // The fetch runs where the broadcast is handled, so its end is known; delivered as a device
        // does, with the context that registered the receiver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With the executor replaced by Runnable::run, the task's background work runs on this
        // thread inside onReceive, and idling the main looper then delivers what it posted back.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The ad service is unreachable here: the defaults stay and no native ad fills.
        assertNull(Utils.naitve);
        assertEquals(0, Utils.mNativeAds.size());
    }
}
