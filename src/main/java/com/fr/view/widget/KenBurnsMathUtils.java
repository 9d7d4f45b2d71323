package com.fr.view.widget;

import android.graphics.RectF;

public class KenBurnsMathUtils {

    /**
     * Check if the two given rectangles have the same aspect ratio.
     *
     * @param rectA rectangle
     * @param rectB rectangle
     * @return whether the two rects have the same aspect ratio
     */
    public static boolean haveSameAspectRatio(RectF rectA, RectF rectB) {
        float ASPECT_RATIO_EPSILON = 0.01f;
        float ASPECT_RATIO_DECIMALS_USED = 2;

        // Ratios are rounded to two decimals before comparing. For example, 1.777 rounds to 1.78
        // and 1.7744 rounds to 1.77; they differ by 0.01, which still counts as a match.
        return Math.abs(KenBurnsMathUtils.round(getRectRatio(rectA), (int) ASPECT_RATIO_DECIMALS_USED) -
                KenBurnsMathUtils.round(getRectRatio(rectB), (int) ASPECT_RATIO_DECIMALS_USED)) <= ASPECT_RATIO_EPSILON;
    }

    public static float round(float number, int decimalPlaces) {
        float base = (float) Math.pow(10, decimalPlaces);
        // This rounds to the nearest value rather than cutting off digits.
        return (float) Math.round(number * base) / base;
    }

    public static float getRectRatio(RectF rect) {
        // A zero height gives Infinity or NaN.
        return rect.width() / rect.height();
    }

}
