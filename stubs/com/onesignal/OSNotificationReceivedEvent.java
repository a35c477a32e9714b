// Stand-in for the OneSignal push SDK, which no registry here serves: no push ever arrives by itself.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationReceivedEvent {
    private final JSONObject json;

    public OSNotificationReceivedEvent(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
