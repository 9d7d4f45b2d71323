/*
 * Read-only wrapper pairing the shared Meta status block with the OrderStatusData payload; nothing
 * here checks either for null.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

/**
 * Reply of the order status poll.
 */
public class OrderStatusPollingData {

    private Meta meta;
    private OrderStatusData data;

    public Meta getMeta() {
        return meta;
    }

    public OrderStatusData getData() {
        return data;
    }
}
