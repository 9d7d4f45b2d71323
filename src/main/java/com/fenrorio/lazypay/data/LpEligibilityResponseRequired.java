/*
 * Immutable pairing of an init flow with a merchant logo. Unlike the other replies, it has no JSON
 * key annotations and is filled only through its constructor.
 */
package com.fenrorio.lazypay.data;

public class LpEligibilityResponseRequired implements LpResponse {
    private LpEligibleUserInitFlow lpEligibleUserInitFlow;
    private String merchantLogo;

    public LpEligibilityResponseRequired(LpEligibleUserInitFlow lpEligibleUserInitFlow, String merchantLogo) {
        this.lpEligibleUserInitFlow = lpEligibleUserInitFlow;
        this.merchantLogo = merchantLogo;
    }

    public LpEligibleUserInitFlow getLpEligibleUserInitFlow() {
        return lpEligibleUserInitFlow;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }
}
