/*
 * Wraps one Refund as data alongside a Meta block; both stay null until their setters are called.
 */
package com.galtatia.models.pastorder;

import com.galtatia.models.meta.Meta;

public class RefundDetails {

    private Refund data;
    private Meta meta;

    public Refund getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Refund data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
