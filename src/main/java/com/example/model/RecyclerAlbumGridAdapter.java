/*
 * Shows the images of one bucket, Utils.imageUri at bucketPos, as a grid of Glide thumbnails. Each
 * bind looks up the item's MediaStore file path and draws a selection frame when that path is
 * already in the shared Utils.myUri list. A tap appends the path to Utils.myUri and stores it in
 * Utils.s and Utils.selectedImageUri. When that makes the list hold exactly one entry, the tap
 * opens Crop2Activity and finishes the host, so the context must be an Activity.
 */
package com.example.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.Crop2Activity;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;
import com.bumptech.glide.Glide;

public class RecyclerAlbumGridAdapter extends RecyclerView.Adapter<RecyclerAlbumGridAdapter.ViewHolder>
{

	private LayoutInflater inflater;
	View view;
	String id, bucket;
	/**
	 * Static, so every adapter instance shares it; the constructor and each tap reset it to 0, and
	 * binding adds one per matching selected path.
	 */
	public static int count;

	int imgWidth;

	Context context;

	int bucketPos = 0;

	public RecyclerAlbumGridAdapter(Context context, int bkPos)
	{
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		count = 0;
		bucketPos = bkPos;
		this.context = context;
		// One third of Utils.width with integer division, e.g. 1080 gives 360 and 1000 gives 333.
		imgWidth = Utils.width / 3;
	}

	class ViewHolder extends RecyclerView.ViewHolder
	{
		ImageView ivThumb, ivImgSelection;

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Overwrites the adapter's view field, so it always holds the most recently created
			// row.
			view = itemView;
			ivThumb = itemView.findViewById(R.id.ivThumbImg);
			ivImgSelection = itemView.findViewById(R.id.ivImgSelection);
			// Thumbnail and overlay get the same height, a third of Utils.width, matching
			// imgWidth.
			ivThumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.width / 3));
			ivImgSelection.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.width / 3));
		}
	}

	@Override
	public int getItemCount()
	{
		// Any exception, such as a bucketPos out of range or a null list, yields an empty grid
		// instead of a crash.
		try
		{
			return Utils.imageUri.get(bucketPos).imgUri.size();
		}
		catch (Exception e)
		{

		}

		return 0;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position)
	{
		// Reset first because recycled holders may still show the selected frame of an earlier
		// item.
		holder.ivImgSelection.setImageResource(R.drawable.album_gridimage_frame);

		String imgUrl = Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri.toString();

		// Each pass runs one MediaStore query, so binding costs one query per entry in myUri; a
		// path listed twice raises count twice.
		int sizeArray = Utils.myUri.size();
		for (int ij = 0; ij < sizeArray; ij++)
		{
			if (Utils.myUri.get(ij).equals(getRealPathFromURI(Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri)))
			{
				count = count + 1;

				holder.ivImgSelection.setImageResource(R.drawable.img_selecter);
			}
		}

		Glide.with(context).load(imgUrl).centerCrop().error(R.drawable.mask_4).into(holder.ivThumb);

		holder.ivThumb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					count = 0;
					Utils.myUri.add(getRealPathFromURI(Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri));

					Utils.s = getRealPathFromURI(Utils.imageUri.get(bucketPos).imgUri.get(position).imgUri);
					Utils.selectedImageUri = Uri.parse(Utils.s);
					// True only when myUri was empty before this tap; later taps add their path
					// but open nothing.
					if (Utils.myUri.size() == 1)
					{
						// Any failure here, including the Activity cast used to finish the host,
						// goes to the catch below after the path was already added to myUri.
						Intent intent = new Intent(context, Crop2Activity.class);
						intent.putExtra("isFromMain", true);
						intent.putExtra("camera", "gallery");

						context.startActivity(intent);
						Utils.AllP = 0;

						((Activity) context).finish();
					}

				}
				catch (Exception e)
				{
					Toast.makeText(context, "please try again", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Queries the DATA column for the URI and returns the first row's value, or null when the
	 * cursor has no rows; the cursor is closed on both paths.
	 */
	public String getRealPathFromURI(Uri uri)
	{
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);

		String path = null;
		if (cursor.moveToFirst())
		{
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			path = cursor.getString(column_index);
		}
		cursor.close();

		return path;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		// Inflated without a parent, so the row root's XML layout params are not applied; cell
		// sizes come from the holder's explicit params.
		View view = inflater.inflate(R.layout.row_gvalbum_list, null);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}
}
