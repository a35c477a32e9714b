// Stand-in for the OneSignal push SDK, which no registry here serves: no push ever arrives by itself.
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class OneSignal {
    public static OSNotificationOpenedHandler notificationOpenedHandler;
    // The manifest's NotificationServiceExtension, which a delivered push reaches.
    public static OSRemoteNotificationReceivedHandler remoteNotificationReceivedHandler;

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    /**
     * Only builds the manifest's extension class, which needs an accessible no-argument
     * constructor, and any failure throws; nothing contacts the service.
     */
    public static void initWithContext(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String extension = metaData == null ? null : metaData.getString("com.onesignal.NotificationServiceExtension");
            if (extension != null)
                remoteNotificationReceivedHandler = (OSRemoteNotificationReceivedHandler)
                        Class.forName(extension).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ignores the id; the SDK uses it to register the device.
     */
    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }
}
