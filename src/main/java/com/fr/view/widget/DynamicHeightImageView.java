/*
 * An ImageView that clips its drawing to a rounded rectangle. When a positive height ratio is set,
 * it measures its height as width times that ratio. setHeightRatio triggers a relayout only when
 * the value actually changes, and getHeightRatio returns the stored value.
 */
package com.fr.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    /**
     * Static, so one radius is shared by every instance; changing it affects all of them on their
     * next draw.
     */
    public static float radius = 2.0f;
    Path clipPath = new Path();
    /**
     * The size is still 0 during field setup; onDraw overwrites all four bounds before each use.
     */
    RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
    private double mHeightRatio;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynamicHeightImageView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDraw(Canvas canvas) {
        rect.left = 0;
        rect.top = 0;
        rect.right = getWidth();
        rect.bottom = getHeight();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 with a ratio of 1.5 gives 450, and the cast truncates. The width is
            // taken from the spec size whatever its mode; a ratio of 0 or less falls back to the
            // default measurement.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }
}
