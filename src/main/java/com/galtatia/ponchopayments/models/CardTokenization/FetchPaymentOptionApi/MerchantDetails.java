/*
 * Holds the merchant's identity and display data (names, logo, bank, VPA, mcc) plus invoke-related
 * settings and a verified flag. It is a mutable holder with one getter and setter per field, and
 * no method derives or checks any value. String fields are null until set, while the primitive
 * flags read false.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class MerchantDetails {

    /**
     * autoAppInvokeAllowed is a String while isAppInvokeAllowed is a primitive boolean. They are
     * separate fields, and neither is derived from the other.
     */
    private String autoAppInvokeAllowed;
    /**
     * The accessors isAppInvokeAllowed and setAppInvokeAllowed give the bean property
     * appInvokeAllowed, without the extra is prefix.
     */
    private boolean isAppInvokeAllowed;
    /**
     * mcc is kept as text, so any leading zeros stay as received.
     */
    private String mcc;
    private String merchantBankName;
    private String merchantDisplayName;
    private String merchantLogo;
    private String merchantName;
    private String merchantVpa;
    /**
     * This is a primitive boolean, so it reads false when never set and cannot hold null.
     */
    private boolean verifiedMerchant;

    public String getAutoAppInvokeAllowed() {
        return autoAppInvokeAllowed;
    }

    public void setAutoAppInvokeAllowed(String autoAppInvokeAllowed) {
        this.autoAppInvokeAllowed = autoAppInvokeAllowed;
    }

    public boolean isAppInvokeAllowed() {
        return isAppInvokeAllowed;
    }

    public void setAppInvokeAllowed(boolean appInvokeAllowed) {
        isAppInvokeAllowed = appInvokeAllowed;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMerchantBankName() {
        return merchantBankName;
    }

    public void setMerchantBankName(String merchantBankName) {
        this.merchantBankName = merchantBankName;
    }

    public String getMerchantDisplayName() {
        return merchantDisplayName;
    }

    public void setMerchantDisplayName(String merchantDisplayName) {
        this.merchantDisplayName = merchantDisplayName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantVpa() {
        return merchantVpa;
    }

    public void setMerchantVpa(String merchantVpa) {
        this.merchantVpa = merchantVpa;
    }

    public boolean isVerifiedMerchant() {
        return verifiedMerchant;
    }

    public void setVerifiedMerchant(boolean verifiedMerchant) {
        this.verifiedMerchant = verifiedMerchant;
    }
}
