package com.galtatia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.galtatia.ponchopayments.utils.FontHelper;

/**
 * The app's fonts by weight name ("Regular", "Bold", ...), read from the asset paths that
 * {@link FontHelper} keeps.
 */
public class FontUtils {

    public static String getFontPath(String fontStyle) {
        return FontHelper.getFontPath(fontStyle);
    }

    public static void setCustomFont(Context context, TextView textView, String fontStyle) {
        if (context == null || textView == null) {
            return;
        }
        Typeface typeface = FontHelper.getTypeface(context, fontStyle);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setDefaultFont(Context context, TextView textView) {
        setCustomFont(context, textView, "Regular");
    }
}
