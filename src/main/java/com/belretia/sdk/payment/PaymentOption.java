/*
 * Shared base for payment options. The display name is empty unless a subclass sets it, the token
 * is null until setToken is called, and gateway health is UNKNOWN by default.
 */
package com.belretia.sdk.payment;

/**
 * A way to pay that the SDK's wallet holds: a saved card or a bank.
 */
public abstract class PaymentOption {

    /**
     * Health of the gateway behind the option; UNKNOWN when the wallet did not report it.
     */
    public enum PGHealth {
        GOOD, BAD, UNKNOWN
    }

    protected String name = "";
    protected String token;
    protected PGHealth pgHealth = PGHealth.UNKNOWN;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PGHealth getPgHealth() {
        return pgHealth;
    }
}
