/*
 * Shows the images the app saved in a grid and opens one on tap. On creation it scans a fixed
 * folder under the public Downloads directory, sorts the files newest first, keeps paths
 * containing ".jpg" or ".png", and hands that list to imageAdapter for the GridView. A tap stores
 * the index in Utils.position and replaces this screen with MyimageActivity. Leaving by the back
 * arrow or the back key may first show an interstitial ad, depending on a flag in Utils.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class GallaryActivity extends Activity {
    GridView gridView;
    ArrayList<String> imagePaths = new ArrayList<String>();
    private com.ali.name.photo.on.cake.imageAdapter imageAdapter;
    Context context;
    /**
     * Static, so the sorted file array from the latest scan stays reachable after this activity
     * finishes.
     */
    public static File[] listFile;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the adapter is built, because getFromSdcard replaces imagePaths with a
        // new list and an adapter made earlier would keep the old empty one.
        getFromSdcard();
        RelativeLayout ban = findViewById(R.id.bannerads);
        AdBanner.getInstance().showBanner(GallaryActivity.this, ban);

        TextView txt_top = findViewById(R.id.top_img_gallery);
        gridView = findViewById(R.id.gallryGridView);
        imageAdapter = new com.ali.name.photo.on.cake.imageAdapter(GallaryActivity.this, imagePaths, 0);
        gridView.setAdapter(imageAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                // The index points into imagePaths, which is ordered newest first. Utils.position
                // carries it to MyimageActivity, and finish() takes the gallery off the back
                // stack.
                Utils.position = i;
                Intent intent = new Intent(getApplicationContext(), MyimageActivity.class);
                startActivity(intent);
                finish();
            }

        });

        ImageView gridbackimageView1 = findViewById(R.id.gridbackimageView1);
        gridbackimageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public void getFromSdcard() {

        // If the folder is missing or is not a directory, nothing below runs and imagePaths stays
        // the empty list from the field initializer.
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Photo On Birthdate Cake/Birthday Cake";
        File file = new File(folderPath);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            // Newest files first
            Arrays.sort(listFile, new Comparator() {
                public int compare(Object obj, Object obj2) {
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    // Returns -1 when the first file is newer. For example, files modified at 200
                    // and 100 sort as 200, 100, and equal times compare as 0.
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    if (file.lastModified() < file2.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
            imagePaths = new ArrayList();
            for (File file4 : listFile) {
                // The test is a substring match, so a path with ".jpg" or ".png" anywhere in it is
                // kept, not only one that ends with that extension.
                if (file4.getAbsolutePath().contains(".jpg") || file4.getAbsolutePath().contains(".png")) {
                    imagePaths.add(file4.getAbsolutePath());
                }
            }


        }
    }

    @Override
    public void onBackPressed() {

        // Starts a queued ad load only when a network is available; its callback is empty, so the
        // exit below does not depend on it.
        if (Utils.isNetworkAvailable(GallaryActivity.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(GallaryActivity.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {
                }
            });
        }

        // When the flag is "1", finish() runs inside the ad callback, so the screen stays open
        // until the ad flow calls back; any other value closes it at once.
        if (Utils.back_home_my_images_btn.equals("1")) {
            AllInterAdsClass.showinter(GallaryActivity.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    finish();
                }
            });
        } else {
            finish();
        }

    }
}
