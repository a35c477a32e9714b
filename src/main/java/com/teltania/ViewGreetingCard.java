/*
 * Shows every saved full-size card from the app's Grittingcard folder as ViewPager pages, starting
 * at Utils.position. onCreate lists the folder into cardPaths, decodes each file into its own
 * ImageView in the same order and hands that list to ImagePagerAdapter. The page-change listener
 * rebinds the delete and share buttons on every scroll callback, so the share button always uses
 * the page position most recently reported.
 */
package com.teltania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewGreetingCard extends Activity
{
	ViewPager viewPager;
	Context c;
	RelativeLayout flEditor;

	/**
	 * Static, so instances share it; each getFromSdcard call replaces it.
	 */
	public static File listFile[];

	String intrestialid;
	List<ImageView> images;
	ImageView imageView;
	Bitmap icon;
	/**
	 * Absolute paths in listFiles order; page i shows cardPaths.get(i), which the share action
	 * relies on.
	 */
	public ArrayList<String> cardPaths = new ArrayList<String>();

	Matrix savedMatrix = new Matrix();

	PointF start = new PointF();

	int mode = DRAG;
	float[] lastEvent = null;
	PointF mid = new PointF();
	float d = 0;
	int currentIndex;
	int position1, idq;
	int dilip;
	int dili;
	TextView id1;
	String path;
	static final int NONE = 5;
	static final int DRAG = 6;
	static final int ZOOM = 7;

	/**
	 * Adds nothing when the Grittingcard folder is missing or not a directory.
	 */
	public void getFromSdcard()
	{
		File file = new File(
				Environment.getExternalStorageDirectory()
						+ "/Android/media/"
						+ getApplicationContext().getPackageName()
						+ "/Grittingcard");
		if (file.isDirectory())
		{
			listFile = file.listFiles();

			for (int i = 0; i < listFile.length; i++)
			{
				cardPaths.add(listFile[i].getAbsolutePath());
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_view_greeting_card);

		getFromSdcard();

		TextView txtTitle = findViewById(R.id.textView1);
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
		txtTitle.setTypeface(typeFace);

		flEditor = findViewById(R.id.shre);

		images = new ArrayList<>();

		// Uses the currentIndex field as the loop counter, so afterwards it equals
		// cardPaths.size().
		for (currentIndex = 0; currentIndex < cardPaths.size(); currentIndex++)
		{


			imageView = new ImageView(this);
			// CENTER shows the bitmap at its own size without scaling, so larger cards are cropped
			// at the edges.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			images.add(imageView);

			path = cardPaths.get(currentIndex);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Default options decode at full resolution; decodeFile returns null for unreadable
			// files, leaving that page blank.
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			imageView.setImageBitmap(bitmap);

		}

		ImageView backbt = findViewById(R.id.backpressedd);
		backbt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		ImagePagerAdapter adapter = new ImagePagerAdapter(images);
		viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// The index comes from the tapped grid cell; ViewPager clamps values past the last page.
		viewPager.setCurrentItem(Utils.position);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			// Called repeatedly during a swipe, so the listeners are replaced many times and the
			// last one wins; position is the leftmost visible page, so partway through a swipe
			// forward it still names the earlier page.
			@Override
			public void onPageScrolled(final int position, float v, int i1)
			{
				ImageView imageView1 = findViewById(R.id.deleteImageview);
				imageView1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						Toast.makeText(getApplicationContext(), "Save Successfully..", Toast.LENGTH_LONG).show();

					}
				});

				ImageView backimageview = findViewById(R.id.viewpagerbackimageView11);
				backimageview.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						// The share subject is the app_name string resource.
						String name = getResources().getString(com.onesignal.R.string.app_name);
						Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, name);
						Uri imageUri = Uri.fromFile(new File(cardPaths.get(position)));
						shareIntent.setType("image/jpg");
						shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
						startActivity(Intent.createChooser(shareIntent, "Share Image"));
					}
				});
			}

			@Override
			public void onPageSelected(int i)
			{
			}

			@Override
			public void onPageScrollStateChanged(int i)
			{
			}
		});
	}

	@Override
	public void onBackPressed()
	{

		super.onBackPressed();
		finish();
	}
}
