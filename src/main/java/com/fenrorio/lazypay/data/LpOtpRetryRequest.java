/*
 * Request for an OTP retry on one transaction reference, which is fixed at construction because
 * the field is final and has no setter.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpOtpRetryRequest extends LpRequest {
    @SerializedName("txnRefNo")
    final private String txnRefNo;

    public LpOtpRetryRequest(String txnRefNo) {
        this.txnRefNo = txnRefNo;
    }

    public String getTxnRefNo() {
        return txnRefNo;
    }
}
