/*
 * Wraps the material bottom sheet behaviour with a lock flag that setLocked can flip at any time.
 * Each touch and nested-scroll hook checks the flag first. While the flag is set, the hook reports
 * the event as unhandled without calling the parent behaviour, so no drag or scroll-driven move
 * can begin.
 */
package com.galtatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behaviour that can be locked: while locked, the sheet takes no touches or
 * nested scrolls, so it stays where it is.
 */
public class CustomBottomSheetNoDrag<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts unlocked, so the sheet drags normally until setLocked(true) is called.
     */
    private boolean locked = false;

    public CustomBottomSheetNoDrag() {
        super();
    }

    public CustomBottomSheetNoDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The check short-circuits: when locked, super never runs and the behaviour sees none of
        // the gesture; when unlocked, the sheet acts exactly like its parent.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
