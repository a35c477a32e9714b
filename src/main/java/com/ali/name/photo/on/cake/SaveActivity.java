/*
 * Offers save and share actions for the bitmap in Utils.b. The Save task writes Utils.b to a
 * timestamped file under external storage through saveImageFile and getFilename. Those two set
 * shareImagePath and flag, and the generic share button reads both, so it shares only after a
 * successful save in this activity. The per-app buttons instead go through onClickApp, which
 * inserts Utils.b into the media store and targets a single package. The home button resets shared
 * UtilsSticker text settings and finishes the activity held in UtilsSticker.context before opening
 * HomeActivity.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.balysv.materialripple.MaterialRippleLayout;
import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SaveActivity extends Activity {

    /**
     * Absolute path last built by getFilename; it is assigned before the write is attempted and is
     * read by the generic share button.
     */
    String shareImagePath;
    /**
     * Set to true by the first successful saveImageFile call and never reset in this class; it
     * gates the generic share button.
     */
    boolean flag;

    MaterialRippleLayout snapchat, whatsapp, sharefacebook, instagram, moreshare, save;
    Bitmap bitmap, icon;

    TextView tvTop, more, insta, facebook, snap, album, whatsa;

    ImageView ivback;
    LottieAnimationView lottieAnimationView;
    FrameLayout layout;

    FileOutputStream output;

    LinearLayout saveImageL, saveAnimation;
    boolean flag1;
    String intrestialid;
    AdView ad;
    Context mContext;

    public SaveActivity() {
        flag = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onCreate(Bundle outState) {
        super.onCreate(outState);
        setContentView(R.layout.activity_save);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvTop = findViewById(R.id.tvTop);

        String Admob_NATIVE_UNIT_ID = Utils.full;

        // The ad layout is inflated without a parent so the helper can place it into
        // nativeAdContainer; the three callbacks do nothing and return null.
        FrameLayout nativeAdContainer = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(SaveActivity.this).inflate(R.layout.google_native1_big_not_fix, null);
        new NativeAdvancedModelHelper(SaveActivity.this).loadNativeAdvancedAd(NativeAdsSize.Custom, nativeAdContainer, adView, true, true, new Function1<Boolean, Unit>() {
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

        Typeface typeface = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        tvTop.setTypeface(typeface);
        album = findViewById(R.id.album);
        facebook = findViewById(R.id.facebook);
        insta = findViewById(R.id.insta);
        snap = findViewById(R.id.snap);
        whatsa = findViewById(R.id.whatsa);
        more = findViewById(R.id.more);

        album.setTypeface(typeface);
        facebook.setTypeface(typeface);
        insta.setTypeface(typeface);
        snap.setTypeface(typeface);
        whatsa.setTypeface(typeface);
        more.setTypeface(typeface);

        // Captured once when the activity is created; the click handlers below read Utils.b again
        // at tap time instead of using this field.
        bitmap = Utils.b;

        ivback = findViewById(R.id.backpress);
        ivback.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView ivHome = findViewById(R.id.home);
        ivHome.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Puts the shared sticker text settings back to their starting values and clears
                // the text list before leaving for the home screen.
                UtilsSticker.text = "Add Text..";
                UtilsSticker.textColor = Color.BLACK;
                UtilsSticker.typeface = "tt0142m.ttf";
                UtilsSticker.textAlpha = 10;
                UtilsSticker.textShdowOpacity = 20;
                UtilsSticker.textShdowcolo = 0xffb7b7b7;
                UtilsSticker.strovkColor = 0xffb7b7b7;
                UtilsSticker.strocksize = 1;
                UtilsSticker.dList_text.clear();
                // UtilsSticker.context must hold an Activity for this cast to succeed; that
                // activity is finished before HomeActivity starts, and this one is finished
                // afterwards.
                Activity a = (Activity) UtilsSticker.context;
                a.finish();

                Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(myIntent);
                finish();
            }
        });



        save = findViewById(R.id.save);
        save.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A new task instance is needed on each tap because an AsyncTask can be executed
                // only once; every tap therefore writes a separate timestamped file.
                new Save().execute();
            }
        });


        sharefacebook = findViewById(R.id.sharefacebook);
        sharefacebook.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Each per-app button passes the target package name and the current Utils.b;
                // onClickApp reports a missing app with a toast.
                onClickApp("com.facebook.katana", Utils.b);
            }
        });

        instagram = findViewById(R.id.instagram);
        instagram.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.instagram.android", Utils.b);
            }
        });

        snapchat = findViewById(R.id.snapchat);
        snapchat.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.snapchat.android", Utils.b);
            }
        });

        whatsapp = findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickApp("com.whatsapp", Utils.b);
            }
        });
        moreshare = findViewById(R.id.moreshare);
        moreshare.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // flag is true only after this activity has saved at least once, so shareImagePath
                // then names a file that was written.
                if (flag) {
                    String shareSub = getResources().getString(R.string.app_name);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    Uri uri = Uri.fromFile(new File(shareImagePath));
                    sharingIntent.setType("image/jpg");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Save first Image..", Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    /**
     * Stores bitmapBuffer in the media store, checks that pname is installed, then opens a chooser
     * limited to that package with the stored image attached. Any exception in these steps ends in
     * the same "App not Installed" toast. Because the insert happens before the package check, a
     * copy is added to the media store even when the app is missing.
     */
    public void onClickApp(String pname, Bitmap bitmapBuffer) {
        PackageManager packageManager = getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmapBuffer.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage returns the new content URI as a string, or null on failure;
            // Uri.parse(null) throws, so that failure also reaches the catch block.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmapBuffer, "Title", null);
            Uri screenshotUri = Uri.parse(path);
            // throws if the target app is not installed
            packageManager.getPackageInfo(pname, PackageManager.GET_META_DATA);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.setPackage(pname);
            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            share.putExtra(Intent.EXTRA_TEXT, pname);
            startActivity(Intent.createChooser(share, "Share with"));

        } catch (Exception e) {
            Log.e("Error on sharing", e + " ");
            Toast.makeText(getApplicationContext(), "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the generated path, or null when the file could not be written. In that case flag
     * stays unchanged.
     */
    public String saveImageFile(Bitmap tosave) {
        // getFilename also creates the folder if needed and updates shareImagePath.
        String fname = this.getFilename();

        try {
            FileOutputStream stream = new FileOutputStream(fname);
            // PNG encoding ignores the quality argument, so the file is stored lossless.
            tosave.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // Asks the media scanner to index the new file so other apps can find it; the callback
            // only logs the path and the resulting URI.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{fname}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Reached only after compress and close finished without an IOException, so flag means
            // a file was written.
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fname;
    }

    private String getFilename() {
        String path = Environment.getExternalStorageDirectory() + "/Photo On Birthdate Cake/Birthday Cake";
        File mediaStorageDir = new File(path);
        // The result of mkdirs is not checked; if the folder still does not exist, the
        // FileOutputStream in saveImageFile throws and the save reports failure.
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs();
        // Millisecond timestamps keep saves distinct: a save at t ms becomes .../Birthday
        // Cake/t.jpg, and two saves in the same millisecond would share one name.
        shareImagePath = mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return shareImagePath;
    }

    /**
     * Runs saveImageFile off the UI thread behind a blocking progress dialog, then reports success
     * or failure with a toast. The declared parameter and progress types are unused.
     */
    private class Save extends AsyncTask<String, String, Void> {
        private ProgressDialog pDialog;
        private String saved;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SaveActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog; it stays until onPostExecute.
            pDialog.setCancelable(false);
            pDialog.show();
        }


        protected Void doInBackground(String... args) {
            if (Utils.b != null) {
                // When Utils.b is null, saved stays null and the failure toast below is shown.
                saved = saveImageFile(Utils.b);
            }
            if (saved == null) {
                // toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, so the dialog can be dismissed
         * directly here.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing() && pDialog != null) {
                pDialog.dismiss();
            }
            if (saved != null) {
                Toast toast = Toast.makeText(getApplicationContext(), "Your pic is stored successfully", Toast.LENGTH_SHORT);
                toast.setDuration(2000);
                toast.show();
            }
        }

    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Encodes bitmap as PNG and returns the bytes as Base64. Flag 0 is Base64.DEFAULT, which
     * inserts a line break every 76 output characters.
     */
    public String BitMapToString(Bitmap bitmap) {
        String temp = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        temp = Base64.encodeToString(b, 0);
        return temp;
    }


    /**
     * Scans every pixel once and returns a new bitmap trimmed to the smallest rectangle that holds
     * all pixels with nonzero alpha, or null when no such pixel exists. For example, in a 10x8
     * bitmap whose only visible pixels are (2,3) and (5,6), the bounds become minX 2, maxX 5, minY
     * 3, maxY 6.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The alpha byte is the top 8 bits of the ARGB int; the mask undoes sign
                // extension, so 0x80FF0000 >> 24 gives -128, and -128 & 255 gives 128.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel, the minimums keep the width and height and the maximums stay -1,
        // so the test is true.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    private void shareImage(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // NEW_DOCUMENT lets the chosen share target open as its own entry in the recent-tasks
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image Using"));
    }
}
