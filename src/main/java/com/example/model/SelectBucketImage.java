/*
 * Groups a bucket id with its AlbumImages list and a count.
 */
package com.example.model;

import java.util.ArrayList;

public class SelectBucketImage
{
	public int count;
	public String bucketid;
	public ArrayList<AlbumImages> imgUri;
}
