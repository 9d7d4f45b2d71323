package com.galtatia.util;

import android.content.Context;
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
}
