/*
 * Holds process-wide UI settings in static fields: three font names and resource ids for button
 * colours, background drawables and the loader. Setters overwrite the shared value for every later
 * caller, with no validation or synchronisation.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.R;

public class UIConstants {
    /**
     * The font names start as null until set. FontHelper.applyTypeface treats a null name like an
     * empty one and applies "Regular".
     */
    private static String primaryFontName;
    private static String secondaryFontName;
    private static String tertiaryFontName;

    /**
     * These defaults are R resource ids, so getters return ids that need resolving, not colour
     * values or drawables.
     */
    private static int buttonColorFilled = R.color.default_button_color_filled;
    private static int buttonColorHollow = R.color.default_button_color_hollow;
    private static int backgroundDrawableFilled = R.drawable.default_bg_drawable_filled;
    private static int backgroundDrawableHollow = R.drawable.default_bg_drawable_hollow;
    private static int loaderDrawable = R.drawable.ic_default_loader;

    /**
     * Defaults to the same colour resource as the filled button colour.
     */
    private static int buttonTextColor = R.color.default_button_color_filled;

    public static int getBackgroundDrawableFilled() {
        return backgroundDrawableFilled;
    }

    public static int getBackgroundDrawableHollow() {
        return backgroundDrawableHollow;
    }

    /**
     * Any int is accepted; callers are expected to pass a colour resource id like the default.
     */
    public static void setButtonColorFilled(int buttonColorFilled) {
        UIConstants.buttonColorFilled = buttonColorFilled;
    }

    public static int getButtonColorFilled() {
        return buttonColorFilled;
    }

    public static void setButtonTextColor(int buttonTextColor) {
        UIConstants.buttonTextColor = buttonTextColor;
    }

    public static void setLoaderDrawable(int loaderDrawable) {
        UIConstants.loaderDrawable = loaderDrawable;
    }

    public static int getLoaderDrawable() {
        return loaderDrawable;
    }

    public static String getPrimaryFontName() {
        return primaryFontName;
    }

    public static String getSecondaryFontName() {
        return secondaryFontName;
    }

    public static void setBackgroundDrawableFilled(int backgroundDrawableFilled) {
        UIConstants.backgroundDrawableFilled = backgroundDrawableFilled;
    }

    public static void setBackgroundDrawableHollow(int backgroundDrawableHollow) {
        UIConstants.backgroundDrawableHollow = backgroundDrawableHollow;
    }

    public static void setSecondaryFontName(String secondaryFontName) {
        UIConstants.secondaryFontName = secondaryFontName;
    }

    public static void setButtonColorHollow(int buttonColorHollow) {
        UIConstants.buttonColorHollow = buttonColorHollow;
    }

    public static int getButtonColorHollow() {
        return buttonColorHollow;
    }

    public static int getButtonTextColor() {
        return buttonTextColor;
    }

    public static void setTertiaryFontName(String tertiaryFontName) {
        UIConstants.tertiaryFontName = tertiaryFontName;
    }

    public static void setPrimaryFontName(String primaryFontName) {
        UIConstants.primaryFontName = primaryFontName;
    }

    public static String getTertiaryFontName() {
        return tertiaryFontName;
    }
}
