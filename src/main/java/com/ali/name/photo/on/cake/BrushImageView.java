package com.ali.name.photo.on.cake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BrushImageView extends View {
    public float width = 35f;
    public float offset;
    public float centerx;
    public float centery;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.argb(70, 255, 0, 0));
        ring.setColor(Color.RED);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (centerx == 0 && centery == offset) {
            centerx = w / 2f;
            centery = h / 2f + offset;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerx, centery - offset, width, fill);
        canvas.drawCircle(centerx, centery - offset, width, ring);
    }
}
