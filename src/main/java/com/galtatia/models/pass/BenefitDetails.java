/*
 * Wraps a single Benefits object; OfferBenefits keeps one of these for each brand key.
 */
package com.galtatia.models.pass;

public class BenefitDetails {
    private Benefits benefits;

    public Benefits getBenefits() {
        return benefits;
    }

    public void setBenefits(Benefits benefits) {
        this.benefits = benefits;
    }

}
