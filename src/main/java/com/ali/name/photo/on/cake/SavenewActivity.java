/*
 * Final screen after an image is finished: it plays a completion animation, shows the bitmap in
 * Utils.b, loads a native ad and offers share and navigation buttons. Every share path writes
 * Utils.b as a new JPEG row in the media store and sends that content URI through an ACTION_SEND
 * chooser. onClickApp limits the chooser to one package, while the general share button allows any
 * app. The remaining buttons open other screens; the poster button first sets shared flags in
 * Utils and UtilsSticker, and home resets the UtilsSticker text defaults before opening
 * HomeActivity.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvinex.MainQuotesActivity;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SavenewActivity extends Activity {

    ImageView poster, agecal, quotes, image, back, home;
    ImageView wp, insta, fb,  share, creation;
    LottieAnimationView lottieAnimationView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_newsave);
        lottieAnimationView = findViewById(R.id.null_color_filter);
        // The animation is loaded by name from the app's assets and started once the VM policy is
        // set.
        lottieAnimationView.setAnimation("done.json");

        // A VmPolicy built with no options replaces the process-wide policy, turning off
        // StrictMode VM checks for the whole app, not just this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lottieAnimationView.playAnimation();
        image = findViewById(R.id.imageview);


        NativeAdView nativeAdView=null;
        FrameLayout nativeAdContainer = findViewById(R.id.Admob_Native_Frame_two);
        nativeAdView = (NativeAdView)LayoutInflater.from(SavenewActivity.this).inflate(R.layout.dw_small_native, null);
        // All three callbacks are no-ops returning null; the ad view is inflated without a parent
        // so the helper can attach it to nativeAdContainer.
        new NativeAdvancedModelHelper(SavenewActivity.this).loadNativeAdvancedAd(NativeAdsSize.Custom,nativeAdContainer,nativeAdView,true,true,
                aBoolean -> null,
                () -> null,
                () -> null);

        back = findViewById(R.id.backpress);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same reset of the shared sticker text settings as in SaveActivity, but the
                // activity in UtilsSticker.context is not finished here.
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.textAlpha = 10;
                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = 0xffb7b7b7;
                UtilsSticker.strovkColor = 0xffb7b7b7;
                UtilsSticker.strocksize = 1;
                UtilsSticker.dList_text.clear();

                Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(myIntent);
                finish();
            }
        });

        // Starts Mobile Ads SDK initialization; the completion listener is empty, so nothing waits
        // on it.
        MobileAds.initialize(SavenewActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Shows Utils.b as it is when the screen is created; later changes to Utils.b are not
        // reflected.
        image.setImageBitmap(Utils.b);

        wp = findViewById(R.id.w1);
        insta = findViewById(R.id.insta1);
        fb = findViewById(R.id.fb1);

        share = findViewById(R.id.more11);

        poster = findViewById(R.id.poster11);
        agecal = findViewById(R.id.age11);
        quotes = findViewById(R.id.quote11);
        creation = findViewById(R.id.creation11);

        wp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.whatsapp", Utils.b);
            }
        });
        insta.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.instagram.android", Utils.b);
            }
        });
        fb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.facebook.katana", Utils.b);
            }
        });


        // Each tap inserts a new media store row and writes a full copy of Utils.b, so repeated
        // shares leave several images behind.
        share.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/jpeg");


                ContentValues values = new ContentValues();
                // Only a title and MIME type are given; the media store chooses the file name and
                // location.
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // A failed insert or write shows an error and opens no chooser.
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    // A null Utils.b throws a NullPointerException here, which the catch below
                    // also handles.
                    Utils.b.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                    Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                    return;
                }

                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
            }
        });

        poster.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Utils.b6 is set to false twice, once before and once after the analytics call;
                // UtilsSticker.photoFrame is cleared before the picker opens.
                Utils.camera = true;
                Utils.b6 = false;
                // Logs a custom analytics event named "Gallery" with a fixed attribute.
                Answers.getInstance().logCustom(new CustomEvent("Gallery")
                        .putCustomAttribute("Custom String", "My String"));
                UtilsSticker.photoFrame = false;
                Utils.b6 = false;
                Intent intent = new Intent(getApplicationContext(), ImagePickerActivityold.class);
                // Passes 1 to the picker under the "max" key.
                intent.putExtra("max", 1);
                startActivity(intent);

            }
        });


        agecal.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                startActivity(intent);
            }
        });

        quotes.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Logs a custom analytics event before opening the quotes screen.
                Answers.getInstance().logCustom(new CustomEvent("BirthdateQuates")
                        .putCustomAttribute("Custom String", "My String"));

                Intent intent = new Intent(getApplicationContext(), MainQuotesActivity.class);
                startActivity(intent);
            }
        });
        creation.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GallaryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same media store write as the general share button, but setPackage limits the chooser to
     * pname. Unlike SaveActivity's version, it does not check whether pname is installed before
     * starting the chooser. A failed insert or write shows the error toast and returns without
     * sharing.
     */
    public void onClickApp(String pname, Bitmap bitmapBuffer) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");

        sharingIntent.setPackage(pname);


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Each call adds a new media store row, so sharing the same image twice stores it twice.
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            bitmapBuffer.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
            return;
        }


        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
