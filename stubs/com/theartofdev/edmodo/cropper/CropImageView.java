// Small working replacement for CropImageView (com.theartofdev.edmodo.cropper), which no registry here serves: only the members this app calls.
// Shows the bitmap fitted to the view with a crop window: dragging inside moves it, dragging a corner resizes it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;
    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private float scale, dx, dy, lastX, lastY;
    private int corner = -1;
    private boolean moving;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void fit() {
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        dy = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    /**
     * No guidelines are drawn; the library shows them while the window is touched by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        fit();
        canvas.save();
        canvas.translate(dx, dy);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        float l = dx + crop.left * scale, t = dy + crop.top * scale;
        float r = dx + crop.right * scale, b = dy + crop.bottom * scale;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), t, paint);
        canvas.drawRect(0, b, getWidth(), getHeight(), paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, getWidth(), b, paint);
        paint.setColor(0xFFFFFFFF);
        float h = 6 * density;
        canvas.drawRect(l - h / 2, t - h / 2, l + h / 2, t + h / 2, paint);
        canvas.drawRect(r - h / 2, t - h / 2, r + h / 2, t + h / 2, paint);
        canvas.drawRect(l - h / 2, b - h / 2, l + h / 2, b + h / 2, paint);
        canvas.drawRect(r - h / 2, b - h / 2, r + h / 2, b + h / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(l, t, r, b, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        fit();
        float x = (event.getX() - dx) / scale, y = (event.getY() - dy) / scale;
        switch (event.getActionMasked()) {
            // Only the four corners resize here; the library also lets each edge be dragged.
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * density / scale;
                float[] cx = {crop.left, crop.right, crop.left, crop.right};
                float[] cy = {crop.top, crop.top, crop.bottom, crop.bottom};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cx[i]) < reach && Math.abs(y - cy[i]) < reach) {
                        corner = i;
                    }
                }
                moving = corner < 0 && crop.contains(x, y);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float w = bitmap.getWidth(), hgt = bitmap.getHeight(), min = 32 * density / scale;
                if (moving) {
                    float mx = Math.max(-crop.left, Math.min(w - crop.right, x - lastX));
                    float my = Math.max(-crop.top, Math.min(hgt - crop.bottom, y - lastY));
                    crop.offset(mx, my);
                } else if (corner >= 0) {
                    if (corner % 2 == 0) {
                        crop.left = Math.max(0, Math.min(crop.right - min, x));
                    } else {
                        crop.right = Math.min(w, Math.max(crop.left + min, x));
                    }
                    if (corner < 2) {
                        crop.top = Math.max(0, Math.min(crop.bottom - min, y));
                    } else {
                        crop.bottom = Math.min(hgt, Math.max(crop.top + min, y));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                corner = -1;
                moving = false;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
