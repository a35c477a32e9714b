/*
 * Static, shared holders for one bitmap, several tab pager adapters, view pagers and a
 * SmartTabLayout, reachable from any class. Every field starts as null and stays null until some
 * code assigns it, so readers must check for null, and a later assignment replaces what earlier
 * code stored.
 */
package com.brileno.tablayout;

import com.ali.name.photo.on.cake.QuatesStickerActivity;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.OnlinePosterTabActivity;
import com.ali.name.photo.on.cake.OnlineTabActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvinex.MainQuotesActivity;

public class Universal {
    /**
     * Holds a single bitmap for the whole process; assigning a new one drops the reference to the
     * previous one.
     */
    public static Bitmap Ringtone_Bitmap=null;

    public static HomeTab.TabPagerAdapter homeTabAdapter=null;
    public static MainQuotesActivity.TabPagerAdapter quotesTabAdapter=null;
    public static OnlineTabActivity.TabPagerAdapter onlineTabAdapter=null;
    public static OnlinePosterTabActivity.TabPagerAdapter posterTabAdapter=null;

    public static ViewPager vobj=null;
    public static ViewPager viewPager=null;
    public static ViewPager vobj11=null;

    public static QuatesStickerActivity.TabPagerAdapter tab=null;
    public static ViewPager vp=null;

    public static SmartTabLayout smartTabLayout= null;
}
