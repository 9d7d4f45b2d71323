/*
 * Holds a note string and an otp string; both are null until set, and nothing checks their format.
 */
package com.galtatia.models.order;

public class DeliveryOtp {
    private String note;
    private String otp;

    public String getNote() {
        return note;
    }

    public String getOtp() {
        return otp;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
