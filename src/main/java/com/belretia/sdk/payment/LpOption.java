/*
 * Holds LazyPay's answer for one payment as a PaymentOption named "LazyPay": the transaction and
 * merchant order ids, the amount and currency, the signature, whether the payment was cancelled,
 * and the post data for the gateway. Each field is set on its own through a setter and starts as
 * null, zero or false.
 */
package com.belretia.sdk.payment;

/**
 * Paying through LazyPay: LazyPay's transaction, amount, signature and the gateway post data built
 * from them.
 */
public class LpOption extends PaymentOption {

    private String transactionId;
    private String merchantOrderId;
    private double amountValue;
    private String amountCurrency;
    private String signature;
    private boolean txnCancelled;
    private String postData;

    public LpOption() {
        this.name = "LazyPay";
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTxnCancelled(boolean txnCancelled) {
        this.txnCancelled = txnCancelled;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }
}
