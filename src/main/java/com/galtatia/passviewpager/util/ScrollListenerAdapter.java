/*
 * Wraps a ScrollListener so it can be registered where a ScrollStateChangeListener is expected,
 * forwarding scroll progress and dropping start and end events.
 */
package com.galtatia.passviewpager.util;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.passviewpager.DiscreteScrollView;

/**
 * Adapts a {@link com.galtatia.passviewpager.DiscreteScrollView.ScrollListener} to a scroll state change listener.
 * Two adapters are equal when they wrap equal {@link com.galtatia.passviewpager.DiscreteScrollView.ScrollListener} instances.
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    /**
     * The wrapped listener is the only state, and it alone decides equality between adapters.
     */
    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrentHolder) {
        // Every argument is passed through unchanged.
        adaptee.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newCurrentHolder);
    }

    /**
     * ScrollListener has no start or end callback, so both events are discarded.
     */
    @Override
    public void onScrollEnd(T currentItemHolder, int adapterPosition) {
        // no-op
    }

    @Override
    public void onScrollStart(T currentItemHolder, int adapterPosition) {
        // no-op
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerAdapter<?>) {
            return adaptee.equals(((ScrollListenerAdapter<?>) obj).adaptee);
        } else {
            // This is Object identity, and obj is not an adapter on this branch, so this gives
            // false.
            return super.equals(obj);
        }
    }
}
