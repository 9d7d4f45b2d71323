/*
 * Animates a view's height with accelerate-decelerate easing. Expanding grows the view from its
 * current height to a target height, and collapsing shrinks it from its current height to zero.
 * animTime is a duration in milliseconds.
 */
package com.galtatia.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

public class AnimationUtils {
    public static void expandLayoutRibbon(View layout, int height, int animTime) {
        // Made visible first so that the growing height can be seen on screen.
        layout.setVisibility(View.VISIBLE);
        // Starts from the current height, so expanding a view that is already partly open
        // continues from where it is.
        Animation animation = new ExpandAnimation(layout, layout.getHeight(), height);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        layout.startAnimation(animation);
    }

    public static void collapseLayoutRibbon(View layout, int animTime) {
        // Visibility is not changed here, so the view stays VISIBLE at zero height unless
        // CollapseAnimation changes it.
        Animation animation = new CollapseAnimation(layout, layout.getHeight(), 0);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }
}
