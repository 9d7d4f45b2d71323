/*
 * Holds a pay method name, its consent text, a channel option kept as a plain string, and two
 * primitive convertToAddNPay flags, all stored and returned without checks.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class PayMethod {

    public String getConsentText() {
        return consentText;
    }

    public String getPayChannelOption() {
        return payChannelOption;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Primitive booleans default to false, so an object that was never given a value reports this
     * flag as false, never null.
     */
    public boolean isConvertToAddNPayCheckBox() {
        return convertToAddNPayCheckBox;
    }

    /**
     * This flag is independent of the checkbox flag; the class enforces no relation between the
     * two, so they can be set in any order or combination.
     */
    public boolean isConvertToAddNPayDefaultValue() {
        return convertToAddNPayDefaultValue;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    public void setConvertToAddNPayCheckBox(boolean convertToAddNPayCheckBox) {
        this.convertToAddNPayCheckBox = convertToAddNPayCheckBox;
    }

    public void setConvertToAddNPayDefaultValue(boolean convertToAddNPayDefaultValue) {
        this.convertToAddNPayDefaultValue = convertToAddNPayDefaultValue;
    }

    public void setPayChannelOption(String payChannelOption) {
        this.payChannelOption = payChannelOption;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    private boolean convertToAddNPayCheckBox;
    private String consentText;
    private boolean convertToAddNPayDefaultValue;
    private  String payChannelOption;
    private  String payMethod;

}
