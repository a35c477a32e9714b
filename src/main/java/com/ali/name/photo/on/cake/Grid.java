/*
 * Builds a two-column grid of cake images from three sources: bundled assets under "offlinecack",
 * thumbnails already saved in the app's media "thumb" folder, and remote thumbnails named by a
 * JSON list. onCreate gathers the asset and local paths into Main right away, then starts
 * GetContacts, which fetches the list in the background. On the UI thread, GetContacts appends a
 * remote thumbnail URL for each id not already saved locally, and only then sets the adapter.
 * DownloadImage fetches a full image and its thumbnail, saves both under the media folder, and
 * hands the saved full-image path back through setResult before finishing.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Online.HttpHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Grid extends Activity{

	RecyclerView pipgridview;
	int filename;
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	static File[] listFile;
	static String[] files;
	static ArrayList<String> listPath;
	/**
	 * File names of the form "<id>.png", filled by GetContacts in the background and read in its
	 * onPostExecute.
	 */
	ArrayList<String> listItems=new ArrayList<String>();
	private ProgressDialog pDialog;

	/**
	 * Set in DownloadImage.doInBackground from the last path segment of its argument; both output
	 * files are named from it, so it must be set before getOutputMediaFile or getOutputThumbFile
	 * runs.
	 */
	String myfilenametpstore;
	/**
	 * The remote name appended to both download URLs in DownloadImage.doInBackground.
	 */
	String filename1;
	RecyclerView.LayoutManager gridmanager;
	String intrestialid;
	ImageView backCake;
    String[] assetNames;
    LottieAnimationView lottieAnimationView;
    /**
     * Absolute paths of saved thumbnails, added in the same order as nmaeImage so index i of each
     * refers to the same file.
     */
    ArrayList<String> sdcardPaths=new ArrayList<String>();
    ArrayList<String> assetvalu=new ArrayList<String>();
    /**
     * Bare file names of saved thumbnails, compared exactly with the "<id>.png" names from the
     * server.
     */
    ArrayList<String> nmaeImage=new ArrayList<String>();
    /**
     * Grid source list: asset URIs first, then local thumbnail paths, then remote thumbnail URLs
     * appended last by GetContacts.
     */
    ArrayList<String> Main=new ArrayList<String>();
    /**
     * Returns the entry names inside the given asset folder, relative to it, so callers must
     * prefix the folder themselves.
     */
    private String[] getImage(String path) throws IOException {
        return getAssets().list(path);
    }
    public void getFromSdcard()
    {

        // This is the same folder getOutputThumbFile writes thumbnails to. The names gathered
        // here are checked against server ids to avoid listing a thumbnail twice.
        File file= new File(android.os.Environment.getExternalStorageDirectory()+"/"+"Android/media/"+getApplicationContext().getPackageName()+"/thumb");
        // If the folder does not exist, nothing is added and the grid shows only asset and remote
        // entries.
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
    /**
     * Returns true only when there is an active network that reports both available and connected;
     * otherwise it prints a message and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            System.out.println("Internet Connection Not Present");
            return false;
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		checkInternetConnection();
        lottieAnimationView = findViewById(R.id.animation_view);
        // If listing the assets throws, assetvalu stays empty and the grid still gets local and
        // remote entries.
        try
        {
            assetNames=getImage("offlinecack");
            for (int i=0;i<assetNames.length;i++)
            {
                assetvalu.add("file:///android_asset/offlinecack"+"/"+assetNames[i]);

            }
        }
        catch (Exception e)
        {

        }
        getFromSdcard();

        // Assets are added before local thumbnails, and remote URLs come only later in
        // GetContacts.onPostExecute, which fixes the order of cells in the grid.
        Main.addAll(assetvalu);
        Main.addAll(sdcardPaths);

        // Runs asynchronously, and the adapter is set only in its onPostExecute, so the
        // RecyclerView stays empty until the fetch finishes.
        new GetContacts().execute();
		getWindow().setFlags(
	               WindowManager.LayoutParams.FLAG_FULLSCREEN,
	               WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gridmanager=new GridLayoutManager(getApplicationContext(),2);
		pipgridview=findViewById(R.id.PipGrid);
		pipgridview.setLayoutManager(gridmanager);
        TextView done = findViewById(R.id.textView1);

		backCake = findViewById(R.id.backCake);
		// Returns to PhotoEditActivity and finishes this activity, so back navigation does not
		// come back to the grid.
		backCake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PhotoEditActivity.class);
                startActivity(intent);
                finish();
			}
		});
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

	}

	/**
	 * Copies the given list once in the constructor, so entries added to Main afterwards do not
	 * appear in the grid unless a new adapter is set.
	 */
	public class demoRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		String bucket;
		String id;
		Context context;
		ArrayList<String> data=new ArrayList<>();
		int w,h;
		FrameLayout.LayoutParams params;
		public demoRecycler(Context ctx, ArrayList<String> list)
		{
			context=ctx;
			data.addAll(list);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Point point=new Point();
			wm.getDefaultDisplay().getRealSize(point);
			w=point.x;
			h=point.y;

			// The gaps scale against a 720x1280 reference screen: for w=720 and h=1280 a cell is
			// 360-15=345 wide and 640-100=540 high, using integer division.
			params=new FrameLayout.LayoutParams(w/2-(w*15/720),(h/2)-(h*100/1280));
			params.setMargins(1,1,1,1);
		}
		@Override
		public int getItemViewType(int position) {
			if(data.get(position).equals(""))
			{
				Log.e("reutn of getviewtype","naticvetrue");
				return 1;

			}
			else
			{
				Log.e("reutn of getviewtypeee2","image");
				return 0;
			}


		}

		@Override
		public int getItemCount()
		{
			return data.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Log.e("oncreateviewholderarg",viewType+"s");
			View view;
			switch (viewType)
			{

				case 0:
					view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item,parent,false);
					Log.e("reutn of view","imahe");
					return new ViewHolderrrr(view);

				case 1:
					view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_music_fb_native,parent,false);
					Log.e("reutn of view2222","native");
					return new Nativeadviewhodler(view);
				default:
					return null;
			}




		}



		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



			if (data.get(position).equals(" "))
			{
				Nativeadviewhodler adHolder= (Nativeadviewhodler) holder;
				adHolder.nativeAdTitle.setText("fbadd");
			}
			else
			{
				Log.e("onbindview","image");
				ViewHolderrrr imageHolder= (ViewHolderrrr) holder;

				// Entries starting with "http" are remote thumbnails not yet saved locally, so the
				// download icon is shown; a recycled row of a local image hides it again.
				if (data.get(position).substring(0,4).equals("http"))
				{
					imageHolder.download_icon.setVisibility(View.VISIBLE);
				}
				else
				{
					imageHolder.download_icon.setVisibility(View.GONE);
				}

				// The same call loads asset URIs, absolute file paths and http URLs,
				// center-cropping them and showing mask_4 if the load fails.
				Glide.with(context)
						.load(data.get(position))
						.centerCrop()
						.error(R.drawable.mask_4)
						.into(imageHolder.ivThumb);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});

			}

		}

		/**
		 * The thumbnail and the download icon both get the adapter's shared params, so each is
		 * sized to the full cell computed in the constructor.
		 */
		class ViewHolderrrr extends RecyclerView.ViewHolder
		{
			ImageView ivThumb,download_icon;
			public ViewHolderrrr(View itemView)
			{
				super(itemView);
				this.ivThumb = itemView.findViewById(R.id.grid_item);
				download_icon=itemView.findViewById(R.id.iv_download);
				ivThumb.setLayoutParams(params);
				download_icon.setLayoutParams(params);
			}
		}
		/**
		 * Holds the views of the native-ad row; onBindViewHolder sets only the title.
		 */
		class Nativeadviewhodler extends RecyclerView.ViewHolder
		{
			ImageView nativeAdIcon;
			TextView nativeAdTitle,nativeAdCallToAction;
			LinearLayout adChoicesContainer;
			public Nativeadviewhodler(View itemView) {
				super(itemView);
				nativeAdIcon=itemView.findViewById(R.id.native_ad_icon);
				nativeAdTitle=itemView.findViewById(R.id.native_ad_title);
				nativeAdCallToAction=itemView.findViewById(R.id.native_ad_call_to_action);
				adChoicesContainer=itemView.findViewById(R.id.ad_choices_container);
			}
		}


	}

	/**
	 * Plays a looping Lottie animation while it downloads a full image and its thumbnail in the
	 * background, saves both, then hides the animation and returns the saved path to the caller.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

		ProgressDialog mProgressDialog;
		File mediaFile;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
            lottieAnimationView.setAnimation("loadingone.json");
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();

		}

		@Override
		protected Bitmap doInBackground(String... urls)
		{

			// For an argument "foo/cake1.png", myfilenametpstore becomes "cake1.png", and both
			// saved files use that name.
			String imageURL = urls[0];
			// Both URLs come from filename1, not from the argument, so filename1 must be set
			// before execute(). urls[0] only supplies the name the files are saved under.
			String thumbnailUrl="http://dev.content-server.example/app/assets/android/birthdaycake/thumb/"+filename1;
			String url="http://dev.content-server.example/app/assets/android/birthdaycake/"+filename1;
			File f=new File(imageURL);
			myfilenametpstore=f.getName();
			Bitmap bitmap = null,thumbnail = null;
			System.out.print("my images url"+thumbnailUrl);
			System.out.print("my images url111111111111111111111"+""+ myfilenametpstore);
			
			// The full image is stored before the thumbnail; any exception in these steps is
			// printed and skips the remaining ones, and whatever bitmap was fetched, or null, is
			// still returned.
			try 
			{
				bitmap = getBitmapFromURL(url);
				storeImage(bitmap);
				thumbnail=getBitmapFromURL(thumbnailUrl);
				storeThumb(thumbnail);
				
			} catch (final Exception e) {
				try {
					System.out.println(e);
				} catch (Exception ie) {
					ie.printStackTrace();
				}

			}
			// onPostExecute treats a non-null result as success, even if the thumbnail step
			// failed.
			return bitmap;
		}
		/**
		 * Opens an HttpURLConnection, decodes the response stream into a bitmap, and returns null
		 * on an IOException; BitmapFactory also returns null when the data is not a decodable
		 * image.
		 */
		public Bitmap getBitmapFromURL(String src) {
			try 
			{
				URL url = new URL(src);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				Bitmap myBitmap = BitmapFactory.decodeStream(input);
				input.close();
				connection.disconnect();
				return myBitmap;

			} catch (final IOException e) {
				e.printStackTrace();
				System.out.println("URL EXCEPTION::::::::"+e);
				return null;
			}
		}
		/**
		 * Writes the thumbnail as PNG, overwriting any file of the same name; PNG is lossless, so
		 * the quality value 90 has no effect.
		 */
		public void storeThumb(Bitmap image) {
		    File pictureFile = getOutputThumbFile();
		    if (pictureFile == null) {
		        Log.d("ContentValues",
		            "Error creating media file, check storage permissions: ");
		        return;
		    }
		    try {
		        FileOutputStream fos = new FileOutputStream(pictureFile);
		        image.compress(Bitmap.CompressFormat.PNG, 90, fos);

		        fos.close();
		    } catch (FileNotFoundException e) {
		        Log.d("ContentValues", "File not found: " + e.getMessage());
		    } catch (IOException e) {
		        Log.d("ContentValues", "Error accessing file: " + e.getMessage());
		    }
		}

		/**
		 * Creates the thumb folder if needed and returns thumb/<myfilenametpstore>, the folder
		 * getFromSdcard scans, so a saved "<id>.png" makes that id local the next time the grid
		 * opens.
		 */
		private File getOutputThumbFile() {
		    File mediaStorageDir= new File(android.os.Environment.getExternalStorageDirectory()+"/"+"Android/media/"+getApplicationContext().getPackageName()+"/thumb");
		    if (!mediaStorageDir.exists()) {
		            mediaStorageDir.mkdirs();
		    }
		    File mediaFile;   
		        mediaFile = new File(mediaStorageDir.getPath() + File.separator 
		        +""+myfilenametpstore);
                System.out.print("medialfile naeme"+mediaFile);
		    return mediaFile;
		}
		public void storeImage(Bitmap image) {
		    File pictureFile = getOutputMediaFile();
		    if (pictureFile == null) {
		        Log.d("ContentValues",
		            "Error creating media file, check storage permissions: ");
		        return;
		    }
		    try {
		        FileOutputStream fos = new FileOutputStream(pictureFile);
		        image.compress(Bitmap.CompressFormat.PNG, 90, fos);

		        fos.close();
		    } catch (FileNotFoundException e) {
		        Log.d("ContentValues", "File not found: " + e.getMessage());
		    } catch (IOException e) {
		        Log.d("ContentValues", "Error accessing file: " + e.getMessage());
		    }
		}

		/**
		 * Besides returning the path under the cack folder, it stores it in the task's mediaFile
		 * field, which onPostExecute reads for the result intent.
		 */
		private File getOutputMediaFile() {
		    File mediaStorageDir=new File(android.os.Environment.getExternalStorageDirectory()+"/"+"Android/media/"+getApplicationContext().getPackageName()+"/cack");

		    if (!mediaStorageDir.exists()) {
		            mediaStorageDir.mkdirs();
		    }
		    return mediaFile = new File(mediaStorageDir.getPath() + File.separator 
	        +""+myfilenametpstore);
		}

		/**
		 * On a null bitmap it shows a toast and the activity stays open; otherwise it returns the
		 * saved full-image path with isasset false and finishes.
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap)
		{
            lottieAnimationView.setVisibility(View.GONE);
			if (bitmap == null)
			{
				Toast.makeText(getApplicationContext(), "please try again,something went to wrong", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent returnIntent = new Intent();
			returnIntent.putExtra("fromAsset", true);
			returnIntent.putExtra("mainString",mediaFile.toString());
			returnIntent.putExtra("isasset", false);
			setResult(RESULT_OK,returnIntent);
			finish();
		}
	}

    /**
     * Shows a modal progress dialog while it fetches the JSON list of ids, then appends remote
     * thumbnail URLs to Main and sets the grid adapter.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Grid.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String url = "http://content-server.example/app/assets/android/birthdaycake/birthdaycake.json";
            String jsonStr = sh.makeServiceCall(url);

            Log.e("ContentValues", "Response from url: " + jsonStr);

            if (jsonStr != null)
            {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("categories");

                    // looping through all categories
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String id = c.getString("id");
                        String fileName = id + ".png";

                        listItems.add(fileName);


                    }
                    System.out.println("Sam id:::" + listItems.size());

                } catch (final JSONException e) {
                    // Toasts are posted to the UI thread because doInBackground runs off the main
                    // thread; names added before a parse failure stay in listItems.
                    Log.e("ContentValues", "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }

            } else {
                // A null response leaves listItems empty, so the grid shows only asset and local
                // entries.
                Log.e("ContentValues", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Please Connect To Internet......",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }


        /**
         * Runs on the UI thread after doInBackground, so changing Main and setting the adapter
         * here is done on the main thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();


            // For listItems ["1.png","2.png"] with "1.png" already in nmaeImage, only
            // ".../thumb/2.png" is appended, so a locally saved thumbnail is not listed twice.
            for (int i=0;i<listItems.size();i++)
            {

                if (nmaeImage.contains(listItems.get(i)))
                {

                }else {
                    Main.add("http://dev.content-server.example/app/assets/android/birthdaycake/thumb/"+listItems.get(i));

                }

            }

            // The adapter is built once here from Main as it stands after the remote URLs are
            // appended.
            demoRecycler adapter=new demoRecycler(getApplicationContext(), Main);
            pipgridview.setAdapter(adapter);





        }

    }
}
