/*
 * Four-digit text is taken as written, and two-digit text is always placed in the 2000s, so "99"
 * gives 2099. Any other length, such as "202", gives null.
 */
package com.belretia.sdk.classes;

/**
 * Card expiry year, kept with four digits.
 */
public class Year {

    private final int year;

    private Year(int year) {
        this.year = year;
    }

    /**
     * "2027" or "27" (taken as 2027); null for anything else.
     */
    public static Year getYear(String year) {
        try {
            String value = year.trim();
            int parsed = Integer.parseInt(value);
            if (value.length() == 2) {
                return new Year(2000 + parsed);
            }
            return value.length() == 4 ? new Year(parsed) : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public int getValue() {
        return year;
    }

    @Override
    public String toString() {
        return String.valueOf(year);
    }
}
