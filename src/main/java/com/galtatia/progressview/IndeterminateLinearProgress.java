/*
 * Horizontal indeterminate bar drawn as three rectangles: a full-width background, a loader bar
 * that grows from the left edge to the full width and then shrinks from the left, and a 100-pixel
 * highlight block riding on its moving edge. An AnimatorSet built from the measured width drives
 * both phases and restarts itself when it ends. It is rebuilt on each measure, on attach and on
 * becoming visible, and detaching or hiding ends it. Colors and phase length come from lpv_
 * attributes read once at construction.
 */
package com.galtatia.progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

public class IndeterminateLinearProgress extends View {

    private int count=0;
    /**
     * Length of each phase in milliseconds. With the default of 1000, one grow-and-shrink cycle
     * takes about 2000 ms.
     */
    private int duration=1000;
    private int loaderColor;
    private int backgroundColor;
    private int highlightColor;
    private float viewWidth;
    private float viewHeight;
    private float indeterminateSweep;
    /**
     * Start empty, so onDraw paints nothing for them before the first animation update.
     */
    private RectF loaderRect=new RectF(0,0,0,0);
    private RectF fgRect=new RectF(0,0,0,0);
    /**
     * Created only in onMeasure, which the framework runs before the first onDraw.
     */
    private RectF bgRect;
    private Paint mainPaint;
    private Paint bgPaint;
    private Paint fgPaint;
    private AnimatorSet indeterminateAnimator;
    private Context context;

    private AttributeSet attributeSet;
    private int defStyleAttr;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so a wrap_content height receives the full
        // available height, not a content-based one.
        viewWidth = (float) MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        bgRect = new RectF(0, 0, viewWidth, viewHeight);
        // Rebuilding here makes the animation use the new width, and each measure pass restarts
        // the cycle from the left.
        resetAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn back to front. In the shrink phase the loader starts at the same edge as the
        // highlight and covers it, so the highlight shows mainly during the grow phase.
        canvas.drawRect(bgRect, bgPaint);
        canvas.drawRect(fgRect, fgPaint);
        canvas.drawRect(loaderRect, mainPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a view that onDetachedFromWindow stopped. Before the first measure the width is
        // 0, so nothing visible moves until onMeasure rebuilds the set.
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * With no attribute set, every color and the duration take their defaults.
     */
    public IndeterminateLinearProgress(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public IndeterminateLinearProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context=context;
        this.attributeSet=attributeSet;
        init();
    }

    public IndeterminateLinearProgress(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context=context;
        this.attributeSet=attributeSet;
        this.defStyleAttr=defStyleAttr;
        init();
    }

    private void init(){
        // Attributes are read before the paints are built, because initPaint copies the colors set
        // here.
        extractAttrFromTypedArray();
        initPaint();
    }

    private void initPaint() {
        this.mainPaint = new Paint();
        this.mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mainPaint.setColor(loaderColor);

        this.fgPaint = new Paint();
        this.fgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fgPaint.setColor(highlightColor);

        this.bgPaint = new Paint();
        this.bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(backgroundColor);
    }

    //extracting initial attributes
    private void extractAttrFromTypedArray() {
        final TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attributeSet,R.styleable.IndeterminateLinearProgress,defStyleAttr,0);

        try {
            this.duration=
                    typedArray
                            .getInt(
                                    R.styleable.IndeterminateLinearProgress_lpv_anim_duration, 1000);
            // The color defaults use the context field, which every constructor assigns before
            // calling init.
            this.loaderColor=
                    typedArray.getColor(R.styleable.IndeterminateLinearProgress_lpv_main_color,
                                    ContextCompat.getColor(context,android.R.color.holo_red_dark));
            this.highlightColor=
                    typedArray.getColor(
                                   R.styleable.IndeterminateLinearProgress_lpv_highlight_color,
                                    ContextCompat.getColor(context,android.R.color.holo_red_light));
            this.backgroundColor=
                    typedArray.getColor(
                                    R.styleable.IndeterminateLinearProgress_lpv_background_color,
                                    ContextCompat.getColor(context,R.color.color_bg_white));
        } finally {
            // Recycled in finally, so the array is released even if a lookup throws.
            typedArray.recycle();
        }
    }


    private void startAnimation() {
        resetAnimation();
    }

    private void resetAnimation() {
        try {
            // Listeners come off first because cancel fires onAnimationEnd, and the restart
            // listener would otherwise start a second cycle.
            if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
                indeterminateAnimator.removeAllListeners();
                indeterminateAnimator.cancel();
            }
            this.indeterminateAnimator = new AnimatorSet();

            AnimatorSet animator = createIndeterminateAnimator();
            this.indeterminateAnimator.play(animator);
            this.indeterminateAnimator.start();
            // Added after start, it still receives the end of this run. stopAnimation clears it,
            // and startAnimation builds a fresh set with the current width, which makes the cycle
            // repeat.
            this.indeterminateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stopAnimation();
                    startAnimation();
                }
            });
        } catch (Exception e) {
            // If building or starting fails, the new set is cancelled and the bar stays still
            // until the next measure, attach or visibility change.
            if (indeterminateAnimator != null) {
                indeterminateAnimator.cancel();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value other than VISIBLE, including INVISIBLE, stops the animation. VISIBLE rebuilds
        // it even when it is already running.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        // nothing to stop before the first measure or attach
        if (indeterminateAnimator == null) {
            return;
        }
        // Removing listeners first keeps end() and cancel() from reaching the restart listener.
        indeterminateAnimator.removeAllListeners();
        indeterminateAnimator.end();
        indeterminateAnimator.cancel();
    }

    private AnimatorSet createIndeterminateAnimator() {

        // Grow phase: the value is the loader's right edge, from 0 to the width. For a width of
        // 600 and a value of 450, the loader spans 0 to 450 and the highlight 450 to 550.
        final ValueAnimator frontEndExtend = ValueAnimator.ofFloat(0,viewWidth);
        frontEndExtend.setDuration(duration);
        frontEndExtend.setInterpolator(new DecelerateInterpolator());
        frontEndExtend.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {

                indeterminateSweep = (float) value.getAnimatedValue();

                loaderRect=new RectF(0,0,indeterminateSweep,viewHeight);
                // The highlight is a fixed 100 pixels wide, so near the end of a phase it runs
                // past the right edge and is clipped.
                fgRect=new RectF(indeterminateSweep,0,indeterminateSweep+100,viewHeight);

                invalidate();
            }
        });
        // Drops its listeners once finished, so no late updates from this animator reach the view.
        frontEndExtend.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                frontEndExtend.removeAllListeners();
                frontEndExtend.cancel();
            }
        });

        // Shrink phase: the same 0-to-width value now moves the loader's left edge, so the bar
        // empties toward the right and ends as a zero-width rect at the full width.
        final ValueAnimator backEndShrink=ValueAnimator.ofFloat(0,viewWidth);
        backEndShrink.setDuration(duration);
        backEndShrink.setInterpolator(new DecelerateInterpolator());
        backEndShrink.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                indeterminateSweep = (float) valueAnimator.getAnimatedValue();
                loaderRect=new RectF(indeterminateSweep,0,viewWidth,viewHeight);
                fgRect=new RectF(indeterminateSweep,0,indeterminateSweep+100,viewHeight);
                invalidate();
            }
        });
        backEndShrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                backEndShrink.removeAllListeners();
                backEndShrink.cancel();
            }
        });

        AnimatorSet animator=new AnimatorSet();
        animator.play(frontEndExtend);
        // The delay of one phase length starts the shrink as the grow ends. The set finishes after
        // twice the duration, which triggers the restart in resetAnimation.
        animator.play(backEndShrink).after(duration);

        return  animator;
    }
}
