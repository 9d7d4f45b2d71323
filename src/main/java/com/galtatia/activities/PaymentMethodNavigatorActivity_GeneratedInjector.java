/*
 * Declares the single injection method that supplies PaymentMethodNavigatorActivity's
 * dependencies.
 */
package com.galtatia.activities;

public interface PaymentMethodNavigatorActivity_GeneratedInjector {
    void injectPaymentMethodNavigatorActivity(PaymentMethodNavigatorActivity paymentMethodNavigatorActivity);
}
