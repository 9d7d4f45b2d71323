/*
 * Holds one bill for a gateway payment: the amount, the merchant's transaction id and access key,
 * the request signature, and the return and notify URLs. Every field starts as null and is set
 * through a setter. Custom parameters only ever accumulate.
 */
package com.belretia.sdk.payment;

import com.belretia.sdk.classes.Amount;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed bill from the merchant's bill server: what to pay, under which merchant transaction,
 * and where the gateway returns and notifies.
 */
public class PaymentBill {

    private Amount amount;
    private String merchantTransactionId;
    private String merchantAccessKey;
    private String requestSignature;
    private String returnUrl;
    private String notifyUrl;
    /**
     * Final and never null. Values are merged into it, so a later value replaces an earlier one
     * under the same key: adding {a=1} and then {a=2, b=3} leaves {a=2, b=3}.
     */
    private final Map<String, String> customParameters = new HashMap<>();

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setMerchantAccessKey(String merchantAccessKey) {
        this.merchantAccessKey = merchantAccessKey;
    }

    public String getRequestSignature() {
        return requestSignature;
    }

    public void setRequestSignature(String requestSignature) {
        this.requestSignature = requestSignature;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Adds to the parameters already held; null adds nothing.
     */
    public void addCustomParameters(Map<String, String> parameters) {
        if (parameters != null) {
            customParameters.putAll(parameters);
        }
    }
}
