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
}
