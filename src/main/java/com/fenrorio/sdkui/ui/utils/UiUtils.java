/*
 * Static UI helpers for hiding the soft keyboard, formatting amounts to two decimals, and setting
 * or resolving colours.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class UiUtils {

    private UiUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing happens.
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Two decimals, e.g. 150 gives "150.00".
     */
    public static String formatAmount(double amount) {
        // Locale.US keeps the decimal separator a dot on any device locale, and no grouping is
        // added. For example, 1234.5 gives "1234.50".
        return String.format(Locale.US, "%.2f", amount);
    }

    public static void applyColor(int color, View view, Context context) {
        // Only the colour is used; the context argument is ignored.
        view.setBackgroundColor(color);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
