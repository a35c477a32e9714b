/*
 * Supplies a fixed, ordered list of background resources, namely solid colors plus an asset-based
 * color tile, through the WBManager interface. Each constructor fills resList once, based on
 * nType: 0 gives the bg_fresh color tiles, 1 gives white, black and the asset tile, and any other
 * value leaves the list empty. The three-argument constructor drops white and black from type 0
 * and adds three caller-supplied color values to type 1. The initItem and initAssetItem helpers
 * build labelled entries with white text on a shared label background, and the getters read the
 * list by position or by name.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.WBManager;

public class NewBgManager1 implements WBManager
{

	/**
	 * The order here is the order getRes(int) exposes; nothing shown changes the list after
	 * construction.
	 */
	private List<WBRes> resList = new ArrayList<WBRes>();
	/**
	 * Every helper passes this context to the new resource and reads the label background color
	 * through it.
	 */
	private Context mContext;
	
	public NewBgManager1(Context context, int nType)
	{
		mContext = context;
		resList.clear();
		if(nType == 0)
		{
			// Labels come from the index argument, not the name: white gets "C1" and black "C2",
			// and bg_fresh1 below also gets "C1".
			resList.add(initItem("bg_fresh0", R.color.white, 2));
			resList.add(initItem("bg_fresh30", R.color.black, 3));
			resList.add(initItem("bg_fresh1", R.color.bg_fresh1, 2));
			resList.add(initItem("bg_fresh2", R.color.bg_fresh2, 3));
			resList.add(initItem("bg_fresh3", R.color.bg_fresh3, 4));
			resList.add(initItem("bg_fresh4", R.color.bg_fresh4, 5));
			resList.add(initItem("bg_fresh5", R.color.bg_fresh5, 6));
			resList.add(initItem("bg_fresh6", R.color.bg_fresh6, 7));
			resList.add(initItem("bg_fresh7", R.color.bg_fresh7, 8));
			resList.add(initItem("bg_fresh8", R.color.bg_fresh8, 9));
			resList.add(initItem("bg_fresh9", R.color.bg_fresh9, 10));
			resList.add(initItem("bg_fresh10", R.color.bg_fresh10, 11));
			resList.add(initItem("bg_fresh11", R.color.bg_fresh11, 12));
			resList.add(initItem("bg_fresh12", R.color.bg_fresh12, 13));
			resList.add(initItem("bg_fresh13", R.color.bg_fresh13, 14));
			resList.add(initItem("bg_fresh14", R.color.bg_fresh14, 15));
			resList.add(initItem("bg_fresh15", R.color.bg_fresh15, 16));
			resList.add(initItem("bg_fresh16", R.color.bg_fresh16, 17));
			resList.add(initItem("bg_fresh17", R.color.bg_fresh17, 18));
			resList.add(initItem("bg_fresh18", R.color.bg_fresh18, 19));
			resList.add(initItem("bg_fresh19", R.color.bg_fresh19, 20));
			resList.add(initItem("bg_fresh20", R.color.bg_fresh20, 21));
			resList.add(initItem("bg_fresh21", R.color.bg_fresh21, 22));
			resList.add(initItem("bg_fresh22", R.color.bg_fresh22, 23));
			resList.add(initItem("bg_fresh23", R.color.bg_fresh23, 24));
			resList.add(initItem("bg_fresh24", R.color.bg_fresh24, 25));
			resList.add(initItem("bg_fresh25", R.color.bg_fresh25, 26));
			// There is no bg_fresh26 entry, and because the index stays continuous, bg_fresh27 is
			// labelled "C26".
			resList.add(initItem("bg_fresh27", R.color.bg_fresh27, 27));
			resList.add(initItem("bg_fresh28", R.color.bg_fresh28, 28));
			resList.add(initItem("bg_fresh29", R.color.bg_fresh29, 29));
		}
		else if(nType == 1)
		{
			resList.add(initItem("bg_fresh0", R.color.white, 2));
			resList.add(initItem("bg_fresh30", R.color.black, 3));
			// Passing -1 makes this tile read "Color"; the icon and the shown image use the same
			// asset path.
			resList.add(initAssetItem("basic_color", WBImageRes.FitType.TITLE, "common_bg" + "/color_icon.png", "common_bg" + "/color_icon.png", -1));
		}
	}
	
	/**
	 * For nType 1, bgColor must hold at least three values, or bgColor[2] throws
	 * ArrayIndexOutOfBoundsException; other types never read it.
	 */
	public NewBgManager1(Context context, int nType,int[] bgColor)
	{
		mContext = context;
		resList.clear();
		if(nType == 0)
		{

			// Unlike the two-argument constructor, type 0 starts at bg_fresh1, so this list has 28
			// entries instead of 30 and its first label is "C1".
			resList.add(initItem("bg_fresh1", R.color.bg_fresh1, 2));
			resList.add(initItem("bg_fresh2", R.color.bg_fresh2, 3));
			resList.add(initItem("bg_fresh3", R.color.bg_fresh3, 4));
			resList.add(initItem("bg_fresh4", R.color.bg_fresh4, 5));
			resList.add(initItem("bg_fresh5", R.color.bg_fresh5, 6));
			resList.add(initItem("bg_fresh6", R.color.bg_fresh6, 7));
			resList.add(initItem("bg_fresh7", R.color.bg_fresh7, 8));
			resList.add(initItem("bg_fresh8", R.color.bg_fresh8, 9));
			resList.add(initItem("bg_fresh9", R.color.bg_fresh9, 10));
			resList.add(initItem("bg_fresh10", R.color.bg_fresh10, 11));
			resList.add(initItem("bg_fresh11", R.color.bg_fresh11, 12));
			resList.add(initItem("bg_fresh12", R.color.bg_fresh12, 13));
			resList.add(initItem("bg_fresh13", R.color.bg_fresh13, 14));
			resList.add(initItem("bg_fresh14", R.color.bg_fresh14, 15));
			resList.add(initItem("bg_fresh15", R.color.bg_fresh15, 16));
			resList.add(initItem("bg_fresh16", R.color.bg_fresh16, 17));
			resList.add(initItem("bg_fresh17", R.color.bg_fresh17, 18));
			resList.add(initItem("bg_fresh18", R.color.bg_fresh18, 19));
			resList.add(initItem("bg_fresh19", R.color.bg_fresh19, 20));
			resList.add(initItem("bg_fresh20", R.color.bg_fresh20, 21));
			resList.add(initItem("bg_fresh21", R.color.bg_fresh21, 22));
			resList.add(initItem("bg_fresh22", R.color.bg_fresh22, 23));
			resList.add(initItem("bg_fresh23", R.color.bg_fresh23, 24));
			resList.add(initItem("bg_fresh24", R.color.bg_fresh24, 25));
			resList.add(initItem("bg_fresh25", R.color.bg_fresh25, 26));
			resList.add(initItem("bg_fresh27", R.color.bg_fresh27, 27));
			resList.add(initItem("bg_fresh28", R.color.bg_fresh28, 28));
			resList.add(initItem("bg_fresh29", R.color.bg_fresh29, 29));
		}
		else if(nType == 1)
		{
			resList.add(initItem("bg_fresh0", R.color.white, 2));
			resList.add(initItem("bg_fresh30", R.color.black, 3));
			// The int-first argument order selects the raw-color overload of initItem, so bgColor
			// entries are color values, not resource ids.
			resList.add(initItem(bgColor[0], "bg_fresh31", 4));
			resList.add(initItem(bgColor[1], "bg_fresh32", 5));
			resList.add(initItem(bgColor[2], "bg_fresh33", 6));
			resList.add(initAssetItem("basic_color", WBImageRes.FitType.TITLE, "common_bg" + "/color_icon.png", "common_bg" + "/color_icon.png", -1));
		}
	}
	
	/**
	 * Builds a tile whose icon and image both load from assets. index -1 labels it "Color";
	 * any other n gives "P" + (n + 1), e.g. 0 shows "P1".
	 */
	public BgRes initAssetItem(String name, WBImageRes.FitType fitType, String iconImageName, String showIconImageName, int index)
	{
		
		BgRes ures = new BgRes();
		ures.setContext(mContext);
		ures.setName(name);
		ures.setIconFileName(iconImageName);
		ures.setIconType(WBRes.LocationType.ASSERT);
		ures.setImageFileName(showIconImageName);
		ures.setImageType(WBRes.LocationType.ASSERT);
		ures.setScaleType(fitType);

		if(index == -1)
		{
			ures.setShowText("Color");
		}
		else
		{
			ures.setShowText("P" + (index + 1));
		}
		ures.setIsShowText(true);
		// Label text is opaque white on every asset tile.
		ures.setTextColor(0xffffffff);
		ures.setTextBgColor(mContext.getResources().getColor(R.color.new_text_bg_color));
	
		return ures;
	}
	
	/**
	 * Stores a color resource id; the label is "C" + (index - 1), so index 2 gives "C1" and index
	 * 29 gives "C28".
	 */
	public WBColorRes initItem(String name, int colorID,int index)
	{
		WBColorRes res = new WBColorRes();
		res.setContext(mContext);
		res.setName(name);
		res.setColorID(colorID);
		res.setShowText("C" + (index - 1));
		res.setIsShowText(true);
		res.setTextColor(0xffffffff);
		res.setTextBgColor(mContext.getResources().getColor(R.color.new_text_bg_color));
		
		return res;
	}

	/**
	 * Same as the other initItem but stores an actual color value; which overload runs depends on
	 * whether the int or the String comes first.
	 */
	public WBColorRes initItem(int colorValue, String name,int index)
	{
		WBColorRes res = new WBColorRes();
		res.setContext(mContext);
		res.setName(name);
		res.setColorValue(colorValue);
		res.setShowText("C" + (index - 1));
		res.setIsShowText(true);
		res.setTextColor(0xffffffff);
		res.setTextBgColor(mContext.getResources().getColor(R.color.new_text_bg_color));
		
		return res;
	}
	
	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		// Uses ArrayList.get, so an index outside 0 to getCount() - 1 throws
		// IndexOutOfBoundsException.
		return resList.get(index);
	}

	@Override
	public boolean isRes(String name) {
		// Returns false for every name, even names that getRes(String) would find.
		return false;
	}

	@Override
	public WBRes getRes(String name) {
		// Scans the list in order and returns the first entry whose name matches exactly, or null
		// if none does; a null name throws NullPointerException from compareTo.
		WBRes res = null;
		for(int i = 0; i < resList.size(); i++)
			{
			res = resList.get(i);
			if(res.getName().compareTo(name) == 0)
			{
				return res;
			}
			
		}
		return null;
	}

}
