/*
 * Pairs an eligibility value, kept as a string, with a Status. The constructor sets both, and
 * setters can replace either one.
 */
package com.galtatia.ponchopayments.models;

public class EligibilityResponse {
    private String eligibilityValue;
    private Status status;

    public EligibilityResponse(String eligibilityValue, Status status) {
        this.eligibilityValue = eligibilityValue;
        this.status = status;
    }

    public String getEligibilityValue() {
        return eligibilityValue;
    }

    public Status getStatus() {
        return status;
    }

    public void setEligibilityValue(String eligibilityValue) {
        this.eligibilityValue = eligibilityValue;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
