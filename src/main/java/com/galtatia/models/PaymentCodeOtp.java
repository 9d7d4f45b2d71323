/*
 * Write-only request body: it has setters but no getters, so its two values can be set here but
 * not read back through this class.
 */
package com.galtatia.models;

import java.util.List;

/**
 * Body of the payment OTP calls: the payment codes and the OTP the customer entered.
 */
public class PaymentCodeOtp {

    private List<String> payment_code;
    private String otp;

    public void setPayment_code(List<String> payment_code) {
        this.payment_code = payment_code;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
