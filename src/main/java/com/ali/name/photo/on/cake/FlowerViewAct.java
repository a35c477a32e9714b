/*
 * Lets the user pick one bundled picture from a tabbed grid and returns the choice to the calling
 * activity. At start it lists the file names in the Cake, Chocolate, Decorate and Text asset
 * folders and shows the Text list. Each tab click builds a new FlowerAdpt over its list and sets
 * both selectedCategory and the shared Utils.gridIndexG, which the adapter reads to load from the
 * same folder. A tap on the grid stores the chosen name in the Utils field for the current
 * category, returns RESULT_OK and closes the screen. The caller reads the choice from Utils, not
 * from an intent.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FlowerViewAct extends Activity {

    GridView tattooGrid;
    /**
     * Marks which list is in the grid (1 cake, 2 chocolate, 3 decorate, 5 text) and so which array
     * the item click reads from.
     */
    int selectedCategory;
    String[] cakeNames, chocolateNames, decorateNames, cakeNamesB, cakeNamesC;
    String[] tattooName;
    String[] tab6Names, tab7Names, tab8Names;
    String[] tab4Names;
    String[] tab9Names;
    TextView cakeLabel, chocolateLabel, decorateLabel, tabLabel4, textLabel;
    LinearLayout cakeTab, chocolateTab, decorateTab, tab4, textTab;
    TextView tabLabel6, tabLabel7, tabLabel8, tabLabel9, tabLabel10, tabLabel11;
    LinearLayout tab6, tab7, tab8, tab9, tab10, tab11;
    ImageView back;
    TextView titleView;
    String[] textNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tattoo_grid);

        // These flags hide the status bar and keep the display awake while the grid is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleView = findViewById(R.id.textView142);

        // Utils.counter alternates each time this screen opens: from 0 it becomes 1, and from 1 it
        // reaches 2 and is reset to 0.
        Utils.counter++;
        if (Utils.counter == 2) {
            Utils.counter = 0;
        }

        cakeLabel = findViewById(R.id.ivs112);
        chocolateLabel = findViewById(R.id.ivs212);
        decorateLabel = findViewById(R.id.ivs312);
        tabLabel4 = findViewById(R.id.ivs412);
        textLabel = findViewById(R.id.ivs512);

        cakeTab = findViewById(R.id.s1);
        chocolateTab = findViewById(R.id.s2);
        decorateTab = findViewById(R.id.s3);
        tab4 = findViewById(R.id.s4);
        textTab = findViewById(R.id.s5);

        cakeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab's label turns dark (#2f2f2f) and the others grey (#bbbbbb).
                // Each tab listener repeats this with its own label dark.
                cakeLabel.setTextColor(Color.parseColor("#2f2f2f"));
                chocolateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                decorateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                tabLabel4.setTextColor(Color.parseColor("#bbbbbb"));
                textLabel.setTextColor(Color.parseColor("#bbbbbb"));

                // The names are copied into a new list in the same order, so a grid position
                // indexes the same name in the array the click handler reads.
                FlowerAdpt adpt = new FlowerAdpt(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(cakeNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 1;
                // gridIndexG must name the folder of the list just given to the adapter, or
                // FlowerAdpt will look for those names in another folder.
                Utils.gridIndexG = 1;

            }
        });
        chocolateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cakeLabel.setTextColor(Color.parseColor("#bbbbbb"));
                chocolateLabel.setTextColor(Color.parseColor("#2f2f2f"));
                decorateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                tabLabel4.setTextColor(Color.parseColor("#bbbbbb"));
                textLabel.setTextColor(Color.parseColor("#bbbbbb"));

                FlowerAdpt adpt = new FlowerAdpt(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(chocolateNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 2;
                Utils.gridIndexG = 2;

            }
        });
        decorateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cakeLabel.setTextColor(Color.parseColor("#bbbbbb"));
                chocolateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                decorateLabel.setTextColor(Color.parseColor("#2f2f2f"));
                tabLabel4.setTextColor(Color.parseColor("#bbbbbb"));
                textLabel.setTextColor(Color.parseColor("#bbbbbb"));

                FlowerAdpt adpt = new FlowerAdpt(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(decorateNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 3;
                Utils.gridIndexG = 3;

            }
        });

        textTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cakeLabel.setTextColor(Color.parseColor("#bbbbbb"));
                chocolateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                decorateLabel.setTextColor(Color.parseColor("#bbbbbb"));
                tabLabel4.setTextColor(Color.parseColor("#bbbbbb"));
                textLabel.setTextColor(Color.parseColor("#2f2f2f"));

                FlowerAdpt adpt = new FlowerAdpt(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(textNames)));
                tattooGrid.setAdapter(adpt);
                selectedCategory = 5;
                Utils.gridIndexG = 5;

            }
        });

        // findViews assigns tattooGrid. The tab listeners above use it only when clicked, and the
        // code below uses it directly, so this call must come first.
        findViews();

        // AssetManager.list returns the names of the entries directly inside each assets folder,
        // which is the form FlowerAdpt appends to its folder path.
        try {
            cakeNames = getImage("Cake");
            chocolateNames = getImage("Chocolate");
            decorateNames = getImage("Decorate");
            textNames = getImage("Text");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The screen opens on the Text list, so the category and gridIndexG are set to 5 to match.
        FlowerAdpt adpt = new FlowerAdpt(getApplicationContext(), new ArrayList<String>(
                Arrays.asList(textNames)));
        tattooGrid.setAdapter(adpt);
        selectedCategory = 5;
        Utils.gridIndexG = 5;
        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The active adapter shows exactly the array for selectedCategory, so position is
                // always in range for that array.
                if (selectedCategory == 1)
                    Utils.textValue1 = cakeNames[position];
                if (selectedCategory == 2)
                    Utils.textValue2 = chocolateNames[position];
                if (selectedCategory == 3)
                    Utils.textValue3 = decorateNames[position];

                if (selectedCategory == 5)
                    Utils.textValue5 = textNames[position];

                // RESULT_OK tells the caller that a pick was made. The chosen name itself is
                // passed through the matching Utils.textValue field.
                setResult(RESULT_OK);
                finish();

            }
        });

    }

    private void findViews() {
        tattooGrid = findViewById(R.id.tattooGrid);
        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image acts like the system Back key. No result is set on that path, so
                // the caller gets RESULT_CANCELED.
                onBackPressed();
            }
        });

    }

    /**
     * Returns true only when there is an active network and it reports itself connected. With no
     * active network it returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the entry names in the given assets folder. An IOException propagates to the catch
     * in onCreate.
     */
    private String[] getImage(String name) throws IOException {
        return getAssets().list(name);
    }

}
