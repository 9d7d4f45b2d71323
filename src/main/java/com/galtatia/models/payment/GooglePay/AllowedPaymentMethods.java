/*
 * Describes one allowed payment method by its type, its Parameters and a TokenizationSpecification
 * taken from another package. GooglePayIntentModule sends lists of these through a parcel as Gson
 * JSON.
 */
package com.galtatia.models.payment.GooglePay;

import com.galtatia.ponchopayments.models.GooglePay.TokenizationSpecification;

public class AllowedPaymentMethods {
    /**
     * Gson maps these fields by name during that round trip, so a rename changes the JSON key it
     * writes.
     */
    private Parameters parameters;
    private String type;
    private TokenizationSpecification tokenizationSpecification;

    public Parameters getParameters() {
        return parameters;
    }

    public TokenizationSpecification getTokenizationSpecification() {
        return tokenizationSpecification;
    }

    public String getType() {
        return type;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setTokenizationSpecification(TokenizationSpecification tokenizationSpecification) {
        this.tokenizationSpecification = tokenizationSpecification;
    }

    public void setType(String type) {
        this.type = type;
    }
}
