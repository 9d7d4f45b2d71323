/*
 * Dagger provider that builds a PaymentRepository by delegating to
 * PaymentModule.providePaymentRepository with a Context taken from another provider.
 */
package com.galtatia.payment;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentRepositoryFactory implements Provider<PaymentRepository> {
  private final Provider<Context> contextProvider;

  public PaymentModule_ProvidePaymentRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentRepository get() {
    // A Context is fetched on every call and nothing is cached here, so each get goes back to the
    // module method.
    return providePaymentRepository(contextProvider.get());
  }

  public static PaymentModule_ProvidePaymentRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new PaymentModule_ProvidePaymentRepositoryFactory(contextProvider);
  }

  public static PaymentRepository providePaymentRepository(Context context) {
    // A null from the module method fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(PaymentModule.INSTANCE.providePaymentRepository(context));
  }
}
