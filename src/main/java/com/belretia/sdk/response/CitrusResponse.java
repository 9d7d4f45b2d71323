/*
 * An immutable message and status pair, which CitrusError extends with failure details.
 */
package com.belretia.sdk.response;

/**
 * Outcome of an SDK call: a message and its status.
 */
public class CitrusResponse {

    public enum Status {
        SUCCESSFUL, FAILED, CANCELLED
    }

    private final String message;
    private final Status status;

    public CitrusResponse(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Gives, for example, "FAILED: Invalid card" for logs.
        return status + ": " + message;
    }
}
