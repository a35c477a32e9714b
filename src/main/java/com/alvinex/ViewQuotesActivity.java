/*
 * Shows each string of HindiUtils.SingleQuotes as a page in a ViewPager and lets the user share or
 * copy the quote on screen. onCreate loads a native ad into one frame, sets the header from
 * HindiUtils.TabdNamView, builds one TextView per quote, hands that list to ImagePagerAdapter and
 * opens the pager at HindiUtils.position. The share, copy and app buttons get their click
 * listeners inside the pager's scroll callback, so each tap acts on the page index last reported
 * there. onClickApp sends the quote as plain text to one named app package, with a toast when that
 * fails.
 */
package com.alvinex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.R;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ViewQuotesActivity extends Activity {
    Bitmap icon;
    TextView headertext;
    TextView quoteView;
    Context c;
    List<TextView> quoteViews;
    int i, dilip, dili;
    ViewPager viewPager;
    ImageView    whatsapp, fb, insta,  share,copy;

    ClipboardManager    clipboardManager;
    String  quote;
    FrameLayout layout;
    int idq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, so reading a long quote does not
        // let the screen time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passing the flag as both value and mask leaves the other window flags as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_quotes);
        flEditor = findViewById(R.id.shre);
        FrameLayout frameLayout = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(ViewQuotesActivity.this).inflate(R.layout.google_native1_big_not_fix, null);
        (new NativeAdvancedModelHelper(ViewQuotesActivity.this)).loadNativeAdvancedAd(NativeAdsSize.Custom, frameLayout, nativeAdView, Boolean.valueOf(true), Boolean.valueOf(true), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isLoaded) {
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

        // The font is read from the app's assets; if that file is absent, createFromAsset throws
        // and onCreate stops here.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
        this.headertext = findViewById(R.id.txtView1);
        headertext.setText((HindiUtils.TabdNamView) + " Quotes");
        headertext.setTypeface(typeface);
        layout = findViewById(R.id.fl_adplaceholder);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        share = findViewById(R.id.share);
        copy = findViewById(R.id.copy);
        whatsapp = findViewById(R.id.whatsapp);
        fb = findViewById(R.id.fb);
        insta = findViewById(R.id.insta);

        // The list keeps the same order as SingleQuotes, so page n shows SingleQuotes[n], and the
        // button handlers below index that same array by page number; an empty array gives a pager
        // with no pages.
        this.quoteViews = new ArrayList();
        // The loop counter is the field i, so after the loop it holds SingleQuotes.length.
        for (this.i = 0; this.i < HindiUtils.SingleQuotes.length; this.i++) {
            this.quoteView = new TextView(this);
            this.quoteView.setTextSize(18);
            this.quoteView.setTextColor(-4802632);
            this.quoteViews.add(this.quoteView);
            this.quote = HindiUtils.SingleQuotes[this.i];
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeFile(this.quote, options);
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of throwing.
            this.quoteView.setText("" + this.quote);
        }



        final ImagePagerAdapter adapter = new ImagePagerAdapter(this.quoteViews, getApplicationContext());
        this.viewPager = findViewById(R.id.pager);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(HindiUtils.position);
        // Only onPageScrolled does any work; selection and scroll-state changes are ignored.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {
            }

            // Every scroll callback replaces the five button listeners with new ones that capture
            // arg0, the index of the leftmost visible page; while swiping forward from page 3,
            // taps still use quote 3 until page 4 has fully settled, and only then quote 4.
            public void onPageScrolled(final int arg0, float arg1, int arg2) {
                whatsapp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onClickApp("com.whatsapp",HindiUtils.SingleQuotes[arg0] );
                    }
                });

                fb.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onClickApp("com.facebook.katana",HindiUtils.SingleQuotes[arg0] );
                    }
                });

                insta.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onClickApp( "com.instagram.android",HindiUtils.SingleQuotes[arg0] );
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A general SEND intent with no target package, so the system lets the
                        // user pick any app that accepts plain text.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        shareIntent.putExtra("android.intent.extra.TEXT", HindiUtils.SingleQuotes[arg0]);
                        startActivity(shareIntent);
                    }
                });

                copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The label "simple text" is only the clip's description; the copied
                        // content is the quote itself.
                        ClipData clipData = ClipData.newPlainText("simple text", HindiUtils.SingleQuotes[arg0]);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(getApplicationContext(), "Quote Copyed", Toast.LENGTH_SHORT).show();
                    }
                });


            }

            public void onPageSelected(int arg0) {
            }
        });
        findViewById(R.id.backpressedd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends app_name as the shared text, restricted to packageName. getPackageInfo throws when
     * that package is not installed, and the catch below also handles startActivity failures, so
     * every failure ends in a log line and an "App not Installed" toast.
     */
    public void onClickApp(String packageName, String app_name) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.setPackage(packageName);
            shareIntent.putExtra("android.intent.extra.TEXT", app_name);
            shareIntent.putExtra("android.intent.extra.TEXT", app_name);
            // Because the intent is tied to one package, the chooser lists only that app's share
            // targets.
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            Log.e("Error on sharing", e + " ");
            Toast.makeText(getApplicationContext(), "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }


    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    int mode = DRAG;
    float[] lastEvent = null;
    PointF mid = new PointF();
    float d = 0f;

    int position1;

    RelativeLayout flEditor;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
