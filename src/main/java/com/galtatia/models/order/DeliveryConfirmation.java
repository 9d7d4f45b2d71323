/*
 * Read-only record with getters only; marked_at is a primitive long, so it can't be null and reads
 * 0 until assigned.
 */
package com.galtatia.models.order;

/**
 * The customer's answer to "did you receive your order"; response is null until answered.
 */
public class DeliveryConfirmation {

    private String response;
    // epoch seconds of the answer
    private long marked_at;

    public String getResponse() {
        return response;
    }

    public long getMarked_at() {
        return marked_at;
    }
}
