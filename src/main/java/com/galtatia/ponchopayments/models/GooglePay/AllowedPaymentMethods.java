/*
 * Mutable holder for one allowed payment method: a type string plus nested Parameters and
 * TokenizationSpecification objects. All are set and read through plain accessors with no checks.
 */
package com.galtatia.ponchopayments.models.GooglePay;

public class AllowedPaymentMethods {
    /**
     * GooglePayIntentModule turns lists of this class into JSON with Gson, so these field names
     * become the JSON keys.
     */
    private Parameters parameters;
    private TokenizationSpecification tokenizationSpecification;
    private String type;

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
