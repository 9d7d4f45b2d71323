/*
 * Holds three strings, otp, requestType and txnToken, set through chained setters that return this
 * and read back unchanged; no checks or formatting are done.
 */
package com.galtatia.ponchopayments.models.paytm;

public class ContentBody {

    private String otp;
    private String requestType;
    /**
     * Head also has a txnToken field, and nothing here keeps the two in step.
     */
    private String txnToken;

    public String getOtp() {
        return otp;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public ContentBody setOtp(String otp) {
        this.otp = otp;
        return this;
    }

    public ContentBody setRequestType(String requestType) {
        this.requestType = requestType;
        return this;
    }

    public ContentBody setTxnToken(String txnToken) {
        this.txnToken = txnToken;
        return this;
    }
}
