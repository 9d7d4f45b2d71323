/*
 * Text view that, when inflated from XML with a fontName attribute, loads a typeface from the
 * app's assets and applies it.
 */
package com.galtatia.ponchopayments.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galtatia.ponchopayments.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Construction from code has no attribute set, so the default typeface is kept.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFontFromAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadFontFromAttributes(context, attrs);
    }

    /**
     * For a fontName of "bold" the asset path becomes fonts/bold.ttf. When the attribute is
     * absent, getString returns null and the typeface is left unchanged. The TypedArray is
     * recycled on both paths.
     */
    private void loadFontFromAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String fontName = typedArray.getString(R.styleable.CustomTextView_fontName);

        if (fontName != null) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            setTypeface(typeface);
        }

        typedArray.recycle();
    }
}
