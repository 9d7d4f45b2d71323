/*
 * Defines order status strings as shared constants, all lower case, for comparing with status
 * values; ORDER_ASYNC holds pending.
 */
package com.galtatia.util;

public class OrderUtils {
    public static final String ORDER_PREPARING = "preparing";
    public static final String ORDER_DISPATCHED = "dispatched";
    public static final String ORDER_DELIVERED = "delivered";
    public static final String ORDER_CANCELLED = "cancelled";
    public static final String ORDER_RECEIVED = "received";
    public static final String ORDER_ASYNC = "pending";
    public static final String ORDER_PLACED = "placed";
    public static final String ORDER_PREPARED = "prepared";
    public static final String ORDER_PREORDERED = "preordered";
}
