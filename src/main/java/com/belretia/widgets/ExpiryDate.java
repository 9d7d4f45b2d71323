/*
 * Text field that splits the typed expiry at the slash and hands each side to Month or Year to
 * parse.
 */
package com.belretia.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

/**
 * A field for a card's expiry as "MM/YY" (or "MM/YYYY").
 */
public class ExpiryDate extends AppCompatEditText {

    public ExpiryDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null when the text has no valid month before the slash.
     */
    public Month getMonth() {
        // Needs exactly one slash with text after it. "12/25" splits into two parts. "12/" gives
        // one part, because split drops trailing empty strings, and "1/2/3" gives three; both
        // return null.
        String[] parts = getText().toString().split("/");
        return parts.length == 2 ? Month.getMonth(parts[0]) : null;
    }

    /**
     * Null when the text has no valid year after the slash.
     */
    public Year getYear() {
        String[] parts = getText().toString().split("/");
        return parts.length == 2 ? Year.getYear(parts[1]) : null;
    }
}
