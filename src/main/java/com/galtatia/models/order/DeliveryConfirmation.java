package com.galtatia.models.order;

/**
 * The customer's answer to "did you receive your order"; response is null until answered.
 */
public class DeliveryConfirmation {

    private String response;

    public String getResponse() {
        return response;
    }
}
