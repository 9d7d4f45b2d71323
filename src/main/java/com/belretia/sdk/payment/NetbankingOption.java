/*
 * A bank option whose display name is the bank name and whose CID is the bank code passed with the
 * payment.
 */
package com.belretia.sdk.payment;

/**
 * A bank for net banking, by the gateway's bank code (CID).
 */
public class NetbankingOption extends PaymentOption {

    private final String bankName;
    private final String bankCID;

    public NetbankingOption(String bankName, String bankCID) {
        this.bankName = bankName;
        this.bankCID = bankCID;
        this.name = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCID() {
        return bankCID;
    }
}
