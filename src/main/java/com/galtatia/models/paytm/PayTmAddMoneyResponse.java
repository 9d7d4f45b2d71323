/*
 * Holds the result of an add-money call: amount, balance, a transaction id string and a Meta
 * object, each with plain accessors.
 */
package com.galtatia.models.paytm;

import com.galtatia.models.meta.Meta;

public class PayTmAddMoneyResponse {

    /**
     * Amount and balance are floats, so values with many decimal places may not be stored exactly;
     * both read 0 when unset.
     */
    private float amount;
    private float balance;
    private Meta meta;
    private String transaction_id;

    public float getAmount() {
        return amount;
    }

    public float getBalance() {
        return balance;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
