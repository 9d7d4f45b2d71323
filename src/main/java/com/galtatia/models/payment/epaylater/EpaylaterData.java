/*
 * Carries the result data of an ePayLater call: an error flag, status, amount, message and
 * merchant transaction id, with plain accessors.
 */
package com.galtatia.models.payment.epaylater;

import com.galtatia.models.meta.Meta;

public class EpaylaterData {

    /**
     * Primitive boolean, so an unset flag reads false.
     */
    private boolean error;
    private String status;
    /**
     * The amount is kept as text; nothing here parses it as a number or checks its range.
     */
    private String amount;
    private String msg;
    private String merchantTxnId;
    private Meta meta;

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
