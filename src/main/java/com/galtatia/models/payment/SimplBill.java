/*
 * Read-only holder with no setters. amount_in_paise is text, so 250 rupees arrives as "25000" (100
 * paise per rupee) and must be parsed before any arithmetic.
 */
package com.galtatia.models.payment;

/**
 * The bill a Simpl payment settles: amount in paise, the merchant transaction id and the order's
 * custom parameters, sent back on the Simpl order update.
 */
public class SimplBill {

    private String amount_in_paise;
    private String merchantTxnId;
    private CustomParameters customParameters;

    public String getAmount_in_paise() {
        return amount_in_paise;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public CustomParameters getCustomParameters() {
        return customParameters;
    }
}
