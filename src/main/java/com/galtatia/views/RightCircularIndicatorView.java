/*
 * Draws a row of page-indicator dots near the right edge of a horizontally scrolling RecyclerView,
 * one dot per adapter item, as an item decoration. onDrawOver draws all dots in the inactive color
 * first, then one active dot for the first visible item, shifted toward the next dot by how far
 * that item has scrolled off the left. The adapter must be attached, and the layout manager must
 * be a LinearLayoutManager. getItemOffsets also adds a 16 dp right inset to every item.
 */
package com.galtatia.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RightCircularIndicatorView extends RecyclerView.ItemDecoration {

    /**
     * Uses the system display density, not the RecyclerView's context, to turn dp into pixels; at
     * density 3, 16 dp becomes 48 px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int mIndicatorWidth;
    private final int mLeftPadding;

    private final float mIndicatorStrokeWidth;
    private final float mIndicatorItemLength;
    private final float mIndicatorItemPadding;

    private final Interpolator mInterpolator;

    private final Paint mPaint;

    private int colorActive = 0xDE000000;
    private int colorInactive = 0x33000000;

    public RightCircularIndicatorView() {
        mIndicatorWidth = (int) (DP * 16);
        mLeftPadding = (int) (DP * 16);

        mIndicatorStrokeWidth = DP * 4;
        mIndicatorItemLength = DP * 4;
        mIndicatorItemPadding = DP * 8;

        mInterpolator = new AccelerateDecelerateInterpolator();

        mPaint = new Paint();
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int itemCount = parent.getAdapter().getItemCount();

        // center vertically in the allotted space
        final float indicatorTotalLength = mIndicatorItemLength * itemCount + Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        // The dots are drawn at this value plus half the indicator width, which puts their centres
        // at half the parent's height.
        final float indicatorStartY = (parent.getHeight() - mIndicatorWidth) / 2F;
        final float indicatorStartX = parent.getWidth() - indicatorTotalLength - mLeftPadding;

        drawInactiveIndicators(c, indicatorStartX, indicatorStartY, itemCount);

        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        final int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // The progress is the fraction of the first visible child that has scrolled past the left
        // edge, eased by the interpolator. A child 30% off screen has left = -0.3 × width, and the
        // accelerate-decelerate curve maps 0.3 to about 0.21.
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        drawHighlights(c, indicatorStartX, indicatorStartY, activePosition, progress);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        mPaint.setColor(colorInactive);

        final float itemLength = mIndicatorItemLength + mIndicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw a dot for every item
            c.drawCircle(start, indicatorPosY + mIndicatorWidth / 2f, mIndicatorItemLength / 2, mPaint);
            start += itemLength;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        mPaint.setColor(colorActive);

        final float itemLength = mIndicatorItemLength + mIndicatorItemPadding;

        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemLength * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY + mIndicatorWidth / 2f, mIndicatorItemLength / 2, mPaint);
        } else {
            float highlightStart = indicatorStartX + itemLength * highlightPosition;
            // The active dot moves by the given fraction of one dot-plus-gap step, so at progress
            // 1 it sits on the next item's dot.
            float partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress;

            // draw the highlight shifted by the swipe progress
            c.drawCircle(highlightStart + partialLength, indicatorPosY + mIndicatorWidth / 2f, mIndicatorItemLength / 2, mPaint);

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Gives every item a right inset equal to the indicator width.
        outRect.right = mIndicatorWidth;
    }
}
