// Stand-in for the OneSignal push SDK, which no registry here serves: no push ever arrives by itself.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenedResult {
    private final OSNotificationAction action;
    private final JSONObject json;

    public OSNotificationOpenedResult(OSNotificationAction action, JSONObject json) {
        this.action = action;
        this.json = json;
    }

    public OSNotificationAction getAction() {
        return action;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
