/*
 * Holds display strings for one bank step: amount, bank name, logo, description text and a resend
 * time. Setters chain by returning this.
 */
package com.galtatia.ponchopayments.models.paytm;

public class DisplayField {

    /**
     * The amount is text, so it is kept exactly as set, with no currency formatting or arithmetic
     * here.
     */
    private String amount;
    private String bankLogo;
    private String bankName;
    private String descriptionText;
    /**
     * The resend time is also a string; this class neither parses it nor compares it to a clock.
     */
    private String resendOtpEnableTime;

    public String getAmount() {
        return amount;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getResendOtpEnableTime() {
        return resendOtpEnableTime;
    }

    public DisplayField setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public DisplayField setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
        return this;
    }

    public DisplayField setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public DisplayField setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    public DisplayField setResendOtpEnableTime(String resendOtpEnableTime) {
        this.resendOtpEnableTime = resendOtpEnableTime;
        return this;
    }
}
