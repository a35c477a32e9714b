/*
 * Plain data holder for one media album: bucket name and id, a cover image URI and id, an item
 * count, a flag and a type code set through addtype.
 */
package com.example.model;

import android.net.Uri;

public class GallaryAlbum
{

	public String bucketName;
	public String albumname;
	public String bucketId;
	public Uri imgUri;
	public int imgId;
	public int count;
	public boolean flag;

	public int type;

	public final static int IMAGE = 0;
	public final static int NATIVE = 1;

	public void addtype(int typ)
	{

		type = typ;

	}
}
