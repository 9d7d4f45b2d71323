/*
 * Holds the value as text with a currency code, serialised by Gson under "value" and "currency".
 * The value is not checked when built, so only getValueAsFormattedDouble finds out whether it is
 * numeric.
 */
package com.belretia.sdk.classes;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A sum of money as the value string and its currency (INR when not given).
 */
public class Amount {

    @SerializedName("value")
    private final String value;
    @SerializedName("currency")
    private final String currency;

    public Amount(String value) {
        this(value, "INR");
    }

    public Amount(String value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The value through a DecimalFormat pattern, e.g. "150" with "#.00" gives "150.00"; null when
     * the value is not a number.
     */
    public String getValueAsFormattedDouble(String format) {
        try {
            // US symbols keep '.' as the decimal point whatever the device locale: "1234.5" with
            // "#.00" gives "1234.50". A null value fails in parseDouble and is caught.
            return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value + " " + currency;
    }
}
