/*
 * Draws an indeterminate spinner: one stroked arc that lengthens and shortens while it rotates,
 * repeating for as long as the view is shown. init reads thickness, colour and duration from XML
 * attributes and resources and applies them to the paint, while onMeasure and onSizeChanged keep
 * the view square and fit the arc's rectangle inside the padding. resetAnimation chains three step
 * animations built by createIndeterminateAnimator; these write mIndeterminateSweep, mStartAngle
 * and mIndeterminateRotateOffset, which onDraw reads on every frame. Attaching, detaching and
 * visibility changes start and stop the loop. In rainbow mode the paint colour advances through a
 * colour list, whose position is shared by all instances, at the end of each step.
 */
package com.galtatia.progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

class Loader extends View {

    public static final int RESETTING_ANGLE = 620;

    /**
     * Smallest arc length in degrees, reached at both ends of every step so the arc never shrinks
     * to nothing.
     */
    private static final float INDETERMINANT_MIN_SWEEP = 15;
    /**
     * Static, so one position in getNextColor's list is shared by every Loader instance.
     */
    private static int colorPos = 0;

    /**
     * 动画周期。
     */
    private int mAnimDuration;
    //圆弧所在矩形
    private RectF mOuterCircleRect;
    //圆弧画笔，这里是圆环实际绘画的Paint
    private Paint mOuterCirclePaint;

    /**
     * 画筆顏色。
     */
    private int mOuterCircleColor;

    /**
     * This is the width of the ProgressBar
     */
    private float mThickness;

    /**
     * This is the padding around the circular ProgressBar and the circle.
     */
    private float mInnerPadding;

    //the system provided default size
    private int mSize;
    //start angle
    private float mStartAngle;

    //  indeterminate animation 分离动画
    private AnimatorSet mIndeterminateAnimator;
    //圆弧扫动角度
    private float mIndeterminateSweep;
    /**
     * Extra rotation in degrees added to mStartAngle when drawing; each step advances it by 720 /
     * mSteps.
     */
    private float mIndeterminateRotateOffset;
    /**
     * Used as a divisor in the integer duration math of createIndeterminateAnimator, so it must be
     * positive or an ArithmeticException is thrown.
     */
    private int mSteps;
    private boolean rainbow;

    public Loader(Context context) {
        super(context);
        init(null, 0);
    }

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }


    public Loader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected void init(AttributeSet attrs, int defStyle) {
        //Setup a new Paint instance to draw the arc.
        mOuterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //create the rectangle
        mOuterCircleRect = new RectF();
        //dimen info
        Resources resources = getResources();
        // With the one-argument constructor attrs is null, so every value below comes from its
        // resource fallback.
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.Loader, defStyle, 0);
        mThickness = (float) styledAttributes.getDimensionPixelSize(R.styleable.Loader_dpv_thickness, resources.getDimensionPixelSize(R.dimen.default_thickness));
        mInnerPadding = (float) styledAttributes.getDimensionPixelSize(R.styleable.Loader_dpv_inner_padding, resources.getDimensionPixelSize(R.dimen.default_inner_padding));
        // The colour is read from the dpv_inner_color attribute, falling back to
        // progress_outer_color.
        mOuterCircleColor = styledAttributes.getColor(R.styleable.Loader_dpv_inner_color, ContextCompat.getColor(getContext(), R.color.progress_outer_color));
        mAnimDuration = styledAttributes.getInteger(R.styleable.Loader_dpv_anim_duration, resources.getInteger(R.integer.default_anim_duration));
        //default steps
        mSteps = resources.getInteger(R.integer.default_anim_step);
        //default start angle
        mStartAngle = (float) (resources.getInteger(R.integer.default_start_angle));
        //recycle
        styledAttributes.recycle();
        //set the paint
        setPaint();

    }

    private void setPaint() {
        mOuterCirclePaint.setColor(mOuterCircleColor);
        //绘画的是边框还是实心
        mOuterCirclePaint.setStyle(Paint.Style.STROKE);
        //计算画出来的圆弧的粗细
        mOuterCirclePaint.setStrokeWidth(mThickness);
        //线端形状
        mOuterCirclePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw the arc
        canvas.drawArc(mOuterCircleRect, mStartAngle + mIndeterminateRotateOffset, mIndeterminateSweep, false, mOuterCirclePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();
        int width = getMeasuredWidth() - xPad;
        int height = getMeasuredHeight() - yPad;

        // Example: 300x200 measured with 10 px padding on each side gives 280x180 content, so 180
        // is used and the view becomes 200x200 with mSize 200.
        int measuredSize = Math.min(width, height);

        mSize = Math.min(measuredSize + xPad, measuredSize + yPad);
        setMeasuredDimension(measuredSize + xPad, measuredSize + yPad);
        updateRectAngleBounds();
    }

    private void updateRectAngleBounds() {
        int xPad = getPaddingLeft();
        int yPad = getPaddingTop();

        // The stroke is centred on the arc path, so insetting by the full thickness keeps the
        // whole stroke inside the padded square. Right and bottom are derived from mSize minus
        // left and top padding, which assumes symmetric padding.
        mOuterCircleRect.set(xPad + mThickness, yPad + mThickness, mSize - xPad - mThickness, mSize - yPad - mThickness);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This sets the full size, padding included, as onMeasure does.
        mSize = Math.min(w, h);
        updateRectAngleBounds();
    }

    private AnimatorSet createIndeterminateAnimator(float step) {
        AnimatorSet resultSet = null;
        // With mSteps of 3 this is 240 + 15 = 255 degrees, so the arc grows from 15 to 255 and
        // then shrinks back.
        final float maxSweep = 360f * (float) (mSteps - 1) / (float) mSteps + INDETERMINANT_MIN_SWEEP;
        // Each step moves the base 240 degrees further on (with mSteps of 3): -90, 150, 390.
        final float start = -90f + step * (maxSweep - INDETERMINANT_MIN_SWEEP);
        // 弧长的增加
        final ValueAnimator frontEndExtend = ValueAnimator.ofFloat(INDETERMINANT_MIN_SWEEP, maxSweep);
        // Integer division: for example 1200 ms with 3 steps gives 200 ms per phase, and each step
        // has two phases.
        frontEndExtend.setDuration(mAnimDuration / mSteps / 2);
        frontEndExtend.setInterpolator(new DecelerateInterpolator(1f));
        frontEndExtend.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateSweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        frontEndExtend.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                frontEndExtend.removeAllListeners();
                frontEndExtend.cancel();
            }
        });
        // Rotation for the growing half. It does not call invalidate, because frontEndExtend runs
        // alongside it and redraws on every frame.
        final ValueAnimator rotateAnimator1 = ValueAnimator.ofFloat(step * 720f / (float) mSteps, (step + 0.5f) * 720f / (float) mSteps);
        rotateAnimator1.setDuration(mAnimDuration / mSteps / 2);
        rotateAnimator1.setInterpolator(new LinearInterpolator());
        rotateAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateRotateOffset = (float) animation.getAnimatedValue();
            }
        });
        rotateAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotateAnimator1.removeAllListeners();
                rotateAnimator1.cancel();
            }
        });
        // 弧长的减少
        final ValueAnimator backEndRetract = ValueAnimator.ofFloat(start, (start + maxSweep - INDETERMINANT_MIN_SWEEP));
        backEndRetract.setDuration(mAnimDuration / mSteps / 2);
        backEndRetract.setInterpolator(new DecelerateInterpolator(1f));
        backEndRetract.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStartAngle = (float) animation.getAnimatedValue();
                // Example with start -90 and maxSweep 255: at a start of 30 the sweep is 255 - 120
                // = 135; at the end value 150 it is 15.
                mIndeterminateSweep = maxSweep - (mStartAngle - start);
                invalidate();
            }
        });
        backEndRetract.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                backEndRetract.cancel();
                backEndRetract.removeAllListeners();
            }
        });
        final ValueAnimator rotateAnimator2 = ValueAnimator.ofFloat((step + 0.5f) * 720f / (float) mSteps, (step + 1f) * 720f / (float) mSteps);
        rotateAnimator2.setDuration(mAnimDuration / mSteps / 2);
        rotateAnimator2.setInterpolator(new LinearInterpolator());
        rotateAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateRotateOffset = (float) animation.getAnimatedValue();
            }
        });
        rotateAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotateAnimator2.cancel();
                // The colour changes only after the shrink phase, while the arc is at its
                // shortest.
                if (rainbow) {
                    mOuterCirclePaint.setColor(ContextCompat.getColor(getContext(), getNextColor()));
                }
            }
        });
        resultSet = new AnimatorSet();
        // Growth and the first rotation run together; shrinking and the second rotation start only
        // after the first rotation ends.
        resultSet.play(frontEndExtend).with(rotateAnimator1);
        resultSet.play(backEndRetract).with(rotateAnimator2).after(rotateAnimator1);
        return resultSet;
    }

    public void resetAnimation() {
        // The start angle is restored because backEndRetract left it at the end of the previous
        // run.
        mStartAngle = (float) (getResources().getInteger(R.integer.default_start_angle));

        // Listeners are removed before cancel so the loop listener below cannot restart the old
        // set.
        if (null != mIndeterminateAnimator && mIndeterminateAnimator.isRunning()) {
            mIndeterminateAnimator.removeAllListeners();
            mIndeterminateAnimator.cancel();
        }
        mIndeterminateSweep = INDETERMINANT_MIN_SWEEP;
        mIndeterminateAnimator = new AnimatorSet();
        // Three steps are chained here. With mSteps of 3, the start angle ends at 630 and the
        // rotation offset at 720, and a restart resets them to -90 and 0. Both jumps are whole
        // turns, so the loop joins without a visible jump only when mSteps is 3.
        AnimatorSet animatorSet1 = createIndeterminateAnimator(0f);
        AnimatorSet animatorSet2 = createIndeterminateAnimator(1f);
        AnimatorSet animatorSet3 = createIndeterminateAnimator(2f);


        mIndeterminateAnimator.play(animatorSet1);
        mIndeterminateAnimator.play(animatorSet2).after(animatorSet1);
        mIndeterminateAnimator.play(animatorSet3).after(animatorSet2);
        mIndeterminateAnimator.start();

        // loop: restart the whole sequence when it ends
        mIndeterminateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from its own end listener makes the set repeat until stopAnimation or
                // resetAnimation removes this listener.
                mIndeterminateAnimator.start();
            }
        });
    }

    public void startAnimation() {
        resetAnimation();
    }

    public void stopAnimation() {
        if (mIndeterminateAnimator != null) {
            // listeners go first so that cancel() does not trigger the restart listener
            mIndeterminateAnimator.removeAllListeners();
            mIndeterminateAnimator.cancel();
            mIndeterminateAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change, so setting the same visibility twice does not restart a
        // running animation.
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        if (visibility != oldVisibility) {
            if (visibility == View.VISIBLE) {
                resetAnimation();
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopAnimation();
            }
        }
    }

    /**
     * Stored only. The paint picks up the colour when resetValues calls setPaint.
     */
    public void setmOuterCircleColor(int mOuterCircleColor) {
        this.mOuterCircleColor = mOuterCircleColor;
    }

    /**
     * Takes effect on the paint and the arc rectangle only after resetValues.
     */
    public void setmThickness(float mThickness) {
        this.mThickness = mThickness;
    }

    public void setmInnerPadding(float mInnerPadding) {
        this.mInnerPadding = mInnerPadding;
    }

    /**
     * Durations are fixed when the step animators are built, so a new value applies from the next
     * resetAnimation.
     */
    public void setmAnimDuration(int mAnimDuration) {
        this.mAnimDuration = mAnimDuration;
    }

    /**
     * Re-applies the stored colour and thickness to the paint and recomputes the arc rectangle
     * from the current mSize.
     */
    public void resetValues() {
        setPaint();
        updateRectAngleBounds();
    }

    public void setRainbow(boolean rainbow) {
        this.rainbow = rainbow;
    }

    /**
     * The position advances before the read, so starting from 0 the calls return green, yellow,
     * red, blue and then green again.
     */
    private static int getNextColor() {
        int[] colors = {R.color.google_blue, R.color.google_green, R.color.google_yellow, R.color.google_red};
        if (colorPos == colors.length - 1) {
            colorPos = 0;
        } else {
            colorPos++;
        }
        return colors[colorPos];
    }
}
