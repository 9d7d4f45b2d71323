/*
 * Offers getters only, with no setters or constructor, so both meta and data start null.
 */
package com.galtatia.models.refunds;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the refunds calls: a page of refunds with the support mail info.
 */
public class RefundDetails {

    private Meta meta;
    private RefundData data;

    public Meta getMeta() {
        return meta;
    }

    public RefundData getData() {
        return data;
    }
}
