/*
 * Gson target for the eligibility reply: code, reason, flags for email and auto debit, user and
 * transaction eligibility strings, merchant logo and sign-up modes. Eligibility arrives as
 * strings, and isUserEligible turns the transaction value into a boolean.
 */
package com.fenrorio.lazypay.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LpEligibilityResponse implements LpResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("reason")
    private String reason;

    /**
     * When these keys are absent from the JSON, both primitives stay false, which looks the same
     * as an explicit false.
     */
    @SerializedName("isEmailRequired")
    private boolean isEmailRequired;

    @SerializedName("autoDebit")
    private boolean autoDebit;

    /**
     * The JSON key is userEligibility, while the field and its accessors keep the spelling
     * userEligibilty; isUserEligible never reads this field.
     */
    @SerializedName("userEligibility")
    private String userEligibilty;

    @SerializedName("txnEligibility")
    private String txnEligibility;

    @SerializedName("merchantLogo")
    private String merchantLogo;

    @SerializedName("signUpModes")
    private ArrayList<String> signUpModes;

    public String getCode() {
        return code;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the stored list itself, typed as List, or null when the key was missing.
     */
    public List<String> getSignUpModes() {
        return signUpModes;
    }

    public String getTxnEligibility() {
        return txnEligibility;
    }

    public String getUserEligibilty() {
        return userEligibilty;
    }

    public boolean isAutoDebit() {
        return autoDebit;
    }

    public boolean isEmailRequired() {
        return isEmailRequired;
    }

    /**
     * Only txnEligibility is read. Null or empty gives false, and a case-insensitive match of
     * "true" gives true. For example, "TRUE" passes, while "yes" or "false" match neither branch
     * and keep the initial false.
     */
    public boolean isUserEligible() {
        boolean success = false;
        String txnEligibility = getTxnEligibility();
        if (TextUtils.isEmpty(txnEligibility)) {
            success = false;
        } else if (txnEligibility.equalsIgnoreCase(Boolean.TRUE.toString())) {
            success = true;
        }
        return success;
    }

    public void setAutoDebit(boolean autoDebit) {
        this.autoDebit = autoDebit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmailRequired(boolean emailRequired) {
        isEmailRequired = emailRequired;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTxnEligibility(String txnEligibility) {
        this.txnEligibility = txnEligibility;
    }

    public void setUserEligibilty(String userEligibilty) {
        this.userEligibilty = userEligibilty;
    }
}
