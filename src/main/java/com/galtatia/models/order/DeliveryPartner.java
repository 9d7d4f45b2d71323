/*
 * Read-only record of three strings with getters only; the OTP is kept as text, so leading zeros
 * survive and no numeric check is made.
 */
package com.galtatia.models.order;

/**
 * The delivery partner handling an order: the OTP to show at delivery with the partner's name
 * (text) and a line under it (subtext).
 */
public class DeliveryPartner {

    private String otp;
    private String text;
    private String subtext;

    public String getOtp() {
        return otp;
    }

    public String getText() {
        return text;
    }

    public String getSubtext() {
        return subtext;
    }
}
