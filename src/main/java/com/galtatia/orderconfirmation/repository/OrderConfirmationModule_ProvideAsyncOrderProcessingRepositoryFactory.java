/*
 * Stateless provider for OrderConfirmationRepository that delegates to
 * OrderConfirmationModule.INSTANCE.provideAsyncOrderProcessingRepository and rejects a null
 * result.
 */
package com.galtatia.orderconfirmation.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory implements Provider<OrderConfirmationRepository> {
  @Override
  public OrderConfirmationRepository get() {
    return provideAsyncOrderProcessingRepository();
  }

  public static OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory create() {
    // Returns one shared instance held in a holder class that is loaded on first use, since the
    // factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static OrderConfirmationRepository provideAsyncOrderProcessingRepository(
      ) {
    // checkNotNullFromProvides throws instead of passing a null repository on.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationModule.INSTANCE.provideAsyncOrderProcessingRepository());
  }

  private static final class InstanceHolder {
    private static final OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory INSTANCE = new OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory();
  }
}
