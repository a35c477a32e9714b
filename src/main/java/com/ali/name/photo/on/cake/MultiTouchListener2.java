package com.ali.name.photo.on.cake;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener2 implements View.OnTouchListener {
    private int lastCount;
    private float lastX, lastY, lastDist, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] points = new float[4];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skip) {
                points[count * 2] = event.getX(i);
                points[count * 2 + 1] = event.getY(i);
                count++;
            }
        }
        view.getMatrix().mapPoints(points);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastCount = 0;
            return true;
        }
        float x = count == 2 ? (points[0] + points[2]) / 2f : points[0];
        float y = count == 2 ? (points[1] + points[3]) / 2f : points[1];
        float dist = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count == 2 && lastDist > 0) {
                float scale = Math.max(0.1f, Math.min(10f, view.getScaleX() * dist / lastDist));
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastCount = count;
        lastX = x;
        lastY = y;
        lastDist = dist;
        lastAngle = angle;
        return true;
    }
}
