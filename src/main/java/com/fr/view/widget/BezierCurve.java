/*
 * Draws a white filled hump over a transparent bottom navigation bar. onSizeChanged stores the
 * view's width and height in curveWidth and curveHeight, and onDraw rebuilds a path from those
 * values on every draw. The path starts at the bottom-left, rises through two cubic segments to a
 * peak at the top center, and falls back to the bottom-right. Touch events only invalidate the
 * view to force a redraw.
 */
package com.fr.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BezierCurve extends BottomNavigationView {

    /**
     * Both values stay 0 until onSizeChanged runs, so a draw before the first layout produces an
     * empty shape; the next size change overwrites any value set from outside.
     */
    public int curveWidth;
    public  int curveHeight;

    private Paint paint;
    private Path path;

    public BezierCurve(Context context) {
        super(context);
        init();
    }

    public BezierCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BezierCurve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same Path object is reused, so reset is needed; without it each draw would append
        // another hump to the old ones.
        path.reset();
        // Define our starting point.
        path.moveTo(0, curveHeight);
        // Start defining the Bezier curve.
        path.cubicTo(curveWidth/4, curveHeight, curveWidth/4, 0, curveWidth/2, 0);
        // Integer division runs before the multiply, so with a width of 1081 the control x is
        // (1081/4)*3 = 810. With a 400x100 view the first segment ends at the peak (200,0) and
        // this one ends at (400,100).
        path.cubicTo(curveWidth/4*3, 0, curveWidth/4*3, curveHeight, curveWidth, curveHeight);
        // Apply the path we just defined to the canvas.
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads these stored values rather than the view's size, so the curve follows
        // whatever size was last reported here.
        curveWidth = getWidth();
        curveHeight = getHeight();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every gesture to the child item views; this view only redraws.
        onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float currentXPosition = ev.getX();
        float currentYPosition = ev.getY();

        // Every touch action (down, move or up) schedules a redraw.
        invalidate();

        // Always consumes the touch event.
        return true;

    }
}
