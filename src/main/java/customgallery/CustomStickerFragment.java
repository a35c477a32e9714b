/*
 * Shows a three-column vertical grid of sticker items for one position, whose strings come from
 * Utils.array at the index passed through newInstance. The view, context, activity, adapter and
 * list are held in static fields, so the static updateData rebinds whichever grid the most
 * recently created view set up. onCreateView must run before updateData, because updateData reads
 * those statics. onResume then rebuilds the adapter each time the fragment returns to the
 * foreground.
 */
package customgallery;

import adapter.imgStickerAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomStickerFragment extends Fragment {
    int pos;
    String s55;
    GridLayoutManager gridLayoutManager;
    String[] splitarray;
    /**
     * Static, so shared by every instance; updateData always targets the grid from the last
     * onCreateView.
     */
    static RecyclerView tattooGrid;
    static Context c;
    static Activity activity;
    static imgStickerAdapter stickerAdapter;
    static ArrayList<String> arrayList;

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Downloads and decodes an image on the calling thread, blocking it for the whole request. Any
     * IOException yields null.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            System.out.println("URL EXCEPTION::::::::" + e);
            return null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cust_stickerfragment, container, false);
        activity = getActivity();
        tattooGrid = v.findViewById(R.id.PipGrid11);
        gridLayoutManager = new GridLayoutManager(getContext().getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        tattooGrid.setLayoutManager(gridLayoutManager);
        try {
            arrayList = new ArrayList<>();
            c = getContext();
            // The first bind uses the new empty list, so the grid already has an adapter if the
            // lookup below throws.
            updateData();
            // Any failure from here on, such as missing arguments or an index outside Utils.array,
            // is printed, and the view is returned with that empty adapter.
            pos = getArguments().getInt("value");
            splitarray = new String[Utils.array[pos].size()];
            for (int i = 0; i < Utils.array[pos].size(); i++) {
                splitarray[i] = Utils.array[pos].get(i);

            }
            // Wraps the copied strings in a fresh list; only the adapter created by the next
            // updateData receives it.
            arrayList = new ArrayList<String>(Arrays.asList(splitarray));
            updateData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    public static CustomStickerFragment newInstance(int pos) {
        CustomStickerFragment f = new CustomStickerFragment();
        Bundle b = new Bundle();
        b.putInt("value", pos);
        f.setArguments(b);
        return f;
    }

    /**
     * Creates a new adapter on each call instead of updating the old one, so the current arrayList
     * is what gets shown.
     */
    public static void updateData() {
        stickerAdapter = new imgStickerAdapter(c, activity, arrayList);
        tattooGrid.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }
}
