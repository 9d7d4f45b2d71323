/*
 * Holds the outcome of one payment: an amount, a transaction id, a payment name, a Status and a
 * tracking id. All of these are read and changed through plain getters and setters, with no checks
 * between them.
 */
package com.galtatia.ponchopayments.models;

public class PaymentResponse {
    private String txnAmount;
    private String txnID;
    private String paymentName;
    private Status status;
    private String trackingId;

    public PaymentResponse(String txnAmount, String txnID, String paymentName, Status status, String trackingId) {
        this.txnAmount = txnAmount;
        this.txnID = txnID;
        this.paymentName = paymentName;
        this.status = status;
        this.trackingId = trackingId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public Status getStatus() {
        return status;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnID() {
        return txnID;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnID(String txnID) {
        this.txnID = txnID;
    }

    /**
     * Leaves amount, transaction id, payment name and tracking id null, so callers reading them
     * from a status-only response must allow for null.
     */
    public PaymentResponse(Status status) {
        this.status = status;
    }
}
