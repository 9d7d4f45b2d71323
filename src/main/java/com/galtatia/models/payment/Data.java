/*
 * Holds a transaction_successful flag, a merchantTxnId and a msg; on a new instance the flag is
 * false and both strings are null, so an unset object reads as unsuccessful.
 */
package com.galtatia.models.payment;

public class Data {
    private boolean transaction_successful;
    private String merchantTxnId;
    private String  msg;

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isTransaction_successful() {
        return transaction_successful;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTransaction_successful(boolean transaction_successful) {
        this.transaction_successful = transaction_successful;
    }
}
