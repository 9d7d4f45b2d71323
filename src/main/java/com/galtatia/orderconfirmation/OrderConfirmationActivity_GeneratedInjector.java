/*
 * Declares the single call a component exposes to fill an OrderConfirmationActivity's injected
 * fields.
 */
package com.galtatia.orderconfirmation;

public interface OrderConfirmationActivity_GeneratedInjector {
  void injectOrderConfirmationActivity(OrderConfirmationActivity orderConfirmationActivity);
}
