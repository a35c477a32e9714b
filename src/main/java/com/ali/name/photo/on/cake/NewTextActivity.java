/*
 * Lets the user edit a sticker's text, pick its font from the app's bundled font assets and pick
 * its colour from a preset grid or a custom colour dialog, previewing each change on the input
 * field. onCreate fills the field from UtilsSticker.text, lists the asset folder "fonts" into a
 * two-row horizontal grid and feeds the preset array to a second grid. A font tap writes
 * UtilsSticker.typeface at once. The colour is held in tColor and reaches UtilsSticker.textColor,
 * along with the edited text, only when the done button runs getInfoBundle and finishes with
 * RESULT_OK.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewTextActivity extends Activity implements ColorPickerDialogListener {
    /**
     * Font file names from the asset folder; grid position i maps to the asset path "fonts/" +
     * fontList.get(i).
     */
    public static ArrayList<String> fontList;
    public static EditText textInput;
    RecyclerView font, color;
    /**
     * Static so the click callback created in onCreate can reach the adapter's row_index after the
     * adapter is constructed.
     */
    public static FontAdapter11 adapter;
    String[] fonts;
    ColorAdapter11 colorAdapter11;
    ImageView done;
    private Bundle bundle;
    private static final int DIALOG_ID = 0;
    /**
     * Working colour: it starts from the sticker's current colour when the activity is created and
     * is copied back to UtilsSticker.textColor only on done.
     */
    private int tColor = UtilsSticker.textColor;
    int defaultValue, defaultValue1, defaultValue2, defaultValue3;
    public static ArrayList<Integer> arrayList = new ArrayList<>();
    public static String data11;
    /**
     * Read once when the class loads, not on each launch of the activity.
     */
    public static String fontName = UtilsSticker.typeface;
    public static int position11 = 0;
    public static RewardedVideoAd rewardedVideoAd;
    static RewardedVideoAdListener rewardedVideoAdListener;
    SharedPreferences mPrefs;
    ImageView back;
    GridLayoutManager fontGridManager, colorGridManager;
    String hex = "";
    Typeface selectedTypeface;
    /**
     * Index 0 holds a drawable resource id, not a colour, and acts as the custom-colour button;
     * every later entry is an ARGB int. All entries are negative, so Integer.toHexString gives the
     * full eight digits including alpha, e.g. -1 gives "ffffffff".
     */
    int[] color1 = {R.drawable.ic_color, -14521120, -1092784, -1294214, -5552196, -12627531, -14575885,
            -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481,
            -10453621, -16728876, -12434878, -10354454, -11922292, -6381922,
            -8825528, -2937041, -12756226, -12232092, -14983648, -37120,
            -10011977, -8708190, -16725933, -16540699, -720809, -769226,
            -16742021, -2818048, -16752540, -14606047, -16728155};

    /**
     * Converts density-independent pixels to whole screen pixels with the current display metrics,
     * rounding to nearest; at density 2.0, 8 dp gives 16 px.
     */
    public final int dpToPixels(final int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics()));
    }

    /**
     * Copies the edited text and the working colour into UtilsSticker, which is how the result
     * reaches the caller; the bundle is only created lazily and comes back empty. Text is trimmed,
     * then newlines become spaces, so "  Happy\nDay " becomes "Happy Day".
     */
    private Bundle getInfoBundle() {

        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
        UtilsSticker.text = textInput.getText().toString().trim().replace("\n", " ");
        UtilsSticker.textColor = this.tColor;

        return bundle;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_textnew);
        font = findViewById(R.id.recyclerFont);
        color = findViewById(R.id.recyclercolor);

        // Both grids scroll sideways with two rows each.
        fontGridManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false);
        colorGridManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false);
        font.setLayoutManager(fontGridManager);
        color.setLayoutManager(colorGridManager);
        color.setHasFixedSize(true);


        textInput = findViewById(R.id.edtTextSticker);
        done = findViewById(R.id.imageViewsave);

        // Starts from the sticker's current text so editing continues from it.
        textInput.setText("" + UtilsSticker.text);
        // The input field keeps this fixed asset font until a font is picked from the grid.
        Typeface type = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");
        textInput.setTypeface(type);


        back = findViewById(R.id.imageViewback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RelativeLayout bannerads = findViewById(R.id.bannerads);
        AdBanner.getInstance().showBanner(this,bannerads);





        mPrefs = getSharedPreferences("preference", 0); // 0 - for private mode


        // First launch only: stores a JSON list of font positions under "data" and sets "appfirst"
        // so this runs once. FontAdapter11 parses "data" on every bind, so the key must exist
        // before the grid is shown.
        if (!Boolean.valueOf(mPrefs.getBoolean("appfirst", false))) {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("appfirst", true);
            arrayList.clear();
            arrayList.add(4);
            arrayList.add(9);
            arrayList.add(13);
            arrayList.add(17);
            Gson gson = new Gson();
            String json = gson.toJson(arrayList);
            mPrefs.edit().putString("data", json).apply();
            editor.commit();
        }
        fontList = new ArrayList<>();

        // getImage lists the names in the asset folder "fonts", and these names become the font
        // grid rows.
        try {
            fonts = getImage("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the text and colour through UtilsSticker before finishing; the
                // returned intent carries no extras.
                getInfoBundle();
                Intent intent = new Intent();
                NewTextActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        colorAdapter11 = new ColorAdapter11(getApplicationContext(), color1, new ColorAdapter11.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the drawable entry, so it opens the custom colour dialog instead
                // of applying a colour; the user's choice arrives in onColorSelected under
                // DIALOG_ID.
                if (position == 0) {
                    final boolean showAlphaSlider = true;
                    ColorPickerDialog.newBuilder()
                            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                            .setAllowPresets(false)
                            .setDialogId(DIALOG_ID)
                            .setColor(Color.BLACK)
                            .setShowAlphaSlider(showAlphaSlider)
                            .show(NewTextActivity.this);
                } else {
                    // Keeps the preset in tColor for done, previews it, records the chosen
                    // position in Utils.colopo11 and redraws the grid.
                    tColor = color1[position];
                    hex = Integer.toHexString(color1[position]);
                    textInput.setTextColor(Color.parseColor("#" + hex));
                    Utils.colopo11 = position;
                    colorAdapter11.notifyDataSetChanged();
                }


            }
        });


        color.setAdapter(colorAdapter11);


        fontList.addAll(Arrays.asList(fonts));
        // Puts the cursor after the prefilled text.
        textInput.setSelection(textInput.getText().length());


        adapter = new FontAdapter11(getApplicationContext(), fontList, new FontAdapter11.FontItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // Moves the highlight to the tapped row and redraws, then previews the font and
                // stores its asset path right away.
                adapter.row_index = position;
                adapter.notifyDataSetChanged();

                selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position));
                UtilsSticker.typeface = "fonts/" + fontList.get(position);
                textInput.setTypeface(selectedTypeface);
            }
        });
        font.setAdapter(adapter);
    }

    /**
     * Lists the asset font folder again and appends the names to fontList without clearing it
     * first.
     */
    private void showlist() {

        try {
            fonts = getImage("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }


        fontList.addAll(Arrays.asList(fonts));
    }

    private String[] getImage(String s) throws IOException {
        return getAssets().list(s);
    }

    /**
     * Receives the custom dialog's colour; only replies tagged DIALOG_ID are applied to tColor and
     * the preview.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == DIALOG_ID) {
            tColor = color;
            // Padded to 8 digits, so an alpha below 0x10 stays #AARRGGBB.
            hex = String.format("%08x", color);
            textInput.setTextColor(Color.parseColor("#" + hex));
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Grid adapter that draws a "Hello" sample in each asset font. The row equal to row_index gets
     * the selected background and every other row gets the unselected one. Taps pass the bound
     * position to the listener, which is responsible for updating row_index.
     */
    public static class FontAdapter11 extends RecyclerView.Adapter<FontAdapter11.MyHolder> {
        private Context context;
        private ArrayList<String> list;
        FontItemClickListener clickListener;
        int colorRes = 0;
        int defaultValue, defaultValue1, defaultValue2, defaultValue3;
        int row_index = 0;
        private int selectedIndex = 0;
        NewTextActivity newTextActivity;

        public FontAdapter11(Context context, ArrayList<String> list, FontItemClickListener clickListener) {
            this.list = list;
            this.context = context;
            this.clickListener = clickListener;
        }


        // create a new view holder when needed
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.font_item_text, parent, false);
            MyHolder holder = new MyHolder(view, viewType);
            return holder;
        }


        // update the view of a current view holder
        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {


            // row_index starts at 0, so the first font is highlighted until another is tapped.
            if (row_index == position) {
                holder.parentLayout.setBackgroundResource(R.drawable.rectangle_selected);
            } else {
                holder.parentLayout.setBackgroundResource(R.drawable.rectangle_unselected);
            }

            SharedPreferences prefs = context.getSharedPreferences("preference", MODE_PRIVATE);
            String restoredText = prefs.getString("data", null);
            int[] result = new Gson().fromJson(restoredText, int[].class);
            List<Integer> list = new ArrayList<>(result.length);

            for (int val : result) {
                list.add(val);
            }
            Log.e("arraylist", "" + arrayList.size());

            // Loads the typeface from assets on every bind, using the same "fonts/" path that
            // onItemSelected stores.
            holder.type = Typeface.createFromAsset(context.getAssets(), "fonts/" + this.list.get(position));
            holder.txt.setTypeface(holder.type);
            holder.txt.setText("Hello");
            // The handler captures this bind's position and hands it to the activity's callback.
            holder.txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemSelected(position);
                }
            });


        }

        // returns the number of fonts
        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt;
            RelativeLayout parentLayout;
            ImageView lock;

            Typeface type;

            public MyHolder(View itemView, int viewType) {
                super(itemView);
                this.parentLayout = itemView.findViewById(R.id.parentLayout);
                this.txt = itemView.findViewById(R.id.txtFont);
                this.lock = itemView.findViewById(R.id.locknew);
            }
        }

        public interface FontItemClickListener {
            void onItemSelected(int position);
        }
    }

}
