/*
 * Injects dependencies into a LinkedPaymentsActivity; Hilt_LinkedPaymentsActivity calls it once.
 */
package com.galtatia.payment.accounts;

public interface LinkedPaymentsActivity_GeneratedInjector {
  void injectLinkedPaymentsActivity(LinkedPaymentsActivity linkedPaymentsActivity);
}
