/*
 * Bundles a status code, a message and a CardCheckLinkingData into one result object with plain
 * getters and setters.
 */
package com.galtatia.ponchopayments.models;

public class CardCheckLinking {

    private String message;
    private String status;
    private CardCheckLinkingData data;

    /**
     * The statusCode argument lands in the status field and is read and written only through
     * getStatusCode and setStatusCode.
     */
    public CardCheckLinking(String statusCode, String message, CardCheckLinkingData data) {
        this.message = message;
        this.status = statusCode;
        this.data = data;
    }

    public CardCheckLinkingData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return status;
    }

    public void setData(CardCheckLinkingData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(String statusCode) {
        this.status = statusCode;
    }
}
