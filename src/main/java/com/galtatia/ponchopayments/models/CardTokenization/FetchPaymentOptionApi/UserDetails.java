/*
 * Holds a user's email, mobile and username as unchecked strings, plus two nullable Boolean flags,
 * each reached by a plain getter and setter.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class UserDetails {


    public String getEmail() {
        return email;
    }

    /**
     * Returns a Boolean that is null until setKyc runs, so Boolean.TRUE.equals(getKyc()) tests it
     * without risk of a null, while using it directly in an if throws NullPointerException when it
     * is unset.
     */
    public Boolean getKyc() {
        return kyc;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getPaytmCCEnabled() {
        return paytmCCEnabled;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setKyc(Boolean kyc) {
        this.kyc = kyc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPaytmCCEnabled(Boolean paytmCCEnabled) {
        this.paytmCCEnabled = paytmCCEnabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private  String email;
    private  String mobile;
    private  String username;
    private  Boolean kyc;
    private  Boolean paytmCCEnabled;
}
