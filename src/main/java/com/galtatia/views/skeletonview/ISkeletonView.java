/*
 * Implemented by screens that can lay a skeleton layout, given by resource id, over a reference
 * view while loading, and later remove it.
 */
package com.galtatia.views.skeletonview;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * A screen that can cover a part of itself with a skeleton layout while its data loads.
 */
public interface ISkeletonView {

    void showSkeletonScreen(@LayoutRes int layout, @Nullable View refView);

    void hideSkeletonScreen();
}
