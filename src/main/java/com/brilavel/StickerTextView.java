/*
 * A text view the user drags with one finger. Each move shifts its translation by how far the raw
 * touch point travelled since the last event. setControlItemsHidden shows or removes a gray
 * outline around it.
 */
package com.brilavel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

public class StickerTextView extends TextView {
    private float lastX, lastY;

    public StickerTextView(Context context) {
        super(context);
        setTextSize(30);
        // 8 dp converted to pixels so the padding looks the same at any density; at density 2.0
        // this gives 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            setBackground(null);
        } else {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.GRAY);
            setBackground(border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because translation moves the view itself, so
                // view-local coordinates would shift along with it.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Returning true for every action keeps this view receiving the MOVE events that follow
        // its DOWN.
        return true;
    }
}
