// Small working replacement for BubbleSeekBar (com.xw.repo), which no registry here serves: only the members this app calls.
// A layout may set android:max and android:progress on it; max is 100 otherwise.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float max = 100;
    private float progress;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // The library reads its own bsb_max and bsb_progress attributes rather than these.
            max = Math.max(1, attrs.getAttributeIntValue(ANDROID, "max", 100));
            progress = Math.min(max, Math.max(0, attrs.getAttributeIntValue(ANDROID, "progress", 0)));
        }
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float progress) {
        this.progress = Math.min(max, Math.max(0, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (36 * density), heightMeasureSpec));
    }

    private float pad() {
        return 14 * density;
    }

    /**
     * Track and thumb only; the library also shows a bubble with the value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = pad(), right = getWidth() - pad(), y = getHeight() / 2f;
        float x = left + (right - left) * progress / max;
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFFE91E63);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, 9 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = pad(), width = Math.max(1, getWidth() - 2 * pad());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            case MotionEvent.ACTION_MOVE:
                setProgress((event.getX() - left) / width * max);
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress(), progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                return true;
        }
        return false;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    public static abstract class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }
}
