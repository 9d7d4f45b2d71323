/*
 * Sizes the view's height from its measured width using a fraction read from the
 * FixedAspectImageView styleable as width divided by height. init reads that attribute once, in
 * the two constructors that take attributes; the context-only constructor leaves fraction at -1,
 * which keeps normal measurement.
 */
package com.fr.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galtatia.R;
import com.galtatia.util.LogUtils;

/**
 * this is a image view class that makes sure its height remains constant with respect to its width
 */
public class FixedAspectImageView extends ImageView {

    private static final String TAG = LogUtils.makeLogTag(FixedAspectImageView.class);
    float fraction = -1f;

    public FixedAspectImageView(final Context context) {
        super(context);
    }

    public FixedAspectImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectImageView, defStyle, 0);
        if (a == null) {
            return;
        }
        // Index 0 is the first attribute in the styleable; the default of -1 marks it as absent.
        fraction = a.getFloat(0, -1f);
        // The TypedArray is returned for reuse and must not be read after this.
        a.recycle();
    }

    public FixedAspectImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent measures first, and the block below replaces its result only when a fraction
        // was set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fraction != -1.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 300 with a fraction of 1.5 gives round(200.0) = 200.
            int height = Math.round(width / fraction);
            setMeasuredDimension(width, height);
        }
    }
}
