/*
 * Pulls an OTP out of SMS text using a regex from the app's string resources and checks that the
 * result is a three- or four-digit code; the receiver uses both, in that order, before
 * broadcasting.
 */
package com.fenrorio.lazypay.sms_parsing;

import android.content.Context;

import com.belretia.sdk.logger.CitrusLogger;
import com.fenrorio.lazypay.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LpSmsParser {

    public static final String OTP_VALUE = "OTP_VALUE";
    public static final String SMS_RECEIVED = "OTP_SMS_RECEIVED";
    public static final int PERMISSIONS_REQUEST_CODE_READ_SMS = 11;

    private static String VALIDATE_CODE_PATTERN = "^[0-9]{3,4}$";

    /**
     * Returns the first capture group of the resource pattern; when nothing matched, group(1)
     * throws IllegalStateException, which is caught and leaves the empty string, and a null
     * message does the same through the caught NullPointerException.
     */
    static String extractRegistrationOTP(Context context, String smsString) {
        String regisOTP = "";
        String pattern = "";
        try {
            CitrusLogger.d("Message valaue length : "+smsString.length());
            pattern = context.getString(R.string.message_verify_code_regex);
            CitrusLogger.d("Code Pattern : "+pattern);
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(smsString);
            CitrusLogger.d("Found valaue : "+m.find()); //TODO need to verify logic.
            regisOTP=m.group(1);
        } catch (IllegalStateException ise) {
            CitrusLogger.e("IllegalStateException",ise);
        }catch (NullPointerException npe){
            CitrusLogger.e("NullPointerException",npe);
        }
        return regisOTP;
    }

    /**
     * For example "4821" passes, while "12345" or "" fails; a null code throws.
     */
    static boolean isCorrectFormat(String code) {
        CitrusLogger.d("Pattern to Code Check : "+VALIDATE_CODE_PATTERN);
        return code.matches(VALIDATE_CODE_PATTERN);
    }

}
