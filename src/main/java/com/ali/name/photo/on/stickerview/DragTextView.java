package com.ali.name.photo.on.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class DragTextView extends FrameLayout {
    private final TextManagerListener listener;
    private final FrameLayout content;
    private final OutlineTextView textView;
    private ImageView resizeView, deleteView, topView;
    private int borderRes;
    private String fontStyle = "";
    private int baseRotation, zAngle;
    private boolean placed;
    private float downX, downY, centerX, centerY, startDist, startSize;
    private int startLeft, startTop;

    public DragTextView(Context context, String text) {
        super(context);
        listener = context instanceof TextManagerListener ? (TextManagerListener) context : null;
        content = new FrameLayout(context);
        textView = new OutlineTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        if (text != null) {
            textView.setText(text);
        }
        content.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                    return false;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        ShowBorderView(borderRes);
                        if (listener != null) {
                            listener.onTapListener(textView);
                        }
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startLeft = lp.leftMargin;
                        startTop = lp.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lp.leftMargin = startLeft + (int) (event.getRawX() - downX);
                        lp.topMargin = startTop + (int) (event.getRawY() - downY);
                        setLayoutParams(lp);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) {
                            listener.onLayoutParamsTvModified(lp);
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void intializeview(int resizeIcon, int deleteIcon, int topIcon, int borderDrawable, int iconPx) {
        borderRes = borderDrawable;
        int half = iconPx / 2;
        FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) content.getLayoutParams();
        clp.setMargins(half, half, half, half);
        content.setLayoutParams(clp);
        content.setPadding(half, half, half, half);
        deleteView = addHandle(deleteIcon, iconPx, Gravity.TOP | Gravity.LEFT);
        topView = addHandle(topIcon, iconPx, Gravity.TOP | Gravity.RIGHT);
        resizeView = addHandle(resizeIcon, iconPx, Gravity.BOTTOM | Gravity.RIGHT);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTapListener(textView);
                    listener.onTextDeleteTapListener();
                }
            }
        });
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTapListener(textView);
                    listener.onTextTopTapListener();
                }
            }
        });
        resizeView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        int[] loc = new int[2];
                        ((View) getParent()).getLocationOnScreen(loc);
                        centerX = loc[0] + getLeft() + getWidth() / 2f;
                        centerY = loc[1] + getTop() + getHeight() / 2f;
                        startDist = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                        startSize = textView.getTextSize();
                        if (listener != null) {
                            listener.onTapListener(textView);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (startDist > 0) {
                            float dist = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                            float size = Math.max(10f, Math.min(600f, startSize * dist / startDist));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null && getLayoutParams() instanceof FrameLayout.LayoutParams) {
                            listener.onLayoutParamsTvModified((FrameLayout.LayoutParams) getLayoutParams());
                        }
                        break;
                }
                return true;
            }
        });
        if (listener != null) {
            listener.onAddViewListener(this);
        }
    }

    private ImageView addHandle(int icon, int size, int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(icon);
        handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(handle, new FrameLayout.LayoutParams(size, size, gravity));
        return handle;
    }

    public void SetTextString(String text, String defaultText) {
        textView.setText(text == null || text.trim().length() == 0 ? defaultText : text);
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextStyle(String assetPath, Context context) {
        fontStyle = assetPath;
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textView.setShadowLayer(radius, dx, dy, color);
    }

    public void SetTextTexture(Bitmap bitmap) {
        textView.getPaint().setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        textView.invalidate();
    }

    public void setStrock(int size, int color) {
        textView.strokeWidth = size;
        textView.strokeColor = color;
        textView.invalidate();
    }

    public void setalphaText(float alpha) {
        textView.setAlpha(alpha);
    }

    public void setTextRotateProg(int xAngle, int yAngle, int zAngle, int xProgress, int yProgress, int zProgress, int curve, int curveProgress) {
        setRotationX(xAngle);
        setRotationY(yAngle);
        this.zAngle = zAngle;
        setRotation(baseRotation + this.zAngle);
    }

    public void SetRotation(int rotation) {
        baseRotation = rotation;
        setRotation(baseRotation + zAngle);
    }

    public void ShowBorderView(int drawable) {
        borderRes = drawable;
        content.setBackgroundResource(drawable);
        setHandles(View.VISIBLE);
    }

    public void HideBorderView() {
        content.setBackground(null);
        setHandles(View.INVISIBLE);
    }

    private void setHandles(int visibility) {
        for (View handle : new View[]{resizeView, deleteView, topView}) {
            if (handle != null) {
                handle.setVisibility(visibility);
            }
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    public String getTextFontStyle() {
        return fontStyle;
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(free, free);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (placed || !(getParent() instanceof View) || !(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        placed = true;
        View area = getParent().getParent() instanceof View ? (View) getParent().getParent() : (View) getParent();
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = Math.max(0, (area.getWidth() - w) / 2);
        lp.topMargin = Math.max(0, (area.getHeight() - h) / 2);
        post(new Runnable() {
            @Override
            public void run() {
                setLayoutParams(lp);
            }
        });
    }

    private static class OutlineTextView extends TextView {
        int strokeWidth;
        int strokeColor;

        OutlineTextView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Layout layout = getLayout();
            if (strokeWidth > 0 && layout != null) {
                TextPaint paint = getPaint();
                Shader shader = paint.getShader();
                int color = paint.getColor();
                paint.setShader(null);
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.save();
                canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
                layout.draw(canvas);
                canvas.restore();
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0);
                paint.setColor(color);
                paint.setShader(shader);
                paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
            }
            super.onDraw(canvas);
        }
    }
}
