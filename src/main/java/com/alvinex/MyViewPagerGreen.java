package com.alvinex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPagerGreen extends ViewPager  {

    public MyViewPagerGreen(Context context) {
        super(context);
    }

    public MyViewPagerGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * While blockSwipe is set, the pager never claims gestures from its children by interception,
     * and does not drag on touches that reach it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(blockSwipe){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(blockSwipe){
            return false;
        }
        return super.onTouchEvent(ev);
    }
    private boolean blockSwipe = false;

    /**
     * Defaults to false, so swiping works until this is called with true.
     */
    public void setBlockSwipe(boolean block){
        blockSwipe = block;
    }

}
