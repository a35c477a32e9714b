package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Cake picker over the nameoncack asset folder. A tap returns the file name with the extras the
 * name-on-cake editor reads for its request 7: fromAsset, mainString and isasset.
 */
public class GridViewForNameOnCack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<>();
        try {
            for (String name : getAssets().list("nameoncack")) {
                names.add(name);
                paths.add("file:///android_asset/nameoncack/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(new CustomAdapter(this, paths));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("fromAsset", true);
                intent.putExtra("mainString", names.get(position));
                intent.putExtra("isasset", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setContentView(grid);
    }
}
