/*
 * Backs an AdapterView with color background swatches from NewBgManager1, each shown as a
 * ColorDrawable behind its icon together with the resource's display text. Item sizes are given in
 * dp and converted to pixels with ScreenInfoUtil.dip2px. getView applies these sizes only when it
 * inflates a new item view. Every holder getView creates is kept in holderList, so clearAll, which
 * initData runs before reloading, can recycle their bitmaps and drop them.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.name.photo.on.cake.NewBgManager1;
import com.ali.name.photo.on.cake.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class NewBgAdapter1 extends BaseAdapter {
    private List<WBRes> list = new ArrayList<WBRes>();
    private Context mContext;
    /**
     * These pixel sizes are applied to newly inflated items. Height defaults to 50dp in both
     * constructors, while width stays 0 until setSize or setWidth is called.
     */
    int actualHeight;
    int actualWidth;
    private List<SelectViewHolder> holderList = new ArrayList<SelectViewHolder>();
    private int[] mPaletteColors;

    /**
     * Paired with getItemViewType returning the position, this gives each item its own type, so a
     * convertView is only handed back for the position it was made for.
     */
    public int getViewTypeCount() {
        return this.getCount();
    }

    /**
     * Call this before items are inflated, because getView reads these sizes only when creating a
     * view and rows already built keep their old size.
     */
    public void setSize(int heightDp, int widthDp, int paddingDp) {
        this.actualHeight = ScreenInfoUtil.dip2px(this.mContext, (float)heightDp);
        this.actualWidth = ScreenInfoUtil.dip2px(this.mContext, (float)widthDp);
        this.padding = ScreenInfoUtil.dip2px(this.mContext, (float)paddingDp);
    }

    public void setHeight(int heightDp) {
        this.actualHeight = ScreenInfoUtil.dip2px(this.mContext, (float)heightDp);
    }

    public void setWidth(int widthDp) {
        this.actualWidth = ScreenInfoUtil.dip2px(this.mContext, (float)widthDp);
    }

    public void setPadding(int paddingDp) {
        this.padding = ScreenInfoUtil.dip2px(this.mContext, (float)paddingDp);
    }

    public NewBgAdapter1(Context c, int menuType) {
        this.mContext = c;
        this.actualHeight = ScreenInfoUtil.dip2px(this.mContext, 50.0f);
        this.initData(menuType);
    }

    public NewBgAdapter1(Context c, int menuType, int[] paletteColors) {
        this.mContext = c;
        this.actualHeight = ScreenInfoUtil.dip2px(this.mContext, 50.0f);
        this.mPaletteColors = paletteColors;
        this.initData(menuType);
    }

    public void initData(int menuType) {
        this.clearAll();
        NewBgManager1 resMgr = new NewBgManager1(this.mContext, menuType);
        // A non-empty palette replaces the default manager with one built from those colors, while
        // a null or empty palette keeps the default.
        if(this.mPaletteColors != null && this.mPaletteColors.length > 0) {
            resMgr = new NewBgManager1(this.mContext, menuType, this.mPaletteColors);
        }

        int count = resMgr.getCount();

        for(int i = 0; i < count; ++i) {
            WBRes res = resMgr.getRes(i);
            this.list.add(res);
        }

    }

    public int getCount() {
        return this.list == null?0:this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public void clearAll() {
        if(this.list != null) {
            this.list.clear();
        }

        for(int i = 0; i < this.holderList.size(); ++i) {
            NewBgAdapter1.SelectViewHolder holder = this.holderList.get(i);
            // The cast assumes any drawable set as the image is a BitmapDrawable. Its callback is
            // cleared and its bitmap recycled unless it is already recycled.
            BitmapDrawable drawAble = (BitmapDrawable)holder.img_icon.getDrawable();
            if(drawAble != null) {
                holder.img_icon.setBackgroundResource(0);
                drawAble.setCallback(null);
                Bitmap bitpMap = drawAble.getBitmap();
                if(bitpMap != null && !bitpMap.isRecycled()) {
                    bitpMap.recycle();
                }
            }

            holder.img_icon.setImageBitmap((Bitmap)null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }

            holder.iconBitmap = null;
        }

        // Dropping the holders means later clears only touch holders made after this point.
        this.holderList.clear();
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NewBgAdapter1.SelectViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.view_image_bg_icon_item, parent, false);
            ViewGroup.LayoutParams p = convertView.getLayoutParams();
            p.height = this.actualHeight;
            p.width = this.actualWidth;
            holder = new NewBgAdapter1.SelectViewHolder();
            holder.img_icon = convertView.findViewById(R.id.img_icon);
            holder.frameLayout = convertView.findViewById(R.id.FrameLayout1);
            holder.img_text = convertView.findViewById(R.id.img_text);
            convertView.setTag(holder);
            this.holderList.add(holder);
        } else {
            holder = (NewBgAdapter1.SelectViewHolder)convertView.getTag();
            // A reused view's previous icon bitmap is detached and recycled before the new color
            // is set.
            holder.img_icon.setImageBitmap((Bitmap)null);
            if(holder.iconBitmap != null && !holder.iconBitmap.isRecycled()) {
                holder.iconBitmap.recycle();
            }

            holder.iconBitmap = null;
        }

        WBRes res = this.list.get(position);
        holder.img_text.setText(res.getShowText());
        // Every resource from the manager must be a WBColorRes, or this cast throws
        // ClassCastException.
        WBColorRes colorRes = (WBColorRes)res;
        ColorDrawable colorDrawable = new ColorDrawable(colorRes.getColorValue());
        colorDrawable.setBounds(0, 0, holder.img_icon.getWidth(), holder.img_icon.getHeight());
        // API 17 and above use setBackground, and older versions fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT > 16) {
            holder.img_icon.setBackground(colorDrawable);

        } else {
            holder.img_icon.setBackgroundDrawable(colorDrawable);
        }
        holder.img_icon.invalidate();

        return convertView;
    }


    /**
     * This is the padding in pixels, set by setSize and setPadding.
     */
    private int padding;

    public final class SelectViewHolder {
        public ImageView img_icon;
        public View frameLayout;
        public TextView img_text;
        public Bitmap iconBitmap;
    }
}
