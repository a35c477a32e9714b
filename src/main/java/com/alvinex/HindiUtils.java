package com.alvinex;

import java.util.ArrayList;
import java.util.List;

/**
 * Category names and quote lists shared by the quote, cake and poster screens.
 */
public class HindiUtils {

    public static ArrayList<String> TabName = new ArrayList<>();
    public static ArrayList<String> Tabid = new ArrayList<>();
    public static ArrayList<String> Posterame = new ArrayList<>();
    public static List<String> CakeName = new ArrayList<>();
    public static List<String>[] arrayList;
    public static List<String>[] arrayList22;
    public static String[] SingleQuotes;
    public static int position;
    public static String TabdNamView;
}
