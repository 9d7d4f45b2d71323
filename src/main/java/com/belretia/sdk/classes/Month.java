/*
 * getMonth indexes values() by number minus one, so the constants must stay in calendar order: "
 * 7" gives JUL, and JUL prints as "07".
 */
package com.belretia.sdk.classes;

/**
 * Card expiry month.
 */
public enum Month {
    JAN, FEB, MAR, APR, MAY, JUN, JUL, AUG, SEP, OCT, NOV, DEC;

    /**
     * "1" to "12", with or without a leading zero; null for anything else.
     */
    public static Month getMonth(String month) {
        try {
            int value = Integer.parseInt(month.trim());
            return value >= 1 && value <= 12 ? values()[value - 1] : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Two digits, e.g. "05".
     */
    @Override
    public String toString() {
        return String.format("%02d", ordinal() + 1);
    }
}
