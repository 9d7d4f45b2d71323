/*
 * Holds the payee name, mcc, transaction reference id and payee VPA of an allowed payment method,
 * each a String set without validation.
 */
package com.galtatia.models.payment.GooglePay;

/**
 * Gson serializes instances inside AllowedPaymentMethods for GooglePayIntentModule's parcel, so
 * these field names become the JSON keys.
 */
public class Parameters {
    private String payeeName;
    private String mcc;
    private String transactionReferenceId;
    private String payeeVpa;

    public String getMcc() {
        return mcc;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }
}
