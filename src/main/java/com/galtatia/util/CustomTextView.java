/*
 * Adds two helpers to the payment module's text view: a rounded solid background, and text
 * collapsed to a measured length with a tappable label that restores the full text. The collapse
 * waits for layout, measures with the view's own paint, and swaps in a spannable only when the
 * text overflows.
 */
package com.galtatia.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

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

    /**
     * Shows the text cut to about the given number of lines (1.5 is a line and a half), ending in
     * the more label; a tap on the label shows the whole text. Text that fits is shown whole.
     */
    public void setCollapsibleText(final String text, final String moreLabel, final float lines) {
        setText(text);
        // Posted so it runs after layout; before then getWidth() is 0 and nothing could be
        // measured.
        post(() -> {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // A recycled row may have been given another text before this ran.
            if (width <= 0 || !text.contentEquals(getText())) {
                return;
            }
            int fits = getPaint().breakText(text, true, width * lines, null);
            if (fits >= text.length()) {
                return;
            }
            SpannableStringBuilder collapsed = new SpannableStringBuilder(
                    text.substring(0, Math.max(0, fits - moreLabel.length())));
            int start = collapsed.length();
            collapsed.append(moreLabel);
            collapsed.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    setText(text);
                }
            }, start, collapsed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without this movement method, the ClickableSpan gets no taps.
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(collapsed);
        });
    }
}
