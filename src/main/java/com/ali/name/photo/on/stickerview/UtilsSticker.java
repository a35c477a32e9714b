package com.ali.name.photo.on.stickerview;

import android.content.Context;

import java.util.ArrayList;

public class UtilsSticker {
    public static Context context;
    public static Context context1;
    public static boolean add_text = false;
    public static boolean photoFrame = false;
    public static ArrayList<DragTextView> dList_text = new ArrayList<>();
    public static String text = "Add Text..";
    public static String text2;
    public static String typeface = "tt0142m.ttf";
    public static int textColor = -16777216;
    public static int textAlpha = 10;
    public static int textShdowOpacity = 20;
    public static int textShdowcolo = -4737097;
    public static int strovkColor = -4737097;
    public static int strocksize = 0;
}
