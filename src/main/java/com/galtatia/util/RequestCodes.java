/*
 * Integer request codes that tag activities started for a result, so the result handler can tell
 * which screen returned. Every value here is distinct, and the numbering is not contiguous.
 */
package com.galtatia.util;

public class RequestCodes {
    public static final int START_PICK_LOCATION = 1;
    public static final int START_PRODUCT_CUSTOMIZATION = 2;
    public static final int START_LOGIN = 3;
    public static final int START_UPDATE_PAY_ONLINE = 6;

    public static final int START_MAP = 10;
    public static final int START_ORDER_FEEDBACK = 13;

    public static final int START_ACCOUNT_DETAILS = 14;
    public static final int START_FORGOT_PASSWORD = 15;
    public static final int START_LOCATE_FROM_MAP = 17;

    public static final int START_PLACE_ACTIVITY = 37;
    public static final int START_CATEGORY_NAVIGATOR = 23;
}
