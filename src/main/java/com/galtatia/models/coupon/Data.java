/*
 * Holds the display text for one offer: image, heading, code, offer text and its heading, plus a
 * subscription-eligibility flag. It has plain accessors only.
 */
package com.galtatia.models.coupon;

public class Data {

    private String image_url;
    private String offer_heading;
    private String code;
    private String offer_text;
    private String offer_text_heading;
    /**
     * A boxed Boolean, so it can be null, true or false. Unboxing it while it is null, for example
     * in an if test, throws NullPointerException.
     */
    private Boolean eligible_for_subscription;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getOffer_heading() {
        return offer_heading;
    }

    public void setOffer_heading(String offer_heading) {
        this.offer_heading = offer_heading;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOffer_text() {
        return offer_text;
    }

    public void setOffer_text(String offer_text) {
        this.offer_text = offer_text;
    }

    public String getOffer_text_heading() {
        return offer_text_heading;
    }

    public void setOffer_text_heading(String offer_text_heading) {
        this.offer_text_heading = offer_text_heading;
    }

    /**
     * Returns null, not false, when the value was never set.
     */
    public Boolean getEligible_for_subscription() {
        return eligible_for_subscription;
    }

    public void setEligible_for_subscription(Boolean eligible_for_subscription) {
        this.eligible_for_subscription = eligible_for_subscription;
    }

}
