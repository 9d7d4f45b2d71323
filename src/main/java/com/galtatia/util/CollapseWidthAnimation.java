/*
 * Shrinks a view's layout width from a start value to a final value, setting a new width on every
 * animation frame.
 */
package com.galtatia.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseWidthAnimation extends Animation {
    private View view;
    private int width;
    private int diffWidth;

    public CollapseWidthAnimation(View view, int width, int finalWidth) {
        this.view = view;
        this.width = width;
        this.diffWidth = width - finalWidth;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Linear in interpolated time: from 300 to 100 the difference is 200, so at 0.25 the width
        // is 250; a larger final width makes the view widen.
        layoutParams.width = (int) (width - diffWidth * interpolatedTime);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        // True because the view's layout size changes.
        return true;
    }
}
