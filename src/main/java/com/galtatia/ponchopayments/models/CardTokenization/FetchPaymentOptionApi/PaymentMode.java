/*
 * Describes one payment mode offered in MerchantPayOption: its name, display name and priority,
 * its fee, tax and total amounts as strings, three Boolean flags, a store-front link and a list of
 * PayChannelOption entries. Values are stored exactly as given, and no amount is parsed, summed or
 * compared, so totalTransactionAmount is not derived from feeAmount and taxAmount here.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import java.util.ArrayList;

public class PaymentMode {


    public String getDisplayName() {
        return displayName;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    /**
     * This Boolean wrapper and the two other flag getters start as null, so a caller that unboxes
     * one without a check gets a NullPointerException.
     */
    public Boolean getHybridDisabled() {
        return isHybridDisabled;
    }

    public Boolean getOnboarding() {
        return onboarding;
    }

    /**
     * Hands back the stored list reference, not a copy, so adding to it changes this mode's
     * channels; it is null when never set.
     */
    public ArrayList<PayChannelOption> getPayChannelOptions() {
        return payChannelOptions;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public Boolean getPrepaidCardSupported() {
        return prepaidCardSupported;
    }

    /**
     * Priority is a string, so sorting on it compares text: "10" sorts before "9" unless the
     * caller parses it to a number first.
     */
    public String getPriority() {
        return priority;
    }

    public String getStoreFrontUrl() {
        return storeFrontUrl;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setHybridDisabled(Boolean hybridDisabled) {
        isHybridDisabled = hybridDisabled;
    }

    public void setOnboarding(Boolean onboarding) {
        this.onboarding = onboarding;
    }

    public void setPayChannelOptions(ArrayList<PayChannelOption> payChannelOptions) {
        this.payChannelOptions = payChannelOptions;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPrepaidCardSupported(Boolean prepaidCardSupported) {
        this.prepaidCardSupported = prepaidCardSupported;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStoreFrontUrl(String storeFrontUrl) {
        this.storeFrontUrl = storeFrontUrl;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTotalTransactionAmount(String totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    private  Boolean onboarding;
    private String displayName;
    private  String priority;
    private  String feeAmount;
    private  String totalTransactionAmount;
    private  String taxAmount;
    private  Boolean prepaidCardSupported;
    private  Boolean isHybridDisabled;
    private  String storeFrontUrl;
    private  ArrayList<PayChannelOption> payChannelOptions;
    private  String paymentMode;
}
