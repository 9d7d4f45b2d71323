/*
 * A failure result that adds the HTTP status code, the server's error JSON and a transaction
 * response to the message and status.
 */
package com.belretia.sdk.response;

import com.belretia.sdk.TransactionResponse;

import org.json.JSONObject;

/**
 * A failed or cancelled SDK call, with the HTTP status and the server's error JSON when there was one,
 * and the gateway's transaction response when a payment ended with one.
 */
public class CitrusError extends CitrusResponse {

    /**
     * Zero until setStatusCode is called.
     */
    private int statusCode;
    private JSONObject errorData;
    private TransactionResponse transactionResponse;

    public CitrusError(String message, Status status) {
        super(message, status);
    }

    /**
     * Shortcut for the common case: the status is FAILED, so CANCELLED must be passed explicitly.
     */
    public CitrusError(String message) {
        this(message, Status.FAILED);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public JSONObject getErrorData() {
        return errorData;
    }

    public void setErrorData(JSONObject errorData) {
        this.errorData = errorData;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }
}
