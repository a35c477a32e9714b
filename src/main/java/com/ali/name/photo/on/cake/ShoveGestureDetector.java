package com.ali.name.photo.on.cake;

import android.view.MotionEvent;

public class ShoveGestureDetector {
    public boolean onTouchEvent(MotionEvent event) {
        return event.getPointerCount() == 2;
    }
}
