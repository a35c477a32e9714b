package com.ali.name.photo.on.cake;

import android.content.Context;

/**
 * Connectivity check used by the network-change receiver.
 */
public class NetworkUtil {

    public static boolean getConnectivityStatusString(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
