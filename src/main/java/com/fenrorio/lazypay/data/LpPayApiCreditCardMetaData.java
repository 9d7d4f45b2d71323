/*
 * Holds the credit card branch of a response, which Gson reads from the CREDIT_CARD key of
 * LpResponseData. It carries an access key, amount, custom params, name, email and mobile, the
 * redirect, vanity and vault update URLs, mtx and a signature. Every field is a plain string or
 * map with a getter and setter and no logic. LpInitiatePayResponse.hasValidCreditCardData treats a
 * non-null lpRedirectUrl as the sign that this data can be used.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LpPayApiCreditCardMetaData {
    @SerializedName("accessKey")
    private String accessKey;

    /**
     * Kept as the raw string from the reply, unlike LpPayApiResponse, which reads its amount as a
     * double; nothing here parses it.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("customParams")
    private Map<String, String> customParams;

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * This is the only field hasValidCreditCardData inspects, and that check only requires it to
     * be non-null.
     */
    @SerializedName("lpRedirectUrl")
    private String lpRedirectUrl;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mtx")
    private String mtx;

    /**
     * This signature is separate from the top-level signature of LpInitiatePayResponse; both are
     * kept exactly as received.
     */
    @SerializedName("signature")
    private String signature;

    @SerializedName("vanityUrl")
    private String vanityUrl;

    @SerializedName("vaultUpdateUrl")
    private String vaultUpdateUrl;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAmount() {
        return amount;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLpRedirectUrl() {
        return lpRedirectUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMtx() {
        return mtx;
    }

    public String getSignature() {
        return signature;
    }

    public String getVanityUrl() {
        return vanityUrl;
    }

    public String getVaultUpdateUrl() {
        return vaultUpdateUrl;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Stores the caller's map itself, so later changes to that map are visible through
     * getCustomParams.
     */
    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLpRedirectUrl(String lpRedirectUrl) {
        this.lpRedirectUrl = lpRedirectUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtx(String mtx) {
        this.mtx = mtx;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVanityUrl(String vanityUrl) {
        this.vanityUrl = vanityUrl;
    }

    public void setVaultUpdateUrl(String vaultUpdateUrl) {
        this.vaultUpdateUrl = vaultUpdateUrl;
    }
}
