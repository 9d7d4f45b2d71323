/*
 * Plain holder for four string values of one payment method; the code only stores and returns
 * them, with no format checks.
 */
package com.galtatia.ponchopayments.models.GooglePay;

/**
 * Instances ride inside AllowedPaymentMethods when GooglePayIntentModule converts it to JSON, so
 * these field names are the JSON keys.
 */
public class Parameters {
    private String mcc;
    private String payeeName;
    private String payeeVpa;
    private String transactionReferenceId;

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
