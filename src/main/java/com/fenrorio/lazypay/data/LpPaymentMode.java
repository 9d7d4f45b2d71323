package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payment modes whose JSON names match the constant names and the LpResponseData keys.
 */
public enum LpPaymentMode {
    @SerializedName("OTP")
    OTP,

    @SerializedName("CREDIT_CARD")
    CREDIT_CARD,

    @SerializedName("AUTO_DEBIT")
    AUTO_DEBIT;
}
