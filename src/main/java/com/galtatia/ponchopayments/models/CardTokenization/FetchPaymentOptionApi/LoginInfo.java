/*
 * Carries four login-related flags as Boolean wrappers, each with a plain getter and setter and no
 * logic between them.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class LoginInfo {

    /**
     * All four fields are wrappers, so each can be null when never set. Compare them with
     * Boolean.TRUE.equals(...) or check for null before unboxing, or a NullPointerException
     * follows.
     */
    private Boolean disableLoginStrip;
    private Boolean mobileNumberNonEditable;
    private Boolean pgAutoLoginEnabled;
    private Boolean userLoggedIn;

    public Boolean getDisableLoginStrip() {
        return disableLoginStrip;
    }
    public Boolean getMobileNumberNonEditable() {
        return mobileNumberNonEditable;
    }
    public Boolean getPgAutoLoginEnabled() {
        return pgAutoLoginEnabled;
    }
    public Boolean getUserLoggedIn() {
        return userLoggedIn;
    }

    public void setDisableLoginStrip(Boolean disableLoginStrip) {
        this.disableLoginStrip = disableLoginStrip;
    }

    public void setMobileNumberNonEditable(Boolean mobileNumberNonEditable) {
        this.mobileNumberNonEditable = mobileNumberNonEditable;
    }

    public void setPgAutoLoginEnabled(Boolean pgAutoLoginEnabled) {
        this.pgAutoLoginEnabled = pgAutoLoginEnabled;
    }

    public void setUserLoggedIn(Boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
    }
}
