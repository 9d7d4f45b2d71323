/*
 * Holds a consent record: a creation time kept as text and a consent flag. Setters chain by
 * returning this.
 */
package com.galtatia.ponchopayments.models.paytm;

public class CoftConsent {

    private String createdAt;
    /**
     * Integer rather than int, so an unset value stays null instead of 0.
     */
    private Integer userConsent;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getUserConsent() {
        return userConsent;
    }

    public CoftConsent setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public CoftConsent setUserConsent(Integer userConsent) {
        this.userConsent = userConsent;
        return this;
    }
}
