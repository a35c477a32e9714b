/*
 * Public, unchecked holder for one image: its Uri, id, position and type.
 */
package com.example.model;

import android.net.Uri;

public class AlbumImages
{
	public Uri imgUri;
	public int imgId;
	public int imgPos;
	public int type;
}
