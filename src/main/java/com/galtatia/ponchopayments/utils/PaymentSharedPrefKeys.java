/*
 * Shared-preference key names for the Paytm wallet link state, Paytm postpaid status and balance,
 * and the Amazon wallet balance. Each constant's value equals its own name.
 */
package com.galtatia.ponchopayments.utils;

public class PaymentSharedPrefKeys {

    public static final String PREF_USER_PAYTM_WALLET_LINKED = "PREF_USER_PAYTM_WALLET_LINKED";
    public static final String PREF_USER_PAYTM_POSTPAID_ENABLED = "PREF_USER_PAYTM_POSTPAID_ENABLED";
    public static final String PREF_USER_PAYTM_POSTPAID_BALANCE = "PREF_USER_PAYTM_POSTPAID_BALANCE";
    public static final String PREF_AMAZON_WALLET_BALANCE = "PREF_AMAZON_WALLET_BALANCE";

}
