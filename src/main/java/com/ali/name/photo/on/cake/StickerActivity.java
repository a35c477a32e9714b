package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sticker picker over the Birthday Sticker asset folder. A tap leaves the file name in
 * Utils.s11 for the editor that asked and returns RESULT_OK.
 */
public class StickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> names = new ArrayList<>();
        try {
            names.addAll(Arrays.asList(getAssets().list("Birthday Sticker")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new FlowerAdpt22(this, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.s11 = names.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(grid);
    }
}
