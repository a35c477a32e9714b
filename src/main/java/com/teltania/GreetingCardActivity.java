/*
 * Builds a grid of greeting-card thumbnails from local and remote sources and routes each tap by
 * where the item came from. onCreate reads bundled asset names, puts already-downloaded thumbnails
 * from the app's external media folder into Main, then starts GetContacts. GetContacts fetches a
 * JSON category list off the UI thread, then appends remote thumbnail URLs for ids not stored
 * locally and binds Main to the grid. Tapping a remote item runs DownloadImage, which saves the
 * full card and its thumbnail, then opens ViewGreetingCard; tapping a local item opens
 * ViewGreetingCard directly.
 */
package com.teltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Online.HttpHandler;
import com.ali.name.photo.on.cake.CustomAdapter;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreetingCardActivity extends Activity
{

	GridView pipgridview;

	ArrayList<Bitmap> bitmaps = new ArrayList<>();

	String intrestialid;
	private ProgressDialog pDialog;
	/**
	 * Filled by GetContacts with one "<id>.png" name per JSON category, in response order.
	 */
	ArrayList<String> listItems = new ArrayList<String>();
	ImageView backCake;
	String[] assetNames;

	/**
	 * Absolute paths of stored thumbnails; nmaeImage holds the bare file names of the same files
	 * in the same order.
	 */
	ArrayList<String> sdcardPaths = new ArrayList<String>();
	ArrayList<String> assetvalu = new ArrayList<String>();
	/**
	 * Set in DownloadImage.doInBackground to the last segment of the download URL; both storage
	 * helpers use it as the file name, so a card and its thumbnail share one name.
	 */
	String myfilenametpstore;
	int filename;
	/**
	 * Static, so the most recent listing is shared across instances of this activity.
	 */
	static File listFile[];
	static ArrayList<String> listPath;
	/**
	 * Used to skip remote ids already present locally; matching is by exact file name, e.g.
	 * "12.png".
	 */
	ArrayList<String> nmaeImage = new ArrayList<String>();
	/**
	 * Grid data source: local thumbnail paths first, then remote thumbnail URLs; a grid position
	 * indexes straight into it.
	 */
	ArrayList<String> Main = new ArrayList<String>();
	static String files[];
	/**
	 * Set by the click handler before DownloadImage starts; the background task reads it to build
	 * both download URLs.
	 */
	String filename1;
	View alertLayout;
	Dialog dialog;

	/**
	 * Returns bare entry names inside the asset folder, not full paths.
	 */
	private String[] getImage(String folder) throws IOException
	{

		return getAssets().list(folder);

	}

	/**
	 * Adds nothing when the thumbnail folder is missing or not a directory.
	 */
	public void getFromSdcard()
	{

		File file = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/Grittingcardthumb");

		if (file.isDirectory())
		{

			listFile = file.listFiles();

			for (int i = 0; i < listFile.length; i++)
			{

				sdcardPaths.add(listFile[i].getAbsolutePath());
				nmaeImage.add(listFile[i].getName());

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_greeting_card);

		try
		{
			// A failure while listing assets is swallowed, leaving assetvalu with whatever was
			// added so far.
			assetNames = getImage("offlinecack");

			for (int i = 0; i < assetNames.length; i++)
			{
				assetvalu.add("file:///android_asset/offlinecack/" + assetNames[i]);
			}
		}
		catch (Exception e)
		{
		}

		getFromSdcard();

		// Local thumbnails are added before the network task starts, so they always take the first
		// grid positions.
		Main.addAll(sdcardPaths);

		// The grid gets its adapter only in GetContacts.onPostExecute, so it stays empty until the
		// request ends, whether it succeeds or fails.
		new GetContacts().execute();

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		pipgridview = findViewById(R.id.PipGrid);

		TextView txtTitle = findViewById(R.id.textView1);
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
		txtTitle.setTypeface(typeFace);

		pipgridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{

				// ViewGreetingCard reads this index as its starting page.
				Utils.position = position;
				System.out.println("Data:222222222222" + Main.get(position).substring(0, 3));
				// Remote entries start with "http"; File.getName splits at the last slash, so
				// ".../thumb/12.png" yields "12.png" and the full image
				// ".../simplegreeting/12.png" is fetched.
				if (Main.get(position).substring(0, 4).equals("http"))
				{
					File myFile = new File(Main.get(position));
					filename1 = myFile.getName().toString();

					new DownloadImage().execute("http://cards.example/app/assets/android/simplegreeting/" + filename1);
				}
				else if (Main.get(position).substring(0, 3).equals("fil"))
				{
					Intent in = new Intent();

					File myFile = new File(Main.get(position));
					filename1 = myFile.getName().toString();

					System.out.println("Data:111111111111" + Main.get(position));
					System.out.println("Data:111111111111" + filename1);
					in.putExtra("fromAsset", true);
					in.putExtra("mainString", "" + filename1);
					in.putExtra("isasset", true);
					setResult(Activity.RESULT_OK, in);
					finish();
				}
				else
				{
					// Any other entry is a local thumbnail path; the full card is expected under
					// the sibling Grittingcard folder with the same file name.
					Intent in = new Intent(getApplicationContext(), ViewGreetingCard.class);

					File myFile = new File(Main.get(position));
					filename1 = myFile.getName().toString();

					File myFile1 = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/Grittingcard/" + filename1);

					in.putExtra("fromAsset", true);
					in.putExtra("mainString", myFile1.toString());
					in.putExtra("isasset", false);
					startActivity(in);
					finish();

				}
			}
		});
		backCake = findViewById(R.id.backCake);
		backCake.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		// A progress dialog still showing is dismissed so it does not outlive the activity's
		// window.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Shows the online_ad_dialog layout on a transparent background; setCancelable(false) on the
	 * created dialog overrides the builder's true, so back presses do not close it.
	 */
	public void showaddialog()
	{

		alertLayout = getLayoutInflater().inflate(R.layout.online_ad_dialog, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setView(alertLayout);
		alert.setCancelable(true);

		dialog = alert.create();

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Fetches the category JSON and turns each id into the thumbnail file name the server is
	 * expected to host.
	 */
	private class GetContacts extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(GreetingCardActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0)
		{
			HttpHandler sh = new HttpHandler();

			// Making a request to url and getting response
			String url = "http://cards.example/app/assets/android/simplegreeting/simplegreeting.json";
			// A null response is handled below as having no connection.
			String jsonStr = sh.makeServiceCall(url);

			Log.e("ContentValues", "Response from url: " + jsonStr);

			if (jsonStr != null)
			{
				try
				{
					// Expects a top-level object with a "categories" array whose items carry an
					// "id", e.g. id 7 becomes "7.png"; a parse error partway keeps the ids added
					// before it.
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					JSONArray contacts = jsonObj.getJSONArray("categories");

					// looping through all categories
					for (int i = 0; i < contacts.length(); i++)
					{
						JSONObject c = contacts.getJSONObject(i);
						String id = c.getString("id");
						listItems.add(id + ".png");
					}
					System.out.println("Alex id:::" + listItems.size());
				}
				catch (final JSONException e)
				{
					Log.e("ContentValues", "Json parsing error: " + e.getMessage());
					// Toasts must be shown on the UI thread, so doInBackground posts them through
					// runOnUiThread.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{

							Toast.makeText(getApplicationContext(), "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});

				}
			}
			else
			{
				Log.e("ContentValues", "Couldn't get json from server.");
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{

						Toast.makeText(getApplicationContext(), "Please Connect To Internet......", Toast.LENGTH_LONG).show();

					}
				});

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			try
			{
				// Everything here sits in one try, so any failure silently leaves the grid without
				// an adapter.
				if (pDialog.isShowing())
					pDialog.dismiss();

				for (int k = 0; k < listItems.size(); k++)
				{
					// An id already stored locally, e.g. "3.png", is not added a second time as a
					// remote URL.
					if (!nmaeImage.contains(listItems.get(k)))
					{
						Main.add("http://cards.example/app/assets/android/simplegreeting/thumb/" + listItems.get(k));
					}
				}
				if (Main != null)
				{
					CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), Main);
					pipgridview.setAdapter(customAdapter);
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Downloads the tapped card and its thumbnail, saves both to external media folders, then
	 * opens the viewer after a delay.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap>
	{

		ProgressDialog mProgressDialog;
		/**
		 * Set by getOutputMediaFile and read by onPostExecute to pass the saved card's path on.
		 */
		File mediaFile;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			pDialog = new ProgressDialog(GreetingCardActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... URL)
		{

			// Only the last path segment of this URL is used, to name the saved files; the URLs
			// below are rebuilt from filename1.
			String imageURL = URL[0];
			String url11 = "http://cards.example/app/assets/android/simplegreeting/thumb/" + filename1;
			String imageURL1 = "http://cards.example/app/assets/android/simplegreeting/" + filename1;

			File myFile = new File(imageURL);

			myfilenametpstore = myFile.getName();

			System.out.print("my images url" + url11);
			System.out.print("my images url111111111111111111111" + myfilenametpstore);

			Bitmap bitmap = null;
			try
			{
				// If the full image cannot be fetched or decoded, nothing is stored and null tells
				// onPostExecute to report failure.
				bitmap = getBitmapFromURL(imageURL1);
				if (bitmap == null)
					return null;

				storeImage(bitmap);

				// A thumbnail failure does not change the result: any exception ends in the catch
				// below and the full bitmap is still returned.
				storeThumb(getBitmapFromURL(url11));

			}
			catch (Exception e)
			{
				try
				{
					System.out.println(e);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			return bitmap;
		}

		/**
		 * Opens an HTTP connection and decodes the stream with BitmapFactory; returns null on
		 * IOException, and decodeStream also returns null for data it cannot decode.
		 */
		public Bitmap getBitmapFromURL(String src)
		{
			try
			{
				java.net.URL url = new java.net.URL(src);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				Bitmap myBitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();

				return myBitmap;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				System.out.println("URL EXCEPTION::::::::" + e);

				return null;
			}
		}

		/**
		 * Writes the bitmap as PNG into the thumbnail folder; PNG is lossless, so the quality
		 * value 90 has no effect.
		 */
		public void storeThumb(Bitmap image)
		{
			File pictureFile = getOutputThumbFile();
			if (pictureFile == null)
			{
				Log.d("ContentValues",
						"Error creating media file, check storage permissions: ");
				return;
			}
			try
			{
				FileOutputStream fos = new FileOutputStream(pictureFile);
				image.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			catch (FileNotFoundException e)
			{
				Log.d("ContentValues", "File not found: " + e.getMessage());
			}
			catch (IOException e)
			{
				Log.d("ContentValues", "Error accessing file: " + e.getMessage());
			}
		}

		/**
		 * Creates the thumbnail folder if missing, so the saved thumbnail appears in
		 * getFromSdcard's listing next time and its name matches the remote id.
		 */
		private File getOutputThumbFile()
		{

			File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/Grittingcardthumb");

			if (!mediaStorageDir.exists())
			{
				mediaStorageDir.mkdirs();
			}
			File mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ myfilenametpstore);
			System.out.print("medialfile naeme" + mediaFile);
			return mediaFile;
		}

		/**
		 * Writes the full card as PNG into the Grittingcard folder that ViewGreetingCard lists.
		 */
		public void storeImage(Bitmap image)
		{
			File pictureFile = getOutputMediaFile();

			if (pictureFile == null)
			{
				Log.d("ContentValues",
						"Error creating media file, check storage permissions: ");
				return;
			}
			try
			{
				FileOutputStream fos = new FileOutputStream(pictureFile);
				image.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			catch (FileNotFoundException e)
			{
				Log.d("ContentValues", "File not found: " + e.getMessage());
			}
			catch (IOException e)
			{
				Log.d("ContentValues", "Error accessing file: " + e.getMessage());
			}
		}

		/**
		 * Also stores the file in mediaFile so onPostExecute can pass its path on.
		 */
		private File getOutputMediaFile()
		{
			File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/" + getApplicationContext().getPackageName() + "/Grittingcard");

			if (!mediaStorageDir.exists())
			{
				mediaStorageDir.mkdirs();
			}
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ myfilenametpstore);
			return mediaFile;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			// Runs after 5000 ms on a Handler bound to the main thread; the isDestroyed check
			// stops it from opening anything if the activity has already gone away.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					if (isDestroyed())
						return;
					if (pDialog.isShowing())
						pDialog.dismiss();
					if (result == null)
					{
						Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please Try Again", Toast.LENGTH_SHORT).show();
						return;
					}
					Intent in = new Intent(getApplicationContext(), ViewGreetingCard.class);
					in.putExtra("fromAsset", true);
					// Passes the saved full card's absolute path.
					in.putExtra("mainString", mediaFile.toString());
					in.putExtra("isasset", false);
					startActivity(in);
					finish();
				}
			}, 5000);

		}
	}

}
