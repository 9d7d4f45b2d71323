/*
 * Links a tracking id string to an OrderDetails, both null at first. The accessors use camelCase
 * names such as getTrackingId while the fields stay snake_case.
 */
package com.galtatia.models.order;

public class PendingOrders {

    private String tracking_id;
    private OrderDetails order_details ;

    public String getTrackingId() {
        return tracking_id;
    }

    public void setTrackingId(String trackingId) {
        this.tracking_id = trackingId;
    }

    public OrderDetails getOrderDetails() {
        return order_details;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.order_details = orderDetails;
    }
}
