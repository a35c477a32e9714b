package com.ali.name.photo.on.cake;

/**
 * Form values the content server takes: "pwd" and the app's package name as "pkg".
 */
public class Adhandler {

    public static String getvalue() {
        return "cake";
    }

    public static String getpackge() {
        return BuildConfig.APPLICATION_ID;
    }
}
