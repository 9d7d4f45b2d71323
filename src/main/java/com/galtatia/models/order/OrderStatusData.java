/*
 * Read-only record with getters only. initiated_at is an int of seconds, and getPending_screen_ttl
 * hands out the very array this object holds, so a caller that writes into it changes this object
 * too.
 */
package com.galtatia.models.order;

/**
 * Status of an order being confirmed after payment. status is PENDING, SUCCESS or FAILED;
 * initiated_at is in seconds; pending_screen_ttl holds the two waiting periods in seconds.
 */
public class OrderStatusData {

    private String tracking_id;
    private String status;
    private int initiated_at;
    private boolean is_refundable;
    private int[] pending_screen_ttl;

    public String getTracking_id() {
        return tracking_id;
    }

    public String getStatus() {
        return status;
    }

    public int getInitiated_at() {
        return initiated_at;
    }

    public boolean isIs_refundable() {
        return is_refundable;
    }

    public int[] getPending_screen_ttl() {
        return pending_screen_ttl;
    }
}
