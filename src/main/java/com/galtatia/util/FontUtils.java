/*
 * Maps weight names to font asset paths and applies typefaces to text views, walking view trees to
 * reach every TextView inside a group. Paths come from the app's own map first and from FontHelper
 * second. Typefaces come from FontHelper by the same names.
 */
package com.galtatia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatia.ponchopayments.utils.FontHelper;

import java.util.Map;

/**
 * The app's fonts by weight name ("Regular", "Bold", ...), read from the asset paths that
 * {@link FontHelper} keeps and the app's own weights.
 */
public class FontUtils {

    /** The weights the app asks for beyond the payment module's nine. */
    private static final Map<String, String> APP_FONTS = Map.of(
            "Black", "fonts/mulish_black.ttf",
            "Bolditalic", "fonts/mulish_bolditalic.ttf");

    /**
     * The app map wins; a name found in neither map gets whatever FontHelper returns for it.
     */
    public static String getFontPath(String fontStyle) {
        String path = APP_FONTS.get(fontStyle);
        return path != null ? path : FontHelper.getFontPath(fontStyle);
    }

    public static void setCustomFont(Context context, TextView textView, String fontStyle) {
        if (context == null || textView == null) {
            return;
        }
        // A null typeface leaves the view's current typeface unchanged.
        Typeface typeface = FontHelper.getTypeface(context, fontStyle);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * A group such as a SearchView gets the font on every text view inside it.
     */
    public static void setCustomFont(Context context, View view, String fontStyle) {
        // Walks the tree depth-first: ViewGroup children recurse through this overload, and views
        // that are neither text views nor groups are skipped, as is a null view.
        if (view instanceof TextView) {
            setCustomFont(context, (TextView) view, fontStyle);
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                setCustomFont(context, (TextView) child, fontStyle);
            } else if (child instanceof ViewGroup) {
                // The cast resolves to this View overload, since a ViewGroup is not a TextView.
                setCustomFont(context, (ViewGroup) child, fontStyle);
            }
        }
    }

    public static void setDefaultFont(Context context, TextView textView) {
        setCustomFont(context, textView, "Regular");
    }

    /**
     * A row of a list gets the default font on every text view inside it.
     */
    public static void setDefaultFont(Context context, View view) {
        setCustomFont(context, view, "Regular");
    }
}
