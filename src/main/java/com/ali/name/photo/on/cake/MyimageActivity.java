package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyimageActivity extends Activity {
    ImageView imageView;
    int dili;
    int dilip;
    int index;
    String path;
    TextView id1;
    AdView adView_fb;
    RelativeLayout flEditor;
    FrameLayout adContainerView;
    List<ImageView> images;
    ViewPager viewPager;
    Bitmap icon;
    Context context;
    String imagePath;
    int position1;
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    int mode = DRAG;
    float[] lastEvent = null;
    PointF mid = new PointF();
    float d = 0f;
    String intrestialid;
    com.google.android.gms.ads.AdView adview11,adview_google;

    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_myimage);
        RelativeLayout bannerAd = findViewById(R.id.bannerads);
        AdBanner.getInstance().showBanner(this,bannerAd);

        TextView order = findViewById(R.id.textView1);
        flEditor = findViewById(R.id.shre);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        imageAdapter imageAdapter = new imageAdapter(this);
        images = new ArrayList<ImageView>();
        // The adapter's count sets how many pages there are, but each path is read from
        // GallaryActivity.listFile by the same index, so that array must hold at least getCount()
        // entries or the lookup throws ArrayIndexOutOfBoundsException.
        for (index = 0; index < imageAdapter.getCount(); index++) {

            imageView = new ImageView(this);
            // CENTER draws the bitmap unscaled and crops anything larger than the view, which is
            // why the decode below shrinks it to screen size.
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            images.add(imageView);
            imagePath = GallaryActivity.listFile[index].toString();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes no larger than the screen, as the page shows it unscaled. A file that can't
            // be decoded gives null, and the page stays blank.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = 1;
            // The sample size doubles until both dimensions fit, using integer division: a
            // 4000x3000 file on a 1080x1920 screen gives 4000 at 1, 2000 at 2 and 1000 at 4, where
            // 1000 ≤ 1080 and 750 ≤ 1920, so it decodes at a quarter size.
            while (options.outWidth / options.inSampleSize > getResources().getDisplayMetrics().widthPixels
                    || options.outHeight / options.inSampleSize > getResources().getDisplayMetrics().heightPixels) {
                options.inSampleSize *= 2;
            }
            // The bounds-only flag must be cleared, or the second decode would again return no
            // pixels.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            imageView.setImageBitmap(bitmap);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // The start page is set only after the adapter is attached, since the pager has no pages
        // before that.
        viewPager.setCurrentItem(Utils.position);
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                // The buttons are rebound on every onPageScrolled call, using the page index it
                // passes, which during a drag is the leftmost visible page; a click acts on the
                // file from the most recent call.
                ImageView deleteButton = findViewById(R.id.deleteImageview);

                deleteButton.setOnClickListener(new OnClickListener() {
                    // The file is captured when this listener is created in the scroll callback,
                    // not when the button is clicked.
                    File fdelete = new File(GallaryActivity.listFile[position].toString());
                    @Override
                    public void onClick(View v) {

                        final Dialog dialog = new Dialog(MyimageActivity.this);
                        dialog.setContentView(R.layout.deletedialog);

                        TextView no = dialog.findViewById(R.id.noo);
                        TextView yes = dialog.findViewById(R.id.yess);

                        no.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                        yes.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                dialog.dismiss();
                                // A missing file shows a toast and leaves the pager open.
                                if (fdelete.exists()) {
                                    fdelete.delete();

                                    String[] paths = new String[]{fdelete.toString()};

                                    // Scanning the now-missing path lets the media index update;
                                    // the callback only logs.
                                    MediaScannerConnection.scanFile(getApplicationContext(), paths, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {

                                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                                }
                                            });
                                    // A new gallery is opened and this activity finished, because
                                    // the pager's pages and listFile indices still include the
                                    // deleted file.
                                    Intent intent = new Intent(MyimageActivity.this, GallaryActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "file not Deleted ", 2000).show();
                                }
                            }
                        });
                        dialog.show();
                    }
                });

                ImageView share = findViewById(R.id.viewpagerbackimageView11);
                share.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shareBody =getResources().getString(R.string.app_name);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                        File file = new File(GallaryActivity.listFile[position].toString());
                        Uri photoUri = Uri.fromFile(file);
                        sharingIntent.setType("image/jpg");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        ImageView backButton = findViewById(R.id.backpressedd111);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and a new GallaryActivity is then started
        // explicitly rather than relying on one below in the stack.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(),GallaryActivity.class);
        startActivity(intent);
        finish();
    }
}
