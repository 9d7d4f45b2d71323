/*
 * Integer constants for the payment flow extra and for the primary text colour theme attribute;
 * the class cannot be instantiated.
 */
package com.fenrorio.sdkui.ui.utils;

public final class UIConstants {

    /** Values of the payment screen's "key_flow" extra: start with the amount, or sign in first. */
    public static final int FLOW_AMOUNT = 1;
    public static final int FLOW_LOGIN = 2;

    public static final int TEXT_COLOR_PRIMARY_ATTR = android.R.attr.textColorPrimary;

    private UIConstants() {
    }
}
