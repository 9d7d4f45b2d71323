/*
 * Injects dependencies into a PaymentActivity; Hilt_PaymentActivity calls it once.
 */
package com.galtatia.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
