/*
 * Shows the pictures of one album in a three-column grid. The album comes from the "bucketid"
 * intent extra, which is 0 when absent, and is handed to RecyclerAlbumGridAdapter, which does the
 * listing. Album data lives in the static Utils.imageUri list shared with other screens. onResume
 * checks that an album still exists at bucketPos and otherwise sends the user to HomeTab. Leaving
 * by back also goes to HomeTab rather than to the previous screen.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brileno.tablayout.HomeTab;
import com.example.model.AlbumImages;
import com.example.model.RecyclerAlbumGridAdapter;

import java.util.ArrayList;

public class DisplayAlbumActivity extends Activity {

    RecyclerView recycView;
    ImageView btnBack;
    Context mContext;
    RecyclerAlbumGridAdapter adapter;
    ArrayList<AlbumImages> data = new ArrayList<AlbumImages>();
    RecyclerView.LayoutManager gridmanager;
    int bucketPos = 0;
    int screenwidth, screenheight,bucketid,length;
    ProgressDialog pd;
    HomeTab homeTab;
    View.OnClickListener onclickback = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int cnt=0;
            for(int i=0;i<Utils.imageUri.get(bucketid).imgUri.size();i++)
            {
                if(Utils.imageUri.get(bucketid).imgUri.get(i).imgPos>=0)
                {
                    cnt++;
                }
            }
            Utils.imageUri.get(bucketid).count=cnt;
            finish();
        }
    };

    View.OnClickListener onclicknext = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DisplayAlbumActivity.this.onBackPressed();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on is added here and again below, and onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.lay_grid_album);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView header=findViewById(R.id.tvHeader);
        header.setTypeface(Utils.tf);
        recycView = findViewById(R.id.recycler_view);
        gridmanager = new GridLayoutManager(mContext, 3);
        recycView.setLayoutManager(gridmanager);

        // This value is read before findByID runs, because the album search and the adapter both
        // use it.
        bucketid=getIntent().getIntExtra("bucketid",0);

        findByID();
    }

    AssetsDataBaseHelper dbHelper=null;
    private void findByID() {

        // The search stops at the first album whose bucketid equals the intent value. If none
        // matches, bucketPos keeps its default of 0.
        for(int i=0;i<Utils.imageUri.size();i++)
        {
            if(Utils.imageUri.get(i).bucketid.equals(bucketid)){
                bucketPos=i;
                break;
            }
        }
        adapter = new RecyclerAlbumGridAdapter(mContext, bucketid);
        recycView.setAdapter(adapter);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    int cnt = 0;
    @Override
    protected void onResume() {
        super.onResume();
        String path = "";
        try {
            // When Utils.imageUri has no album at bucketPos, for example because it is empty, get
            // throws. The catch then opens HomeTab with NEW_TASK and CLEAR_TOP, but this activity
            // itself is not finished here.
            path= Utils.imageUri.get(bucketPos).bucketid;
        } catch (Exception e) {
            Intent intent=new Intent(DisplayAlbumActivity.this,HomeTab.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Starts HomeTab and finishes, so both the header back button and the system back key lead
        // there.
        Intent intent=new Intent(getApplicationContext(),HomeTab.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public void cropimage(Uri mImageCaptureUri) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
