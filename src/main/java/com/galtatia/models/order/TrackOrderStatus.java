/*
 * Holds a Meta and an order status kept as a raw String, unlike CustomerOrder, which stores its
 * status as the OrderStatus type.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

public class TrackOrderStatus {

    private Meta meta;
    private String order_status;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
