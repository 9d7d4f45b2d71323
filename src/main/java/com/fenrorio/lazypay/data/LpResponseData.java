/*
 * Response section keyed by mode name, which Gson reads into one field per key: auto debit,
 * cancelled transaction, credit card and OTP. Any key missing from the reply leaves its field
 * null, which is why the response helpers check each link before using it.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpResponseData {
    @SerializedName("AUTO_DEBIT")
    private LpResponseMetaData autoDebitResponseData;

    @SerializedName("CANCELLED_TXN")
    private LpResponseMetaData cancelMetaData;

    /**
     * This is the only entry with its own type; the other three share LpResponseMetaData.
     */
    @SerializedName("CREDIT_CARD")
    private LpPayApiCreditCardMetaData creditCardResponseData;

    @SerializedName("OTP")
    private LpResponseMetaData otpResponseData;

    public LpResponseMetaData getAutoDebitResponseData() {
        return autoDebitResponseData;
    }

    public LpResponseMetaData getCancelMetaData() {
        return cancelMetaData;
    }

    public LpPayApiCreditCardMetaData getCreditCardResponseData() {
        return creditCardResponseData;
    }

    public LpResponseMetaData getOtpResponseData() {
        return otpResponseData;
    }

    public void setAutoDebitResponseData(LpResponseMetaData autoDebitResponseData) {
        this.autoDebitResponseData = autoDebitResponseData;
    }

    public void setCancelMetaData(LpResponseMetaData cancelMetaData) {
        this.cancelMetaData = cancelMetaData;
    }

    public void setCreditCardResponseData(LpPayApiCreditCardMetaData creditCardResponseData) {
        this.creditCardResponseData = creditCardResponseData;
    }

    public void setOtpResponseData(LpResponseMetaData otpResponseData) {
        this.otpResponseData = otpResponseData;
    }
}
