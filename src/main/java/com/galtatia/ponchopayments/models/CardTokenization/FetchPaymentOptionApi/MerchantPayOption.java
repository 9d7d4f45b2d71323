/*
 * Groups the payment modes, saved instruments, mandate-bank string and UpiProfile for one merchant
 * option set, each stored and returned by a plain getter and setter with no checks or defaults.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import java.util.ArrayList;

public class MerchantPayOption {

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null until setPaymentModes runs.
     */
    public ArrayList<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    public ArrayList<SavedInstrument> getSavedInstruments() {
        return savedInstruments;
    }

    public String getSavedMandateBanks() {
        return savedMandateBanks;
    }

    public UpiProfile getUpiProfile() {
        return upiProfile;
    }

    public void setPaymentModes(ArrayList<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setSavedInstruments(ArrayList<SavedInstrument> savedInstruments) {
        this.savedInstruments = savedInstruments;
    }

    public void setSavedMandateBanks(String savedMandateBanks) {
        this.savedMandateBanks = savedMandateBanks;
    }

    public void setUpiProfile(UpiProfile upiProfile) {
        this.upiProfile = upiProfile;
    }

    private  ArrayList<PaymentMode> paymentModes;
    private  ArrayList<SavedInstrument> savedInstruments;
    private   String savedMandateBanks;
    private  UpiProfile upiProfile;
}
