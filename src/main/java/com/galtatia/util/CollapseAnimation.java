/*
 * Shrinks a view's layout height from a start value to a final value, setting a new height on
 * every animation frame.
 */
package com.galtatia.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    private View view;
    private int height;
    private int diffHeight;

    public CollapseAnimation(View view, int height, int finalHeight) {
        this.view = view;
        this.height = height;
        this.diffHeight = height - finalHeight;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Linear in interpolated time: from 200 to 50 the difference is 150, so at 0.5 the height
        // is 125 and at 1 it is 50; a larger final height makes the view grow.
        layoutParams.height = (int) (height - diffHeight * interpolatedTime);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        // True because the view's layout size changes.
        return true;
    }
}
