/*
 * Gson target for the pay call reply: currency and amount as separate top-level keys, merchant
 * order id, response data keyed by mode, signature, access token and transaction id. Two helpers
 * read through the nested response data, one for a cancellation reason and one for auto debit
 * success. Each returns a default value when any link in the chain is missing.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.classes.AccessToken;
import com.google.gson.annotations.SerializedName;

public class LpPayApiResponse implements LpResponse {
    @SerializedName("currency")
    private String amountCurrency;

    /**
     * This is a primitive, so a reply without an amount leaves 0.0 rather than null.
     */
    @SerializedName("amount")
    private double amountValue;

    @SerializedName("merchantOrderId")
    private String merchantOrderId;

    @SerializedName("responseData")
    private LpResponseData responseData;

    @SerializedName("signature")
    private String signature;

    @SerializedName("token")
    private AccessToken token;

    @SerializedName("transactionId")
    private String transactionId;

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public double getAmountValue() {
        return amountValue;
    }

    /**
     * Walks responseData and then its CANCELLED_TXN entry. Returns null when either one is absent
     * or when the entry holds no reason.
     */
    public String getCancellationReason() {
        String reason = null;
        LpResponseData responseData = getResponseData();
        if (responseData != null) {
            LpResponseMetaData cancelMetaData = responseData.getCancelMetaData();
            if (cancelMetaData != null) {
                reason = cancelMetaData.getReason();
            }
        }
        return reason;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public LpResponseData getResponseData() {
        return responseData;
    }

    public String getSignature() {
        return signature;
    }

    public AccessToken getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Returns false unless a transaction id is present and the AUTO_DEBIT entry exists; in that
     * case the result is the entry's getStatusAsBoolean. A reply that has an auto debit status but
     * no transactionId still gives false.
     */
    public boolean isAutoDebitPaySuccessful() {
        boolean status = false;
        if (getTransactionId() != null) {
            LpResponseData responseData = getResponseData();
            if (responseData != null) {
                LpResponseMetaData autoDebitResponseData = responseData.getAutoDebitResponseData();
                if (autoDebitResponseData != null) {
                    status = autoDebitResponseData.getStatusAsBoolean();
                }
            }
        }
        return status;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setResponseData(LpResponseData responseData) {
        this.responseData = responseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(AccessToken token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
