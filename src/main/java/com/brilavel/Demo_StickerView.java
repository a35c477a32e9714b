/*
 * Adds one text sticker to the editor frame when Utils.SelectedTattooName holds text, and records
 * it in the shared lists held by Utils. The sticker gets a fresh id from the Utils.positions
 * counter and a starting seekbar value of 255. The pending name is then cleared so it is not added
 * again.
 */
package com.brilavel;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.cake.Utils;

public class Demo_StickerView extends AppCompatActivity {
    SeekBar spacing;
    FrameLayout flEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo__sticker_view);
        spacing = findViewById(R.id.spacing);

        flEditor = findViewById(R.id.flEditor);

        final StickerTextView textStickerView = new StickerTextView(getApplicationContext());
        try {
            if (Utils.SelectedTattooName != null && Utils.SelectedTattooName.length() > 0) {
                // Incrementing before use gives each new sticker an id one higher than the last.
                Utils.positions++;
                textStickerView.setId(Utils.positions);
                // No extra spacing is added; line height is multiplied by 10.
                textStickerView.setLineSpacing(0, 10);
                textStickerView.setTextColor(Color.BLACK);
                textStickerView.setText(Utils.SelectedTattooName);
                textStickerView.setControlItemsHidden(false);

                // These two lists grow together, so index k in Stricker_text_list and
                // seekbar_progress refers to the same sticker.
                Utils.Stricker_text_list.add(textStickerView);
                Utils.seekbar_progress.add(255);
                flEditor.addView(textStickerView);
                Utils.view_id = 0;
                Strip_2_close();
                // Clearing the name means a later onCreate skips this block unless a new name has
                // been selected.
                Utils.SelectedTattooName = "";


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    public void Strip_2_close() {
    }
}
