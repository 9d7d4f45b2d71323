/*
 * Pairs a Meta block with the EpaylaterData of an ePayLater reply; either may be null until set.
 */
package com.galtatia.models.payment.epaylater;

import com.galtatia.models.meta.Meta;

 public class EpaylaterResponse {

     private Meta meta;
     private EpaylaterData data;

    public EpaylaterData getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(EpaylaterData data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
