/*
 * Rewrites the view's layout height on every frame, interpolating linearly between the two
 * constructor heights.
 */
package com.galtatia.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view's layout height linearly from the start height to the final height; the
 * counterpart of {@link CollapseAnimation}.
 */
public class ExpandAnimation extends Animation {
    private final View view;
    private final int height;
    private final int diffHeight;

    public ExpandAnimation(View view, int height, int finalHeight) {
        this.view = view;
        this.height = height;
        // Stored as a difference: from 100 to 400 the difference is 300, so at interpolated time
        // 0.5 the height is 250. A smaller final height makes the difference negative and shrinks
        // the view.
        this.diffHeight = finalHeight - height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (height + diffHeight * interpolatedTime);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
