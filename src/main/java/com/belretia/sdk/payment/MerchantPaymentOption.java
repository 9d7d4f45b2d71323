/*
 * Tells whether LazyPay is enabled for the merchant; false by default.
 */
package com.belretia.sdk.payment;

/**
 * The payment options the gateway has enabled for the merchant.
 */
public class MerchantPaymentOption {

    private boolean lazyPayEnabled;

    public boolean isLazyPayEnabled() {
        return lazyPayEnabled;
    }
}
