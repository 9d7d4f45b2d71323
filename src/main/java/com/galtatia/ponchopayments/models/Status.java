/*
 * Immutable pair of a status code and a message, both fixed at construction; nothing here checks
 * the message for null.
 */
package com.galtatia.ponchopayments.models;

/**
 * Result code and message of a payment step, as handed to the payment and wallet callbacks.
 */
public class Status {

    private final int statusCode;
    private final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
