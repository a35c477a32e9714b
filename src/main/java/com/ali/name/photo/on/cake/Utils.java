package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.brilavel.StickerTextView;
import com.example.model.ImageSelect;
import com.example.model.SelectBucketImage;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: bitmaps in edit, picks, screen size, remote flags ("1" shows an ad
 * first) and content URLs.
 */
public class Utils {

    public static Bitmap b, bits, bitnew, temp, temp1, cropbitmap, original, foreground, foregroundbm,
            backgroundbm, mainbm, resetbm, greybitmapmain, mosaicbmmain, stickertemp;

    public static boolean b5, b6, camera, gallery, backgroundselect, openadshow, offline, offline11,
            cancel, selectedcake, cakebool1, cakebool2, reward, reward1, reward2, positionn;

    public static int width, height, width11, height11, w, h, colopo, colopo11, fono, fono11,
            position, position11, position22, poss, positions, view_id, counter, adcounter,
            gridIndexG, page, totalpage, AllP;

    public static float density, z;

    public static String home_setphoto_btn = "0", home_3dframe_btn = "0", home_bdaystory_btn = "0",
            home_nameoncake_btn = "0", home_age_calculator_btn = "0", home_my_images_btn = "0",
            home_quotes_btn = "0", home_exit_btn = "0";
    public static String back_home_setphoto_btn = "0", back_home_3dframe_btn = "0",
            back_home_bdaystory_btn = "0", back_home_nameoncake_btn = "0",
            back_home_age_calculator_btn = "0", back_home_my_images_btn = "0",
            back_home_quotes_btn = "0";
    public static String set_photo_save_btn = "0", frame_save_btn = "0", birthdaystory_save_btn = "0",
            nameoncake_save_btn = "0", age_calculate_btn = "0", permission_btn = "0";
    public static String ishomebanner = "0", isbanner = "0", isfull = "0", isnative = "0", newads = "0";

    public static String naitve, banner, full, reward11, open, app_open, intentag, liveornot, liveurl,
            queranot, queraurl, counter1, dailyJock;

    public static String base = "http://frames.example/app/assets/android/3dframe/";
    public static String basesticker = "http://stickers.example/app/assets/android/namephotoonbirthdaycake/";

    public static String name, font, savefile, final_url, s, s11, s55, online, online11, itemType,
            itemSize, zipfile, getitemId, ratio, SelectedTattooName, textValue1, textValue2,
            textValue3, textValue5;

    public static Uri selectedImageUri;
    public static Typeface tf;
    public static FirebaseAnalytics mFirebaseAnalytics;

    public static ArrayList<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public static ArrayList<SelectBucketImage> imageUri = new ArrayList<>();
    public static ArrayList<String> myUri = new ArrayList<>();
    public static ArrayList<String> selectedImagesUri = new ArrayList<>();
    public static ArrayList<ImageSelect> selectImageList = new ArrayList<>();
    public static ArrayList<String> TabNameSticker = new ArrayList<>();
    public static ArrayList<String> imglistt = new ArrayList<>();
    public static List<String>[] array;
    public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<>();
    public static ArrayList<Integer> seekbar_progress = new ArrayList<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }
}
