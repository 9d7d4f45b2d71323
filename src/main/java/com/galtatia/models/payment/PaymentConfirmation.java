/*
 * Holds meta and data through two setters, and both fields start null until those setters run. The
 * class offers no getter for either.
 */
package com.galtatia.models.payment;

import com.galtatia.models.meta.Meta;

/**
 * The payment result handed back from the PayPal web flow: meta with the outcome and the
 * transaction data.
 */
public class PaymentConfirmation {

    private Meta meta;
    private Data data;

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
