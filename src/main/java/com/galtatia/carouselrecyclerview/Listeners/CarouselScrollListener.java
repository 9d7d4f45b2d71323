/*
 * Keeps a carousel of many repeated items away from its ends and reports where it settles. While
 * scrolling, if the carousel is infinite and the first visible item is position 0 or a multiple of
 * size - 1, it jumps to the middle position and smooth-scrolls there. When scrolling stops, it
 * reports either that middle position or the first visible one.
 */
package com.galtatia.carouselrecyclerview.Listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.ZoomLayoutManager;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    private BannerScrollListener listener;
    private int size;
    private boolean isInfinite;

    public CarouselScrollListener(int size, boolean isInfinite, BannerScrollListener listener) {
        this.size = size;
        this.isInfinite = isInfinite;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getLayoutManager() != null) {
            // Assumes the RecyclerView uses ZoomLayoutManager; any other layout manager throws
            // ClassCastException here.
            ZoomLayoutManager mgr = (ZoomLayoutManager) recyclerView.getLayoutManager();
            int position = mgr.findFirstVisibleItemPosition();

            // With size 1000 the test fires at position 0 and at multiples of 999, sending the
            // view to 500.
            if ((position == 0 || position % (size - 1) == 0) && isInfinite) {
                recyclerView.scrollToPosition(size / 2);
                ((ZoomLayoutManager) recyclerView.getLayoutManager()).smoothScrollToPosition(size / 2);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() != null && listener != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ZoomLayoutManager mgr = (ZoomLayoutManager) recyclerView.getLayoutManager();
                int position = mgr.findFirstVisibleItemPosition();
                // Uses the same edge test as onScrolled, so at an edge the reported position is
                // the middle the view is moved to, not the edge.
                if ((position == 0 || position % (size - 1) == 0) && isInfinite) {
                    listener.onBannerScrolled(size / 2);
                } else {
                    listener.onBannerScrolled(position);
                }
            }
        }
    }

    public interface BannerScrollListener {
        void onBannerScrolled(int newPosition);
    }
}
