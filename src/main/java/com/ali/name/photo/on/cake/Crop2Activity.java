/*
 * Lets the user crop one picked image and hands the result to the next screen. onCreate loads the
 * picture into a CropImageView according to which Utils source flags are set, and closes with a
 * toast when nothing decodes. The rotate button turns the loaded bitmap itself, so the crop is
 * taken from the turned pixels. Save stores the crop in static Utils bitmaps and then, again by
 * flag, opens an editor, returns a result, or goes on to the background or main screen. Both back
 * paths restart the image picker instead of returning.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.galrarix.GrettinEditActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class Crop2Activity extends Activity {
	int width,height;
	ImageView skipe;
	Uri selected;
	int screenWidth, screenHeight;
	private CropImageView mImageView;
	private File mFileTemp;
	String path;
	int fl_height,fl_width;
	Context context;
	Bitmap bmp;
    ImageView backdone;
	public static final String IMAGE_PATH = null;
	public static final String ASPECT_X = null;
	public static final String ASPECT_Y = null;
	ImageView rotate;
	Boolean ismain=false;

	FrameLayout adContainerView;
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop2);
		AdView adView=findViewById(R.id.adView);
		backdone = findViewById(R.id.btnback);
		skipe = findViewById(R.id.save);
		rotate = findViewById(R.id.r1);
		RelativeLayout adContainerView = findViewById(R.id.bannerads);
		AdBanner.getInstance().showBanner(this, adContainerView);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mImageView = findViewById(R.id.cropImageView);
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// This must be read before the flag blocks below, because pickedUri falls back to
		// Utils.selectedImageUri only when it is true.
		ismain=getIntent().getBooleanExtra("isFromMain",false);
		rotate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// bmp must already be decoded.
				int w = bmp.getWidth();
				int h = bmp.getHeight();
				Matrix mat = new Matrix();
				// getRotation is the view's own rotation, which nothing here changes. With it at
				// 0, each tap turns the bitmap a further 90 degrees, and four taps bring it back
				// upright.
				mat.postRotate(mImageView.getRotation() + 90);
				// The rotated bitmap replaces bmp, so width and height swap: a 400x300 picture
				// becomes 300x400, and later taps and the crop start from it.
				bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, mat, true);

				mImageView.setImageBitmap(bmp);
				Utils.preventTwoClick(view);
			}
		});
		// All four flag blocks load the same way: the picked Uri, then resolve it to a file path,
		// then decode it. If more than one flag is set, the last decode wins.
		if (Utils.backgroundselect) {

			try {
				Uri imageURI = pickedUri();
				// A null path skips the decode and leaves bmp as it was.
				String capturedImageFilePath= customgallery.ImageUtils.getRealPathFromURI(imageURI,this);
				if(capturedImageFilePath!=null){
					imageURI = Uri.parse("file://"+capturedImageFilePath);
				if (imageURI != null) {
					try {
						path = imageURI.toString();
						bmp = BitmapFactory.decodeFile(capturedImageFilePath);
					} catch (Error | Exception e) {
						e.printStackTrace();
					}

				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (Utils.gallery) {

			try {
				Uri imageURI = pickedUri();
				String capturedImageFilePath= customgallery.ImageUtils.getRealPathFromURI(imageURI,this);
				if(capturedImageFilePath!=null){
					imageURI = Uri.parse("file://"+capturedImageFilePath);
				if (imageURI != null) {
					try {
						path = imageURI.toString();
						bmp = BitmapFactory.decodeFile(capturedImageFilePath);
					} catch (Error | Exception e) {
						e.printStackTrace();
					}

				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (Utils.camera) {

			try {
				Uri imageURI = pickedUri();
				String capturedImageFilePath= customgallery.ImageUtils.getRealPathFromURI(imageURI,this);
				if(capturedImageFilePath!=null){
					imageURI = Uri.parse("file://"+capturedImageFilePath);
				if (imageURI != null) {
					try {
						path = imageURI.toString();
						bmp = BitmapFactory.decodeFile(capturedImageFilePath);

					} catch (Error | Exception e) {
						e.printStackTrace();
					}
				}}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (Utils.b6) {

			try {
				Uri imageURI = pickedUri();
				String capturedImageFilePath= customgallery.ImageUtils.getRealPathFromURI(imageURI,this);
				if(capturedImageFilePath!=null){
					imageURI = Uri.parse("file://"+capturedImageFilePath);
				if (imageURI != null) {
					try {
						path = imageURI.toString();
						bmp = BitmapFactory.decodeFile(capturedImageFilePath);

					} catch (Error | Exception e) {
						e.printStackTrace();
					}
				}}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// bmp is still null here when no flag is set or every decode failed: there is nothing to
		// crop, so the screen says so and closes.
		if (bmp == null) {
			Toast.makeText(getApplicationContext(), "Error occure please select new image", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		mImageView.setImageBitmap(bmp);
		skipe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Utils.bits = mImageView.getCroppedImage();
				Utils.bitnew = mImageView.getCroppedImage();
				Utils.temp = mImageView.getCroppedImage();
				Utils.temp1 = mImageView.getCroppedImage();
				// The flags are tested one after another without else, so every set flag runs its
				// own branch, in the order camera, b6, gallery, backgroundselect.
				if (Utils.camera) {
					Intent i = new Intent(getApplicationContext(), GrettinEditActivity.class);
					startActivity(i);
					finish();
				}
				if (Utils.b6) {
					Intent i = new Intent(getApplicationContext(), PhotoEditActivity.class);
					startActivity(i);
					finish();
				}
				if (Utils.gallery) {
					Intent intent1 = new Intent();
					// The result intent carries no data, so the cropped image reaches the caller
					// only through the Utils fields set above.
					setResult(RESULT_OK, intent1);
					finish();
				}
				if (Utils.backgroundselect) {
					// For a background pick, bits, temp and temp1 are replaced by getScaledBitmap
					// results, while bitnew keeps the unscaled crop.
					Utils.bits = ImageUtils.getInstant(getApplicationContext()).getScaledBitmap(mImageView.getCroppedImage());
					Utils.temp = ImageUtils.getInstant(getApplicationContext()).getScaledBitmap(mImageView.getCroppedImage());
					Utils.temp1 = ImageUtils.getInstant(getApplicationContext()).getScaledBitmap(mImageView.getCroppedImage());

					// An itemType of "frame", "magic" or "pip" leads to Set_Background, and any
					// other value leads to MainApp.
					if (Utils.itemType.equals("frame") || Utils.itemType.equals("magic") || Utils.itemType.equals("pip")) {
						Intent intent1 = new Intent(getApplicationContext(), Set_Background.class);
						startActivity(intent1);
						finish();
					} else {
						Intent intent1 = new Intent(getApplicationContext(), MainApp.class);
						startActivity(intent1);
						finish();
					}

				}
				Utils.preventTwoClick(view);
			}
		});
		backdone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				Utils.preventTwoClick(v);
			}
		});
	}


	/**
	 * The picked image: Home's picker result sends it as data, the album grid in Utils, the
	 * picker as the first Uri of "imageUriArr".
	 */
	Uri pickedUri() {
		if (getIntent().getData() != null) return getIntent().getData();
		if (ismain) return Utils.selectedImageUri;
		// With no intent data and ismain false, the extras must hold a non-empty "imageUriArr"
		// list; only its first Uri is used.
		return getIntent().getExtras().<Uri>getParcelableArrayList("imageUriArr").get(0);
	}

	/**
	 * Opens the Uri through the ContentResolver and decodes the stream. Returns null when the file
	 * cannot be opened, the data is not a decodable image, or any exception is thrown.
	 */
	public static Bitmap decodeUriToBitmap(Context mContext, Uri sendUri) {
		Bitmap getBitmap = null;
		try {
			InputStream image_stream;
			try {
				image_stream = mContext.getContentResolver().openInputStream(sendUri);
				getBitmap = BitmapFactory.decodeStream(image_stream);
				image_stream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getBitmap;
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes activities above an existing picker in the task, and this screen
		// finishes as well. The on-screen back button routes through here too.
		Intent i = new Intent(this, ImagePickerActivityold.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	void findById() {
		mImageView = findViewById(R.id.cropImageView);
		skipe = findViewById(R.id.save);
		Handler handler = new Handler();

	}

	/**
	 * Scales the image so its longer side becomes newWidth while keeping the aspect ratio. For
	 * example, 800x400 with newWidth 200 gives 200x100, and 400x800 gives 100x200 after the swap
	 * below. A square image takes the else branch and stays square.
	 */
	public Bitmap getResizedBitmapp(Bitmap bm, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float aspectRatio = width / (float) height;
		int reqHeight = 0;
		if(aspectRatio>1){
			reqHeight = (int) (newWidth /aspectRatio);
		}else{
			reqHeight = (int) (newWidth * aspectRatio);
			int temp = newWidth;
			 newWidth = reqHeight;
			 reqHeight = temp;
		}
		return Bitmap.createScaledBitmap(bm, newWidth, reqHeight, true);
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	/**
	 * Returns the MediaStore DATA column of the first row of the query, so the Uri must resolve to
	 * at least one row. The cursor is closed in finally whether or not the read succeeds.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = {MediaStore.Images.Media.DATA};
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
