/*
 * Picks fling snap targets by stepping from the item currently nearest the snap point, not by how
 * far the fling would travel.
 */
package com.galtatia.carouselrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class CarouselSnapHelper extends LinearSnapHelper {

    // Moves at most one item per fling, in the direction of the velocity
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View centerView = findSnapView(layoutManager);
        // With no snap view, such as when no children are laid out, no snap target is reported.
        if (centerView == null)
            return RecyclerView.NO_POSITION;

        int position = layoutManager.getPosition(centerView);
        // -1 survives only if neither axis scrolls, and the clamp below then turns it into 0.
        int targetPosition = -1;
        if (layoutManager.canScrollHorizontally()) {
            if (velocityX < 0) {
                targetPosition = position - 1;
            } else {
                // Zero velocity falls into this branch, so it counts as a forward fling.
                targetPosition = position + 1;
            }
        }

        // This runs after the horizontal check, so if both axes scroll, vertical velocity wins.
        if (layoutManager.canScrollVertically()) {
            if (velocityY < 0) {
                targetPosition = position - 1;
            } else {
                targetPosition = position + 1;
            }
        }

        final int firstItem = 0;
        final int lastItem = layoutManager.getItemCount() - 1;
        // For example, a backward fling on item 0 gives -1, which becomes 0, and a forward fling
        // on item 4 of 5 gives 5, which becomes 4.
        targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
        return targetPosition;
    }
}
