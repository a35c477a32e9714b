/*
 * Turns one- and two-finger touches on a view into a Matrix that places an overlay bitmap over a
 * base bitmap. onTouchEvent only records gesture state (scroll, finger span and vectors, clamped
 * scale), sets mode and invalidates the view. updateMatrix then rebuilds the matrix for that mode,
 * and getMatrix hands it out. Translation, scale and rotation persist in fields across gestures,
 * and each drag or pinch step adds to them. Before the first touch, mode 1 draws the transform
 * given to setTransform, or a fit of the overlay into the base.
 */
package zaltefen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchViewTransformer {

    /**
     * Rebuilt from scratch by each update step and returned by reference from getMatrix.
     */
    private Matrix matrix;
    //上一次触摸点的坐标
    private float lastX = -1f;
    /**
     * -1 in both lastX and lastY marks that no single-finger position is known yet, so the next
     * move reports a zero scroll.
     */
    private float lastY = -1f;
    private float scale = 1f;
    /**
     * The scale the overlay was fitted or restored at. The zoom limits are multiples of it, so a
     * fit scale of 0.5 allows 0.1 to 3.0 with the default factors.
     */
    private float baseScale;
    /**
     * Screen offset of the overlay's origin after scaling, carried across gestures.
     */
    private float translateX;
    private float translateY;
    /**
     * Midpoint of the two fingers, the point a pinch zooms around.
     */
    private float midX;
    private float midY;
    private View view;
    /**
     * Finger distance at the last accepted pinch step; it is left unchanged while the scale sits
     * at a limit.
     */
    private double prevSpan;
    /**
     * Copy of the previous two-finger event made by MotionEvent.obtain, recycled before it is
     * replaced or cleared.
     */
    protected MotionEvent lastEvent;
    protected MotionEvent startEvent;
    /**
     * Accumulated rotation in degrees, changed only while updateMatrix runs in pinch or drag mode.
     */
    float rotation;
    /**
     * Vector from finger 0 to finger 1 in the current event (deltaX, deltaY) and in the previous
     * one (prevDeltaX, prevDeltaY). The difference of their angles drives rotation.
     */
    protected float deltaX;
    protected float deltaY;
    protected float prevDeltaX;
    protected float prevDeltaY;
    /**
     * Scale ratio of the last applied pinch step (the span ratio, less where the scale was
     * clamped). applyScale uses it to keep the finger midpoint fixed.
     */
    private float scaleRatio;
    /**
     * 绘图模式：
     * 1：初始状态，按保存的变换或适配底图绘制
     * 2：双手指放大
     * 3：双手指缩小
     * 4：单手指平移
     */
    private int mode;

    /**
     * Single-finger movement since the previous move event, added to the translation by applyDrag.
     */
    private float scrollX;
    private float scrollY;
    private Bitmap baseBitmap;
    private Bitmap overlayBitmap;
    /**
     * Set by setTransform. When false, mode 1 fits the overlay to the base instead.
     */
    private boolean transformed;

    /**
     * Zoom limits are relative to baseScale, not absolute scales.
     */
    private float minScaleFactor = 0.2F;
    private float maxScaleFactor = 6.0F;

    public TouchViewTransformer(View view, Bitmap baseBitmap, Bitmap overlayBitmap) {
        matrix = new Matrix();
        this.view = view;
        this.baseBitmap = baseBitmap;
        this.overlayBitmap = overlayBitmap;
        this.mode = 1;
    }

    /**
     * Restores a saved placement without rotation. The given scale also becomes baseScale, so
     * later zoom limits are measured from it.
     */
    public void setTransform(float tx, float ty, float scaleFactor) {
        transformed = true;
        translateX = tx;
        translateY = ty;
        baseScale = scaleFactor;
        scale = scaleFactor;
    }

    //触摸处理，获取手指在屏幕上的坐标轨迹
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Keeps an ancestor, such as a scrolling parent, from intercepting the gesture;
                // every handled action makes this request.
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new finger starts a fresh two-finger baseline: old event copies are recycled
                // and the finger vectors are zeroed.
                resetTouchState();
                //两个手指
                if (event.getPointerCount() == 2) {
                    prevSpan = getFingerSpan(event);
                    lastEvent = MotionEvent.obtain(event);
                    // lastEvent is a copy of this same event, so the previous and current vectors
                    // match and the first rotation delta is 0.
                    updateFingerDeltas(event);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getPointerCount() == 1) {
                    //单手指
                    float x = event.getX();
                    float y = event.getY();
                    // On the first move after a reset, adopt the current point so the first scroll
                    // is 0 rather than a jump measured from -1.
                    if (lastX == -1 && lastY == -1) {
                        lastX = x;
                        lastY = y;
                    }
                    mode = 4;
                    this.scrollX = x - lastX;
                    this.scrollY = y - lastY;
                    // invalidate only schedules a redraw; the scroll reaches the matrix when
                    // updateMatrix runs.
                    view.invalidate();
                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {
                    //双手指
                    updateMidpoint(event);
                    double span = getFingerSpan(event);
                    // A growing span means zoom in (mode 2); an equal or shrinking span is treated
                    // as zoom out (mode 3).
                    if (span > prevSpan) {
                        mode = 2;
                    } else {
                        mode = 3;
                    }
                    // Must run before lastEvent is replaced, because it reads the previous finger
                    // positions from it.
                    updateFingerDeltas(event);
                    if (lastEvent != null) {
                        lastEvent.recycle();
                    }
                    lastEvent = MotionEvent.obtain(event);
                    boolean valid;
                    if (this.mode == 2) {
                        // A step is taken only if there is room in its direction: zooming in below
                        // the upper limit, or zooming out above the lower one.
                        valid = scale < (maxScaleFactor * baseScale);
                    } else {
                        valid = mode == 3 && scale > (minScaleFactor * baseScale);
                    }
                    if (valid) {
                        Log.d("TouchViewT", "onTouchEvent: ");
                        // Example with baseScale 0.5, so the cap is 3.0: at scale 2.8, span 220
                        // against prevSpan 200 gives ratio 1.1 and 3.08, which is clamped to 3.0.
                        // scaleRatio is then recomputed as 3.0 / 2.8, about 1.071, the step
                        // actually applied.
                        scaleRatio = (float) (span / prevSpan);
                        float prevScale = scale;
                        scale = scale * scaleRatio;
                        if (scale > (maxScaleFactor * baseScale)) {
                            scale = (maxScaleFactor * baseScale);
                        }else if (scale < (minScaleFactor * baseScale)) {
                            scale = (minScaleFactor * baseScale);
                        }
                        scaleRatio = scale / prevScale;
                        view.invalidate();
                        // Updated only on an accepted step, so a pinch blocked at a limit keeps
                        // measuring from the last accepted span.
                        prevSpan = span;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // All fingers are lifted or the gesture is cancelled: clear the single-finger
                // anchor and the two-finger copies. Mode and the accumulated transform stay as
                // they are.
                lastX = -1;
                lastY = -1;
                resetTouchState();
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // When two fingers become one, clearing the anchor stops the remaining finger's
                // first move from jumping by the distance to the lifted finger.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                resetTouchState();
                break;

        }
    }

    /**
     * Each call folds the latest recorded step into the stored translation and rotation, so
     * repeated calls without a new touch event apply the same scroll or ratio again.
     */
    public void updateMatrix() {
        switch (mode) {
            case 1:
                applySavedTransform();
                break;
            case 2:
            case 3:
                applyScale();
                break;
            case 4:
                applyDrag();
                break;
        }
    }

    /**
     * Order matters: rotate about the overlay's centre in bitmap coordinates, then scale about the
     * origin, then translate, so rotation turns the overlay about its own centre.
     */
    private void applyScale() {
        matrix.reset();
        final float deltaRotation = getRotationDelta();
        rotation -= deltaRotation;
        matrix.postRotate(rotation, overlayBitmap.getWidth() * 0.5f, overlayBitmap.getHeight() * 0.5f);

        matrix.postScale(scale, scale);
        // Keeps the finger midpoint fixed on screen: tx' = tx * r + mid * (1 - r). With tx 100,
        // midX 300 and r 2, tx' is -100, and the content under 300 (200 units from the origin)
        // lands at -100 + 400 = 300.
        float newTx = this.translateX * scaleRatio + midX * (1 - scaleRatio);
        float newTy = this.translateY * scaleRatio + midY * (1 - scaleRatio);
        matrix.postTranslate(newTx, newTy);
        this.translateX = newTx;
        this.translateY = newTy;
    }

    private void applyDrag() {
        matrix.reset();
        // During a single-finger drag the vectors are zero, so the delta is 0 and the rotation is
        // unchanged.
        float deltaRotation = getRotationDelta();
        rotation -= deltaRotation;
        matrix.postRotate(rotation, overlayBitmap.getWidth() * 0.5f, overlayBitmap.getHeight() * 0.5f);

        float newTx = this.translateX + this.scrollX;
        float newTy = this.translateY + this.scrollY;
        matrix.postScale(scale, scale);
        matrix.postTranslate(newTx, newTy);
        this.translateX = newTx;
        this.translateY = newTy;
    }

    private void applySavedTransform() {
        if (!transformed) {
            fitOverlayToBase();
        } else {
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(translateX, translateY);
        }
    }

    /**
     * A smaller overlay is centred at scale 1. Otherwise it is scaled to fit the side that
     * overshoots by the larger ratio. A 2000x1000 overlay on a 1000x800 base gives s = 0.5 and dy =
     * 150.
     */
    private void fitOverlayToBase() {
        // Leaves the matrix unchanged when there is no overlay; baseBitmap must be non-null.
        if (overlayBitmap == null) return;

        matrix.reset();

        int w = overlayBitmap.getWidth();
        int h = overlayBitmap.getHeight();

        if (w <= baseBitmap.getWidth() && h <= baseBitmap.getHeight()) {
            // smaller overlay -> center it
            float dx = (baseBitmap.getWidth() - overlayBitmap.getWidth()) / 2f;
            float dy = (baseBitmap.getHeight() - overlayBitmap.getHeight()) / 2f;
            matrix.postTranslate(dx, dy);

            translateX = dx;
            translateY = dy;
            baseScale = 1f;
            this.scale = 1f;
            return;
        }

        // On wide
        if (w / (float) baseBitmap.getWidth() > h / (float) baseBitmap.getHeight()) {
            float s = baseBitmap.getWidth() / (float) w;
            matrix.postScale(s, s);
            float dy = (baseBitmap.getHeight() - h * s) / 2f;
            matrix.postTranslate(0, dy);

            translateY = dy;
            baseScale = s;
            this.scale = s;

        } else {
            // on taller
            float s = baseBitmap.getHeight() / (float) h;
            matrix.postScale(s, s);
            float dx = (baseBitmap.getWidth() - w * s) / 2f;
            matrix.postTranslate(dx, 0);

            translateX = dx;
            baseScale = s;
            this.scale = s;
        }
    }


    /**
     * Needs at least two pointers. The previous vector comes from lastEvent when it exists;
     * otherwise the old prevDelta values stay.
     */
    public void updateFingerDeltas(MotionEvent currentEvent) {
        if (lastEvent != null) {
            final float previousX0 = lastEvent.getX(0);
            final float previousY0 = lastEvent.getY(0);
            this.prevDeltaX = lastEvent.getX(1) - previousX0;
            this.prevDeltaY = lastEvent.getY(1) - previousY0;
        }
        final float currentX0 = currentEvent.getX(0);
        final float currentY0 = currentEvent.getY(0);
        this.deltaX = currentEvent.getX(1) - currentX0;
        this.deltaY = currentEvent.getY(1) - currentY0;
    }

    private double getFingerSpan(MotionEvent event) {
        // Straight-line distance between the first two pointers; fingers at (0, 0) and (30, 40)
        // give 50.
        final float x = Math.abs(event.getX(0) - event.getX(1)), y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void updateMidpoint(MotionEvent event) {
        final float p0x = event.getX(0), p0y = event.getY(0), p1x = event.getX(1), p1y = event.getY(1);
        midX = (p0x + p1x) / 2;
        midY = (p0y + p1y) / 2;
    }



    /**
     * Recycling releases the obtained copies, and zeroing the vectors makes getRotationDelta
     * return 0 until two fingers are tracked again.
     */
    public void resetTouchState() {
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        this.prevDeltaX = 0f;
        this.prevDeltaY = 0f;
        this.deltaX = 0f;
        this.deltaY = 0f;
    }

    public float getRotationDelta() {
        // Angle of the previous finger vector minus that of the current one, in degrees.
        // applyScale and applyDrag subtract it, so rotation follows the fingers' turn. Zero
        // vectors give atan2(0, 0) = 0.
        final float rotation = (float) ((Math.atan2(prevDeltaY, prevDeltaX) - Math.atan2(deltaY, deltaX)) * 180 / Math.PI);
        Log.d("TouchViewT", "getRotationDegreesDelta: " + rotation);
        return rotation;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Sets the zoom-out limit, still as a multiple of baseScale, and it takes effect on the next
     * pinch step.
     */
    public void setMinScaleFactor(float minScaleFactor) {
        this.minScaleFactor = minScaleFactor;
    }
}
