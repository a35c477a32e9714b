/*
 * Runs for each remote notification OneSignal delivers. It only logs the "customkey" value from
 * the event's JSON when that key is present.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        JSONObject data = notificationReceivedEvent.toJSONObject();
        if (data!=null)
        {

            // The null fallback tells a missing key apart from an empty value, and only a missing
            // key skips the log.
            String customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.e("OneSignalExample", "customkey set with value: " + customKey);
        }

    }
}
