package com.ali.name.photo.on.stickerview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppDataClass {
    private static final String DEVELOPER = "Example+Developer";

    public static void doRate(Context context) {
        String id = context.getPackageName();
        open(context, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    public static void OpenDevloperAccount(Context context) {
        open(context, "market://search?q=pub:" + DEVELOPER, "https://play.google.com/store/apps/developer?id=" + DEVELOPER);
    }

    public static void doShare(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(send, "Share via");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void open(Context context, String market, String web) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }
}
