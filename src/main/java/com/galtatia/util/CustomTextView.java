package com.galtatia.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * The app's text view: the payment module's CustomTextView, which takes its font from the
 * fontName attribute.
 */
public class CustomTextView extends com.galtatia.ponchopayments.views.CustomTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A solid background of the colour with rounded corners of the radius in pixels.
     */
    public void setRoundedBackground(int color, int cornerRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
    }
}
