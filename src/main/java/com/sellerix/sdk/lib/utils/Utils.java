/*
 * Static checks of contact details. An email must match Android's EMAIL_ADDRESS pattern, and a
 * mobile must be exactly ten digits 0–9. The EditText overloads run the same checks on the field's
 * text and, when the check fails, put an error message from resources on the field.
 */
package com.sellerix.sdk.lib.utils;

import android.util.Patterns;
import android.widget.EditText;

import com.sellerix.sdk.R;

/**
 * Checks of the buyer's details: an email address, and a mobile number of ten digits. The
 * EditText forms show the error on the field when the text fails.
 */
public class Utils {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        // matches needs the whole string to fit, so "+919876543210" or a number containing spaces
        // fails.
        return mobile != null && mobile.matches("\\d{10}");
    }

    public static boolean isValidEmail(EditText editText) {
        boolean valid = isValidEmail(editText.getText().toString());
        if (!valid) {
            editText.setError(editText.getContext().getString(R.string.msg_warning_email_id));
        }
        return valid;
    }

    public static boolean isValidMobile(EditText editText) {
        boolean valid = isValidMobile(editText.getText().toString());
        if (!valid) {
            editText.setError(editText.getContext().getString(R.string.msg_warning_phone_number));
        }
        return valid;
    }
}
