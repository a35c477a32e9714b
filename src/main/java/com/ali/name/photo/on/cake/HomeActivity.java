/*
 * Runs the app's home menu. onCreate builds a screen of ten image buttons plus a game strip,
 * stores display size and a typeface in shared Utils statics, clears the cache, and starts a
 * background fetch of quote categories into HindiUtils lists. Most buttons log an analytics event,
 * queue an ad dialog when online, and then act in one of two ways: inside an interstitial callback
 * when that button's Utils switch equals "1", or at once otherwise. Screens that touch storage
 * first pass a permission checker, and a missing permission is requested with a code that
 * onRequestPermissionsResult maps back to the same action. Photo picks return through
 * onActivityResult, which forwards the first chosen image to the crop screen.
 */
package com.ali.name.photo.on.cake;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import com.ali.name.photo.on.stickerview.AppDataClass;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hsalf.smilerating.SmileRating;
import com.alvinex.HindiUtils;
import com.alvinex.HttpHandler;
import com.alvinex.MainQuotesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import customgallery.ImageUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.ixrera.birdays.activities.SettingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the framework Activity directly, so permission requests go through ActivityCompat and
 * their answers arrive in this class's onRequestPermissionsResult, while picker results arrive in
 * onActivityResult.
 */
public class HomeActivity extends Activity {


    /**
     * Bound in onCreate to the ids i1 through i10 in this order. Each button receives the shared
     * up_anim animation and its own click listener.
     */
    ImageView setPhotoButton, ageCalculatorButton, birthdayStoryButton, nameOnCakeButton, frame3dButton;
    ImageView myImagesButton, settingsButton, rateButton, quotesButton, moreAppsButton;

    Context context;

    public static final int RequestPermissionCode = 1;
    /**
     * The request code of every picker launch in this class, checked in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 1905;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * True when onCreate found a connected network, false after it showed the connect-to-internet
     * toast. It reflects the state only at creation time and is not refreshed later.
     */
    boolean flag;
    /**
     * Holds FIRST_RUN11 from the PREFS_NAME11 preferences, read in onCreate with false when the
     * key is absent. Nothing in this class writes it back.
     */
    boolean mboolean11 = false;


    /**
     * GetQuotes parses into a local variable of the same name, so this field is not filled by that
     * parse.
     */
    JSONArray contacts;

    String nm;


    public static final int MULTIPLE_PERMISSIONS = 10;
    DataParser data;
    /**
     * Dismissed and set to null in onPause, so a showing progress dialog does not stay attached
     * across a pause.
     */
    ProgressDialog pDialog;

    /**
     * native_adcontainer is looked up inside the exit sheet's layout by showdialog and emptied
     * each time that sheet opens.
     */
    FrameLayout layout, native_adcontainer;


    LinearLayout game_lin;
    ImageView btn_game_icon;


    private UnifiedNativeAd nativeAd;
    public boolean adloaded = true;

    public static final String ARG_PAGE = "ARG_PAGE";
    public static final int BACK_FROM_ALBUMACTIVITY = 99;

    /**
     * The storage pair checked by all four permission checkers. Only the entries not yet granted
     * are requested, and they keep this order.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    FrameLayout frameLayout;
    public String game_botton = "1";

    String app[] = {"com." + "samplestudio" + "." + "dslr.camera.effect.editor", "com." + "samplestudio" + "." + "face.changer",
            "com." + "samplelab" + "." + "manl.woman.flowercrown", "com." + "samplelab" + "." + "manl.hairstyle.editor"
            , "com." + "samplestudio" + "." + "movie.effect.editor", "com." + "samplestudio" + "." + "photo.blender.editor",
            "com." + "samplelab" + "." + "man.punjabi.turban", "samplestudio.rajasthani.turban.photo.editor", "com.samplestudio.sixpack.photo.editor"};


    /**
     * Runs on every return to the foreground, so a fresh native ad is requested into
     * Admob_Native_Frame_two each time. Each request uses a newly inflated
     * google_native1_big_not_fix view, and the three callbacks do nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the ad request. openadshow is a static in Utils, so every screen that reads
        // it sees the cleared value.
        Utils.openadshow = false;
        FrameLayout layout = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView custom_2_google = (NativeAdView) LayoutInflater.from(HomeActivity.this).inflate(R.layout.google_native1_big_not_fix, null);

        new NativeAdvancedModelHelper(HomeActivity.this).loadNativeAdvancedAd(NativeAdsSize.Custom, layout, custom_2_google, true, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });


    }


    /**
     * Acts only on a successful PICK_IMAGE_REQUEST. Any other request code, or a cancelled pick,
     * falls through without effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);

        if ((resultCode == Activity.RESULT_OK)
                && (requestCode == PICK_IMAGE_REQUEST)) {
            try {
                // The picker returns its selection under "imageUriArr", and only index 0 is read;
                // every launch here passes max 1. A missing extra or an empty list throws and is
                // caught below, so nothing opens.
                ArrayList<Uri> uriList = data1.getExtras().getParcelableArrayList("imageUriArr");
                Uri imgUriObj = uriList.get(0);
                // A null path skips the crop screen without any message to the user.
                String realPathFromURI = ImageUtils.getRealPathFromURI(imgUriObj, HomeActivity.this);
                if (realPathFromURI != null) {
                    Uri selectedImage = Uri.parse("file://" + realPathFromURI);
                    if (selectedImage != null) {
                        Intent intent = new Intent(HomeActivity.this, Crop2Activity.class);
                        intent.setData(selectedImage);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Any failure in the chain above is only printed, and the user stays on the home
                // screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar. Both flags are set before
        // setContentView, so the first layout pass already uses the full screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Empties the app cache directory on every creation, including recreation after rotation,
        // before any view is built.
        deleteCache(getApplicationContext());


        setContentView(R.layout.extra);


        // The banner holder is shown and filled by AdBanner only when Utils.ishomebanner is
        // exactly "1". Otherwise it is set to GONE, so it takes no space in the layout.
        RelativeLayout bannerads2 = findViewById(R.id.bannerads);


        Bundle bundle = new Bundle();
        bundle.putString("home_oncreate", "1");
        // Utils.mFirebaseAnalytics is used here without a check, so it must already be set before
        // this activity starts.
        Utils.mFirebaseAnalytics.logEvent("home_oncreate", bundle);

        if (Utils.ishomebanner.equals("1")) {
            bannerads2.setVisibility(View.VISIBLE);
            AdBanner.getInstance().showBanner(HomeActivity.this, bannerads2);
        } else {
            bannerads2.setVisibility(View.GONE);

        }


        Animation slideDown3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // Starts the Mobile Ads SDK with an empty completion listener. Nothing in this method
        // waits for initialization before the banner or native requests.
        MobileAds.initialize(HomeActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        setPhotoButton = findViewById(R.id.i1);
        ageCalculatorButton = findViewById(R.id.i2);
        birthdayStoryButton = findViewById(R.id.i3);
        nameOnCakeButton = findViewById(R.id.i4);
        frame3dButton = findViewById(R.id.i5);
        myImagesButton = findViewById(R.id.i6);
        settingsButton = findViewById(R.id.i7);
        rateButton = findViewById(R.id.i8);
        quotesButton = findViewById(R.id.i9);
        moreAppsButton = findViewById(R.id.i10);

        // One Animation instance is started on all ten buttons, so they play the up_anim motion
        // together.
        Animation mAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.up_anim);
        setPhotoButton.startAnimation(mAnimation);
        ageCalculatorButton.startAnimation(mAnimation);
        birthdayStoryButton.startAnimation(mAnimation);
        nameOnCakeButton.startAnimation(mAnimation);
        frame3dButton.startAnimation(mAnimation);
        myImagesButton.startAnimation(mAnimation);
        settingsButton.startAnimation(mAnimation);
        rateButton.startAnimation(mAnimation);
        quotesButton.startAnimation(mAnimation);
        moreAppsButton.startAnimation(mAnimation);


        context = HomeActivity.this;

        // Pixel size and density are copied into the Utils statics width11, height11 and density
        // for other screens to read. On a 1080 by 2340 screen at density 2.75, those fields hold
        // 1080, 2340 and 2.75.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        float dens = dm.density;

        Utils.width11 = width;
        Utils.height11 = height;
        Utils.density = dens;

        SharedPreferences settings11 = getSharedPreferences("PREFS_NAME11", 0);
        mboolean11 = settings11.getBoolean("FIRST_RUN11", false);

        // Only the outcome is stored in flag, and a toast is shown when offline. Creation
        // continues either way, and the quote fetch below still starts.
        if (isNetworkAvailable(getApplicationContext())) {
            flag = true;

        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG);
            toast.show();

            flag = false;
        }


        // Loads the shared typeface into Utils.tf. createFromAsset throws if tt0142m.ttf is absent
        // from assets, which would end onCreate at this point.
        Utils.tf = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");


        // Fetches quote categories off the main thread, and onCreate does not wait for the result.
        new GetQuotes().execute();


        // Creates the app's folder at the root of external storage. mkdir creates only this last
        // level, and its return value is not checked.
        File folder = new File(Environment.getExternalStorageDirectory().getPath(), "Photo On Birthdate Cake");

        if (!folder.exists()) {
            folder.mkdir();
        }

        game_lin = findViewById(R.id.game_lay);
        // A tap pings the counter URL in the background and, at the same time, opens the games
        // page in a Custom Tab tinted with colorPrimary.
        game_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Call_counter().execute();
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                // set toolbar color before invoking build()
                builder.setToolbarColor(ContextCompat.getColor(HomeActivity.this, R.color.colorPrimary));

                // and launch the desired Url with CustomTabsIntent.launchUrl()
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(HomeActivity.this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
            }
        });


        btn_game_icon = findViewById(R.id.game1);
        Animation slideDown22 = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);

        // The infinite repeat count keeps the game icon shaking for as long as the view lives.
        slideDown22.setRepeatCount(Animation.INFINITE);
        btn_game_icon.startAnimation(slideDown22);


        // Follows the pattern shared by the ad-gated buttons: log the tap, queue the ad dialog
        // when online, then run the action inside the interstitial callback if this button's Utils
        // switch is "1", or at once otherwise. The action is written out in both branches, so an
        // edit must touch both.
        setPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("home_setphoto_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_setphoto_btn", bundle);


                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                // The switch is Utils.home_setphoto_btn compared with "1". Any other value, such
                // as "0", skips the interstitial and runs the action directly.
                if (Utils.home_setphoto_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {
                            Log.e("aaaaaaaa", Utils.newads);
                            // If a storage permission is missing, checkPermissions requests it
                            // with code 100 and returns false. The picker then opens from
                            // onRequestPermissionsResult instead of from here.
                            if (checkPermissions()) {
                                // Sets shared flags before the picker starts: Utils.camera false,
                                // b6 true, backgroundselect false and UtilsSticker.photoFrame
                                // false.
                                Utils.camera = false;
                                Utils.b6 = true;
                                Utils.backgroundselect = false;
                                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                                        .putCustomAttribute("Custom String", "My String"));


                                UtilsSticker.photoFrame = false;
                                Utils.b6 = true;

                                Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                                mIntent.putExtra("max", 1);
                                // Launched for a result, so the pick comes back to
                                // onActivityResult under PICK_IMAGE_REQUEST, which forwards it to
                                // Crop2Activity.
                                startActivityForResult(mIntent, PICK_IMAGE_REQUEST);
                            }
                        }
                    });
                } else {
                    Log.e("aaaaaaaa", Utils.newads);
                    if (checkPermissions()) {
                        Utils.camera = false;
                        Utils.b6 = true;
                        Utils.backgroundselect = false;
                        Answers.getInstance().logCustom(new CustomEvent("Gallery")
                                .putCustomAttribute("Custom String", "My String"));


                        UtilsSticker.photoFrame = false;
                        Utils.b6 = true;

                        Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                        mIntent.putExtra("max", 1);
                        startActivityForResult(mIntent, PICK_IMAGE_REQUEST);
                    }
                }

                // Runs right after the action is started or deferred, whether an interstitial or a
                // permission prompt came first.
                Utils.preventTwoClick(v);

            }
        });

        // Has no permission check: MainActivity2 opens directly or after the interstitial,
        // depending on Utils.home_age_calculator_btn.
        ageCalculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("home_agecalculator_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_agecalculator_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_age_calculator_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {

                            Answers.getInstance().logCustom(new CustomEvent("AgeCalculator")
                                    .putCustomAttribute("Custom String", "My String"));
                            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                            startActivity(intent);


                        }
                    });
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("AgeCalculator")
                            .putCustomAttribute("Custom String", "My String"));
                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent);

                }

                Utils.preventTwoClick(v);

            }
        });

        birthdayStoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                bundle.putString("home_birthday_story_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_birthday_story_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_bdaystory_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {


                            // This event is logged before the permission check, so a tap that ends
                            // in a permission prompt still records it.
                            Answers.getInstance().logCustom(new CustomEvent("PricecyPolices")
                                    .putCustomAttribute("Custom String", "My String"));
                            // Same picker as setPhotoButton, but with camera true and b6
                            // false. A missing permission is requested with code 220 and is
                            // resumed in the 220 branch.
                            if (checkPermissionsForStory()) {
                                Utils.camera = true;
                                Utils.b6 = false;
                                Utils.backgroundselect = false;
                                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                                        .putCustomAttribute("Custom String", "My String"));
                                UtilsSticker.photoFrame = false;
                                Utils.b6 = false;
                                Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                                mIntent.putExtra("max", 1);
                                startActivityForResult(mIntent, PICK_IMAGE_REQUEST);
                            }

                        }
                    });
                } else {
                    // Same order as the callback branch: the event is logged first, then the
                    // permission check decides whether the picker opens now or from the 220
                    // result.
                    Answers.getInstance().logCustom(new CustomEvent("PricecyPolices")
                            .putCustomAttribute("Custom String", "My String"));
                    if (checkPermissionsForStory()) {
                        Utils.camera = true;
                        Utils.b6 = false;
                        Utils.backgroundselect = false;
                        Answers.getInstance().logCustom(new CustomEvent("Gallery")
                                .putCustomAttribute("Custom String", "My String"));
                        UtilsSticker.photoFrame = false;
                        Utils.b6 = false;
                        Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                        mIntent.putExtra("max", 1);
                        startActivityForResult(mIntent, PICK_IMAGE_REQUEST);
                    }
                }


                Utils.preventTwoClick(v);

            }
        });

        // Opens NameOnCackEditor with no storage check, with the interstitial gate set by
        // Utils.home_nameoncake_btn.
        nameOnCakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                bundle.putString("home_nameoncake_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_nameoncake_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_nameoncake_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {

                            Answers.getInstance().logCustom(new CustomEvent("NameOnCack")
                                    .putCustomAttribute("Custom String", "My String"));


                            Intent intent = new Intent(getApplicationContext(), NameOnCackEditor.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("NameOnCack")
                            .putCustomAttribute("Custom String", "My String"));


                    Intent intent = new Intent(getApplicationContext(), NameOnCackEditor.class);
                    startActivity(intent);

                }

                Utils.preventTwoClick(v);

            }
        });

        frame3dButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                bundle.putString("home_3d_frame_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_3d_frame_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_3dframe_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {

                            // Missing storage access is requested with code 336. Once it is
                            // granted, the same flags are set and GetMainCat opens from
                            // onRequestPermissionsResult.
                            if (checkPermissionsFor3dFrame()) {
                                // Leaves backgroundselect true, and camera, b6 and gallery false,
                                // in Utils before GetMainCat starts. Both picker paths set
                                // backgroundselect false instead.
                                Utils.backgroundselect = true;
                                Utils.camera = false;
                                Utils.b6 = false;
                                Utils.gallery = false;
                                Intent intent = new Intent(getApplicationContext(), GetMainCat.class);
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    if (checkPermissionsFor3dFrame()) {
                        Utils.backgroundselect = true;
                        Utils.camera = false;
                        Utils.b6 = false;
                        Utils.gallery = false;
                        Intent intent = new Intent(getApplicationContext(), GetMainCat.class);
                        startActivity(intent);
                    }
                }


                Utils.preventTwoClick(v);

            }
        });

        myImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("home_myimages_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_myimages_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_my_images_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {


                            // A missing permission is requested with code 200. The MyImages event
                            // and the GallaryActivity launch then happen in
                            // onRequestPermissionsResult.
                            if (checkPermissionsForMyImages()) {
                                Answers.getInstance().logCustom(new CustomEvent("MyImages")
                                        .putCustomAttribute("Custom String", "My String"));
                                Intent intent = new Intent(getApplicationContext(), GallaryActivity.class);
                                startActivity(intent);

                            }

                        }
                    });
                } else {
                    if (checkPermissionsForMyImages()) {
                        Answers.getInstance().logCustom(new CustomEvent("MyImages")
                                .putCustomAttribute("Custom String", "My String"));
                        Intent intent = new Intent(getApplicationContext(), GallaryActivity.class);
                        startActivity(intent);

                    }
                }


                Utils.preventTwoClick(v);

            }
        });

        // Opens SettingActivity straight away, with no analytics event, ad or permission step.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(i);

                Utils.preventTwoClick(v);

            }
        });

        Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        Animation animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating sheet cannot be closed by touching outside it, so it ends through a
                // smiley choice or the lin_exit row.
                final BottomSheetDialog dialog = new BottomSheetDialog(HomeActivity.this, R.style.TransparentDialog);
                dialog.setContentView(R.layout.bottomsheet_exit);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                SmileRating smileRating = dialog.findViewById(R.id.ratingView);
                // Every smiley, whatever its value, calls AppDataClass.doRate and closes the
                // sheet. Neither smiley nor reselected is inspected.
                smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                    @Override
                    public void onSmileySelected(int smiley, boolean reselected) {
                        AppDataClass.doRate(HomeActivity.this.getApplicationContext());

                        dialog.dismiss();
                    }
                });
                LinearLayout lin_exit = dialog.findViewById(R.id.lin_exit);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
                lin_exit.startAnimation(animation);
                lin_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();


                    }
                });

                Utils.preventTwoClick(v);

            }
        });


        // GetQuotes, started in onCreate, fills the HindiUtils lists in the background. This
        // button does not wait for that fetch before opening MainQuotesActivity.
        quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("home_quotes_btn", "1");
                Utils.mFirebaseAnalytics.logEvent("home_quotes_btn", bundle);

                if (Utils.isNetworkAvailable(HomeActivity.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }


                if (Utils.home_quotes_btn.equals("1")) {
                    AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {

                            Answers.getInstance().logCustom(new CustomEvent("BirthdateQuates")
                                    .putCustomAttribute("Custom String", "My String"));
                            Intent intent = new Intent(getApplicationContext(), MainQuotesActivity.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("BirthdateQuates")
                            .putCustomAttribute("Custom String", "My String"));
                    Intent intent = new Intent(getApplicationContext(), MainQuotesActivity.class);
                    startActivity(intent);

                }


                Utils.preventTwoClick(v);

            }
        });

        // Passes the application context to AppDataClass.OpenDevloperAccount, with no ad or
        // analytics step.
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppDataClass.OpenDevloperAccount(getApplicationContext());

                Utils.preventTwoClick(v);

            }
        });

    }

    /**
     * Dismisses a showing progress dialog before the window pauses and drops the reference, so any
     * later step has to create a new dialog.
     */
    public void onPause() {
        super.onPause();
        if (this.pDialog != null) {
            this.pDialog.dismiss();
        }
        this.pDialog = null;
    }

    /**
     * Clears getCacheDir through deleteDir. Any exception is printed and ignored, so creation goes
     * on.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because a directory must be empty before it can be removed. For
     * cache/a/b.png it removes b.png, then a, then cache itself. The first child that fails stops
     * the walk and returns false, leaving later entries in place. A null or non-existent path
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was deleted successfully.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Returns true only for an active network that reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Shows the exit confirmation sheet. lin_back only closes it, while lin_exit closes it and
     * moves the whole task to the background rather than finishing the activity.
     */
    public void showdialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(HomeActivity.this, R.style.TransparentDialog);
        dialog.setContentView(R.layout.addialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        LinearLayout lin_back = dialog.findViewById(R.id.lin_back);
        LinearLayout lin_exit = dialog.findViewById(R.id.lin_exit);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
        lin_back.startAnimation(animation);
        lin_exit.startAnimation(animation);


        native_adcontainer = dialog.findViewById(R.id.native_container);
        // Emptied on each opening, so the ad holder starts with no leftover views.
        native_adcontainer.removeAllViews();


        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lin_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Passing true allows the move even when this activity is not the root of its
                // task.
                moveTaskToBack(true);

            }
        });


        dialog.show();

    }


    /**
     * Same check as checkPermissions, but missing permissions are requested with code 200, which
     * the result handler maps to the saved-images screen.
     */
    private boolean checkPermissionsForMyImages() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(HomeActivity.this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 200);
            return false;
        }
        return true;
    }

    /**
     * Collects each storage permission not yet granted; with none missing it returns true and the
     * caller proceeds. Otherwise only the missing ones are requested with code 100 and it returns
     * false. For example, if read is granted and write is denied, the request holds only
     * WRITE_EXTERNAL_STORAGE, and grantResults[0] later refers to it.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(HomeActivity.this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    /**
     * Same check, with code 220, which the result handler maps to the picker opened with camera
     * true and b6 false.
     */
    private boolean checkPermissionsForStory() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(HomeActivity.this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 220);
            return false;
        }
        return true;

    }

    /**
     * Returns false at the first permission not granted and true when all are granted. A null
     * context, a null array or an empty array skips the loop and also returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same check, with code 336, which the result handler maps to GetMainCat with backgroundselect
     * true.
     */
    private boolean checkPermissionsFor3dFrame() {

        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(HomeActivity.this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 336);
            return false;
        }
        return true;
    }


    /**
     * Each request code belongs to one checker: 100 is checkPermissions (setPhotoButton), 220 is
     * checkPermissionsForStory (birthdayStoryButton), 200 is checkPermissionsForMyImages
     * (myImagesButton) and 336 is checkPermissionsFor3dFrame (frame3dButton). Each branch repeats
     * its button's action, so a changed code or action must change in both places. Only
     * grantResults[0] is tested, which is the first permission that was still missing when the
     * request was made.
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        if (permsRequestCode == 100) {
            // An empty grantResults, as when the request is interrupted, counts as a denial. In
            // every branch a denial does nothing, so the user must tap the button again to be
            // asked again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                        .putCustomAttribute("Custom String", "My String"));
                UtilsSticker.photoFrame = false;
                Utils.camera = false;
                Utils.backgroundselect = false;
                Utils.b6 = true;
                Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                mIntent.putExtra("max", 1);
                startActivityForResult(mIntent, PICK_IMAGE_REQUEST);
            }


        } else if (permsRequestCode == 220) {
            // Opens the picker with camera true, b6 false and backgroundselect false, the same
            // flags the story button sets before its own launch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                        .putCustomAttribute("Custom String", "My String"));
                Utils.camera = true;
                Utils.b6 = false;
                Utils.backgroundselect = false;
                Intent mIntent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                mIntent.putExtra("max", 1);
                startActivityForResult(mIntent, PICK_IMAGE_REQUEST);


            }
        } else if (permsRequestCode == 200) {
            // Once access is granted, logs the MyImages event and opens the saved images screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Answers.getInstance().logCustom(new CustomEvent("MyImages")
                        .putCustomAttribute("Custom String", "My String"));

                Intent intent1 = new Intent(getApplicationContext(), GallaryActivity.class);
                startActivity(intent1);

            }

        } else if (permsRequestCode == 336) {
            // Logs a Gallery event, sets backgroundselect true with camera, b6 and gallery false,
            // then opens GetMainCat.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                        .putCustomAttribute("Custom String", "My String"));
                Utils.backgroundselect = true;
                Utils.camera = false;
                Utils.b6 = false;
                Utils.gallery = false;
                Intent intent = new Intent(getApplicationContext(), GetMainCat.class);
                startActivity(intent);

            }
        }
    }


    /**
     * Never calls super, so the back key does not finish this activity. It opens Exit_Activity
     * instead, behind an interstitial when Utils.home_exit_btn is "1".
     */
    public void onBackPressed() {

        if (Utils.isNetworkAvailable(HomeActivity.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(HomeActivity.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {

                }
            });
        }


        if (Utils.home_exit_btn.equals("1")) {
            AllInterAdsClass.showinter(HomeActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {

                    Intent intent = new Intent(HomeActivity.this, Exit_Activity.class);
                    startActivity(intent);

                }
            });
        } else {
            Intent intent = new Intent(HomeActivity.this, Exit_Activity.class);
            startActivity(intent);

        }


    }


    /**
     * Loads quote categories into the static HindiUtils.TabName and Tabid lists on a background
     * thread. The pre and post hooks add nothing, so no screen is told when the load finishes.
     */
    private class GetQuotes extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();


            String url = "http://quotes-host.example/app/assets/android/birthdaycake/birthdayquotes/get_categories.json";


            // A null reply leaves both lists exactly as they were before this run.
            String jsonStr = sh.makeServiceCall(url);

            Log.e("TAG", "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    // Expects an object whose categories array holds entries with string id and
                    // name. For example, {"categories":[{"id":"3","name":"Wishes"}]} yields
                    // TabName ["Wishes"] and Tabid ["3"].
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("categories");
                    // Both lists are cleared together before filling, so a second run does not
                    // append duplicates, and index p in one list matches index p in the other.
                    HindiUtils.TabName.clear();
                    HindiUtils.Tabid.clear();
                    // looping through all categories
                    for (int p = 0; p < contacts.length(); p++) {

                        // getJSONObject and getString throw on a missing entry or key. The catch
                        // below then leaves the lists holding only the entries read before the bad
                        // one.
                        JSONObject c = contacts.getJSONObject(p);

                        String id = c.getString("id");
                        String name = c.getString("name");

                        // tmp hash map for a single category
                        HashMap<String, String> contact = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        contact.put("id", id);
                        contact.put("name", name);
                        HindiUtils.TabName.add(name);
                        HindiUtils.Tabid.add(id);
                        // get(p) returns the name just added, because both lists start empty and
                        // grow by one per pass.
                        Log.e("Tab Name: ", HindiUtils.TabName.get(p));
                    }
                } catch (final JSONException e) {
                    Log.e("JSON PARSE EROOR", "Json parsing error: " + e.getMessage());

                }
            } else {
                Log.e("ERROR :", "Couldn't get json from server.");


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


        }
    }


    /**
     * Requests the counter URL once per game-strip tap and discards the reply; nothing reads the
     * result or reports a failure.
     */
    private class Call_counter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            String url = "http://quotes-host.example/app/assets/android/ad/nameoncake/counter.php";
            String jsonStr = sh.makeServiceCall(url);


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
