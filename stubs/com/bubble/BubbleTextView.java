// Small working replacement for BubbleTextView (com.bubble), which no registry here serves: only the members this app calls.
// Draws its text in the middle; in edit mode a border with a delete box (top left) and a to-front box (top right). Taps call the listener.
package com.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class BubbleTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final String[] lines;
    private final RectF box = new RectF();
    private boolean inEdit;
    private OperationListener listener;

    public BubbleTextView(Context context, int mode, long id, String text) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        lines = (text == null ? "" : text).split("\n");
        paint.setTextSize(22 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    private void measureBox() {
        float width = 0, lineHeight = paint.getFontSpacing(), pad = 10 * density;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, h = lineHeight * lines.length;
        box.set(cx - width / 2 - pad, cy - h / 2 - pad, cx + width / 2 + pad, cy + h / 2 + pad);
    }

    private RectF corner(float x, float y) {
        float r = 12 * density;
        return new RectF(x - r, y - r, x + r, y + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureBox();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        float y = box.top + 10 * density - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, box.centerX(), y, paint);
            y += paint.getFontSpacing();
        }
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawOval(corner(box.left, box.top), paint);
            paint.setColor(0xFF1E88E5);
            canvas.drawOval(corner(box.right, box.top), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        measureBox();
        float x = event.getX(), y = event.getY();
        boolean onDelete = inEdit && corner(box.left, box.top).contains(x, y);
        boolean onTop = inEdit && corner(box.right, box.top).contains(x, y);
        if (!onDelete && !onTop && !box.contains(x, y)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            if (onDelete) {
                listener.onDeleteClick();
            } else if (onTop) {
                listener.onTop(this);
            } else {
                if (!inEdit) {
                    listener.onEdit(this);
                }
                listener.onClick(this);
            }
        }
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);
    }
}
