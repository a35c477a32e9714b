/*
 * Decides which screen to open when the user taps a OneSignal notification, using the "link"
 * string at the top level of the result's JSON. A non-empty link is stored in the shared
 * Utils.dailyJock and opened with an ACTION_VIEW intent. A missing or empty link, null JSON, or
 * any exception during the launch opens SplashScreenActivity instead. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context is not an Activity.
 */
package com.ali.name.photo.on.cake;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {


    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotificationAction.ActionType actionType = result.getAction().getType();
        JSONObject data = result.toJSONObject();
        if (data!=null)
        {
            try {

                // With a null fallback, optString returns null only when the key is absent, so a
                // present but empty link still enters this branch.
                if (data.optString("link",null)!=null)
                {
                    Utils.dailyJock =  data.optString("link",null);
                    // An empty link has nowhere to go, so it falls back to the splash screen as if
                    // no link were sent.
                    if(Utils.dailyJock.isEmpty()){
                        Intent intent = new Intent(PreferenceManager.getContext(), SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        PreferenceManager.getContext().startActivity(intent);
                    }
                    else{
                        // Uri.parse does no checking, so if no app can handle the address,
                        // startActivity throws ActivityNotFoundException and the catch below opens
                        // the splash screen instead.
                        Intent n = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.dailyJock));
                        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        PreferenceManager.getContext().startActivity(n);
                    }
                }
                else{
                    Intent n = new Intent(PreferenceManager.getContext(), SplashScreenActivity.class);
                    n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    PreferenceManager.getContext().startActivity(n);
                }

            } catch (Exception e) {
                // The catch takes any exception, so every failure in the link handling still
                // leaves the user on a screen.
                Log.d("error",e.toString());
                Intent n = new Intent(PreferenceManager.getContext(), SplashScreenActivity.class);
                n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                PreferenceManager.getContext().startActivity(n);
            }



        }
        else
        {
            Intent m = new Intent(PreferenceManager.getContext(), SplashScreenActivity.class);
            m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PreferenceManager.getContext().startActivity(m);

        }


        // This check runs after the launch above, so tapping a button both opens the chosen screen
        // and logs the button id.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.e("OneSignalExample", "Button pressed with id: " + result.getAction().getActionId());

            if (result.getAction().getActionId().equals("ActionOne")) {


            }
            else if (result.getAction().getActionId().equals("ActionTwo")) {

            }
        }

    }
}
