/*
 * Holds the fields of a charge result as plain strings. They are filled through setters after the
 * empty constructor and read back through matching getters, and none of them is parsed, validated
 * or derived.
 */
package com.galtatia.ponchopayments.models;

public class ChargeResponse {
    private String customInformation;
    private String description;

    /**
     * The amount and currency code stay text, so "250.00" is kept exactly as given. Callers must
     * parse it before doing any arithmetic.
     */
    private String orderTotalAmount;
    private String orderTotalCurrencyCode;
    private String reasonCode;

    private String sellerOrderId;
    /**
     * signature is stored as received. No method here computes it or checks it against the other
     * fields.
     */
    private String signature;
    private String status;
    /**
     * transactionDate is a string that is never parsed, so its format is whatever the setter was
     * given.
     */
    private String transactionDate;

    private String transactionId;

    /**
     * Leaves all ten fields null until the setters are called.
     */
    public ChargeResponse() {
    }

    public String getCustomInformation() {
        return customInformation;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getOrderTotalCurrencyCode() {
        return orderTotalCurrencyCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCustomInformation(String customInformation) {
        this.customInformation = customInformation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setOrderTotalCurrencyCode(String orderTotalCurrencyCode) {
        this.orderTotalCurrencyCode = orderTotalCurrencyCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
