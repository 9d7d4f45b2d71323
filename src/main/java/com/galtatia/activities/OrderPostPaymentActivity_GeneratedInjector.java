/*
 * Declares a single hook that receives an OrderPostPaymentActivity instance.
 */
package com.galtatia.activities;

public interface OrderPostPaymentActivity_GeneratedInjector {
  void injectOrderPostPaymentActivity(OrderPostPaymentActivity orderPostPaymentActivity);
}
