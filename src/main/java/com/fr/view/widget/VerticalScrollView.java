/*
 * Passes drags that are mostly horizontal through to child views instead of turning them into
 * vertical scrolling.
 */
package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that does not intercept drags which are mostly horizontal.
 */
public class VerticalScrollView extends ScrollView {
    //上次移动的X,Y距离
    private float xDistance, yDistance, lastX, lastY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the totals and records the starting point.
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算出需要移动的距离，以决定是否拦截
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Totals add up the absolute movement on each axis since the down event. For
                // example, moves of (+5,-2) then (-4,+1) give x=9 and y=3, so the gesture is left
                // to the children.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // Interception is refused only while horizontal travel is strictly greater; ties,
                // and all other actions, fall through to ScrollView's own decision.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
