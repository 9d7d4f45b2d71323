/*
 * Carries two lists, offerDetails and payMethods, in a mutable holder. Nothing here links the two
 * or checks that they match.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import java.util.ArrayList;

public class ConvertToAddNPayOfferDetails {

    /**
     * Both getters return the stored lists themselves, not copies, and either list may be null
     * until it is set.
     */
    private ArrayList<OfferDetail> offerDetails;
    private ArrayList<PayMethod> payMethods;

    public ArrayList<OfferDetail> getOfferDetails() {
        return offerDetails;
    }

    public ArrayList<PayMethod> getPayMethods() {
        return payMethods;
    }

    public void setOfferDetails(ArrayList<OfferDetail> offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setPayMethods(ArrayList<PayMethod> payMethods) {
        this.payMethods = payMethods;
    }
}
