/*
 * Shows gradient images in a list, taking only the file name from each path and loading the image
 * with that name from the assets folder gradiant through Glide. Each row is inflated from
 * gradiant_item, and mask_4 is shown while an image loads or when it fails.
 */
package com.ali.name.photo.on.cake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class gradian_adapter extends BaseAdapter {




    Context context=null;
    ArrayList<String>data=null;
    public gradian_adapter(ArrayList<String>showData,Context mainActivity)
    {
        data=showData;
        context=mainActivity;

    }




    @Override
    public int getCount()
    {
        return data.size();
    }
    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    // one view type for every item: a list view needs at least one, even for an empty list
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below the count of 1 returned above, so every position uses type 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listViewItem = new View(context);

        listViewItem = inflater.inflate(R.layout.gradiant_item, null);

        ImageView img_msk = listViewItem.findViewById(R.id.imageView);
        File f=new File(data.get(position));

        String fileName=f.getName();
        // Prints each file name to standard output on every row draw.
        System.out.println("nmae:"+fileName);
        Glide.with(context).load("file:///android_asset/gradiant/"+fileName)   .placeholder(R.drawable.mask_4)
                .error(R.drawable.mask_4).into(img_msk);


        return listViewItem;
    }

}
