/*
 * Read-only wrapper pairing the shared Meta status block with the placed Order, with getters only.
 */
package com.galtatia.models.ordercheckout;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the order checkout call: the placed order.
 */
public class GetOrder {

    private Meta meta;
    private Order order;

    public Meta getMeta() {
        return meta;
    }

    public Order getOrder() {
        return order;
    }
}
