/*
 * Static fields shared across screens. GetEditGrittingEditActivity writes QuotesSet when a quote
 * is picked and resets counter and gritingEdit when its back icon is tapped.
 */
package com.galrarix;

public class GrittingUtil {

    public static int marginWidth ;
    public static String QuotesSet ;
    public static int marginWidth1 ;
    public static int getMarginHieght ;
    public static int getMarginHieght1 ;
    public static boolean gritingEdit;
    public static int counter =1 ;
}
