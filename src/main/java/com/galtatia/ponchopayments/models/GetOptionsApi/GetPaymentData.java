/*
 * Nothing here assigns meta or data, so both stay null unless a deserializer fills them.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the payment options API: meta and the options data.
 */
public class GetPaymentData {

    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public Data getData() {
        return data;
    }
}
