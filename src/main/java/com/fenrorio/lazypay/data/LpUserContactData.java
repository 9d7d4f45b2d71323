/*
 * Holds an email and mobile number set through setters and sent by Gson under the keys email and
 * mobile.
 */
package com.fenrorio.lazypay.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The payer's email and mobile number; LazyPay identifies the user by the mobile number.
 */
public class LpUserContactData {

    /**
     * The JSON keys differ from the field names, so renaming these fields does not change the
     * payload.
     */
    @SerializedName("email")
    private String emailId;

    @SerializedName("mobile")
    private String mobileNo;

    /**
     * Valid when there is a mobile number; the email may be missing.
     */
    public static boolean isValid(LpUserContactData contactData) {
        // A null object, or a null or empty mobile, fails the check. A whitespace-only mobile
        // passes, because TextUtils.isEmpty checks only the length.
        return contactData != null && !TextUtils.isEmpty(contactData.mobileNo);
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
