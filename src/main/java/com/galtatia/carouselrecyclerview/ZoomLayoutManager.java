/*
 * Lays out carousel items in one horizontal row and rescales every visible child after each layout
 * pass and each scroll step. An item shrinks the further its centre sits from the list's centre. A
 * RecyclerView reference is kept only between attach and detach, and smoothScrollToPosition uses
 * it.
 */
package com.galtatia.carouselrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager of the banner carousel: each item is shrunk by its distance from the
 * centre, and it can scroll smoothly to a position of the list it is attached to.
 */
public class ZoomLayoutManager extends LinearLayoutManager {

    // Scale lost by an item one full width away from the centre
    private static final float SHRINK_AMOUNT = 0.15f;

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null whenever the
     * manager is not attached; smoothScrollToPosition then does nothing.
     */
    private RecyclerView recyclerView;

    public ZoomLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    public void smoothScrollToPosition(int position) {
        if (recyclerView != null) recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        // Width is zero before the first measure, and skipping here avoids dividing by it below.
        if (getWidth() == 0) return;
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance is measured in list widths and capped at 1. In a 1000 px list, a child
            // centred at 800 is 0.3 away and gets scale 1 - 0.15 * 0.3 = 0.955. A child 1200 px
            // away is capped and stays at 0.85.
            float distance = Math.min(1f, Math.abs(middle - childMiddle) / getWidth());
            float scale = 1f - SHRINK_AMOUNT * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
