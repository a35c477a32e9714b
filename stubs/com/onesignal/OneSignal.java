// Stand-in for the OneSignal push SDK, which no registry here serves: no push ever arrives by itself.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static OSNotificationOpenedHandler notificationOpenedHandler;

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }
}
