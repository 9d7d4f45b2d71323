/*
 * Dagger provider that calls PaymentRepository's constructor directly, pulling a Context and a
 * PaymentService from their providers on each get.
 */
package com.galtatia.payment;

import android.content.Context;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Provider<PaymentRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentService> serviceProvider;

  public PaymentRepository_Factory(Provider<Context> contextProvider,
      Provider<PaymentService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentRepository get() {
    // The Context is resolved before the service, and each provider is queried once per repository
    // built.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static PaymentRepository_Factory create(Provider<Context> contextProvider,
      Provider<PaymentService> serviceProvider) {
    return new PaymentRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static form for callers that already hold both dependencies.
   */
  public static PaymentRepository newInstance(Context context, PaymentService service) {
    return new PaymentRepository(context, service);
  }
}
