/*
 * Carries the order part of an Amazon Pay debit result: an error flag, a status, the merchant
 * transaction id, a message and the amount. The values are read and written through accessors that
 * check nothing.
 */
package com.galtatia.models.payment.AmazonPay;

public class DebitOrderDetails {

    /**
     * Primitive boolean, so it reads false when never set and cannot tell "unset" apart from "no
     * error".
     */
    private boolean error;
    private String status;
    private String merchantTxnId;
    private String msg;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isError() {
        return error;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
