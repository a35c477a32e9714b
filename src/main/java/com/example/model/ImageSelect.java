/*
 * Value holder for one picked image; equality and hashing use only imgUri, so entries with the
 * same URI string count as duplicates in sets and maps.
 */
package com.example.model;

public class ImageSelect
{
	public int indexId;
	public int imgId;
	public String imgUri;
	public int cropIndex;
	public int imgPos;

	public int getindexId()
	{
		return this.indexId;
	}

	public int getImgId()
	{
		return imgId;
	}

	public String getImgUri()
	{
		return imgUri;
	}

	public int getCropIndex()
	{
		return cropIndex;
	}

	public int getImgPos()
	{
		return imgPos;
	}

	/**
	 * Two instances whose imgUri are both null also compare equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof ImageSelect && java.util.Objects.equals(imgUri, ((ImageSelect) o).imgUri);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(imgUri);
	}
}
