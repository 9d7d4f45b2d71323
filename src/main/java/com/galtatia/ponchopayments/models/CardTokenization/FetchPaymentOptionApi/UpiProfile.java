/*
 * Holds two primitive onboarding flags, false by default, and a RespDetails that stays null until
 * set.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class UpiProfile {

    /**
     * This public method returns a package-private type, so code outside this package can call it
     * but cannot declare a variable of type RespDetails.
     */
    public RespDetails getRespDetails() {
        return respDetails;
    }

    public boolean isOnboardNewUPIBankAcct() {
        return onboardNewUPIBankAcct;
    }

    public boolean isUpiOnboarding() {
        return upiOnboarding;
    }

    public void setOnboardNewUPIBankAcct(boolean onboardNewUPIBankAcct) {
        this.onboardNewUPIBankAcct = onboardNewUPIBankAcct;
    }

    public void setRespDetails(RespDetails respDetails) {
        this.respDetails = respDetails;
    }

    public void setUpiOnboarding(boolean upiOnboarding) {
        this.upiOnboarding = upiOnboarding;
    }

    private boolean onboardNewUPIBankAcct;
    private boolean upiOnboarding;
    private RespDetails respDetails;

}
