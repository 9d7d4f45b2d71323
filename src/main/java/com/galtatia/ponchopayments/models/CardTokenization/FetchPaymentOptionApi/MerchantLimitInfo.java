/*
 * Describes merchant limits as a list of excluded payment mode names, a list of
 * MerchantRemainingLimit entries and a message. Each is stored and returned as given, with no
 * filtering or ordering applied.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import java.util.ArrayList;

public class MerchantLimitInfo {

    /**
     * Both lists are returned as stored, not copied, and stay null until their setters run, so
     * check for null before iterating.
     */
    private ArrayList<String> excludedPaymodes;
    private ArrayList<MerchantRemainingLimit> merchantRemainingLimits;
    private String message;

    public ArrayList<String> getExcludedPaymodes() {
        return excludedPaymodes;
    }

    public void setExcludedPaymodes(ArrayList<String> excludedPaymodes) {
        this.excludedPaymodes = excludedPaymodes;
    }

    public ArrayList<MerchantRemainingLimit> getMerchantRemainingLimits() {
        return merchantRemainingLimits;
    }

    public void setMerchantRemainingLimits(ArrayList<MerchantRemainingLimit> merchantRemainingLimits) {
        this.merchantRemainingLimits = merchantRemainingLimits;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
