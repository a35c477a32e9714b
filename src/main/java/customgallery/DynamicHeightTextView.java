/*
 * An ImageView whose measured height is its width multiplied by a settable ratio.
 */
package customgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DynamicHeightTextView extends ImageView {

    private double mHeightRatio;
    private double mwidthRatio;

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightTextView(Context context) {
        super(context);
    }

    /**
     * Only a changed ratio triggers requestLayout, so repeated calls with the same value skip a
     * layout pass.
     */
    public void setHeightRatio(double heightRatio) {
        if (heightRatio != mHeightRatio) {
            mHeightRatio = heightRatio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With width 300 and ratio 1.5 the view measures 300 by 450. A ratio of zero or less falls
        // back to ImageView's own measuring.
        if (mHeightRatio > 0.0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
