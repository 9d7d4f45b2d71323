/*
 * Gson target for the pay initiation reply: transaction id, offered payment modes, response data
 * keyed by mode, signature and transaction reference. hasValidCreditCardData reports whether the
 * credit card branch of the response data holds a redirect URL.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LpInitiatePayResponse implements LpResponse {
    @SerializedName("lpTxnId")
    private String lpTxnId;

    /**
     * Mode names map to LpPaymentMode through its annotations; Gson turns a name it does not
     * recognise into a null element in the list.
     */
    @SerializedName("paymentModes")
    private ArrayList<LpPaymentMode> paymentModes;

    @SerializedName("responseData")
    private LpResponseData responseData;

    /**
     * This field has no annotation, so Gson reads and writes it under its field name, signature.
     */
    private String signature;

    @SerializedName("txnRefNo")
    private String txnRefNo;

    public String getLpTxnId() {
        return lpTxnId;
    }

    public ArrayList<LpPaymentMode> getPaymentModes() {
        return paymentModes;
    }

    public LpResponseData getResponseData() {
        return responseData;
    }

    public String getSignature() {
        return signature;
    }

    public String getTxnRefNo() {
        return txnRefNo;
    }

    /**
     * True only when responseData, its CREDIT_CARD entry and that entry's lpRedirectUrl are all
     * non-null. An empty URL string still counts as valid.
     */
    public boolean hasValidCreditCardData() {
        boolean hasValidCCData = false;
        LpResponseData responseData = getResponseData();
        if (responseData != null) {
            LpPayApiCreditCardMetaData creditCardResponseData = responseData.getCreditCardResponseData();
            if (creditCardResponseData != null) {
                String lpRedirectUrl = creditCardResponseData.getLpRedirectUrl();
                if (lpRedirectUrl != null) {
                    hasValidCCData = true;
                }
            }
        }
        return hasValidCCData;
    }

    public void setLpTxnId(String lpTxnId) {
        this.lpTxnId = lpTxnId;
    }

    public void setPaymentModes(ArrayList<LpPaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setResponseData(LpResponseData responseData) {
        this.responseData = responseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTxnRefNo(String txnRefNo) {
        this.txnRefNo = txnRefNo;
    }
}
