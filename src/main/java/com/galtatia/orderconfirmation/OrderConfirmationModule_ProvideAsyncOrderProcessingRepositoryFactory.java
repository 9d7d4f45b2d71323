/*
 * Supplies the order-confirmation repository built by OrderConfirmationModule.INSTANCE through the
 * Provider interface: get() delegates to the static provideAsyncOrderProcessingRepository(), which
 * null-checks the module's result. The factory holds no state, so one shared instance serves every
 * caller.
 */
package com.galtatia.orderconfirmation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory implements Provider<OrderConfirmationRepository> {
  @Override
  public OrderConfirmationRepository get() {
    return provideAsyncOrderProcessingRepository();
  }

  public static OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory create() {
    // Every call returns the same instance, held by the nested holder class.
    return InstanceHolder.INSTANCE;
  }

  public static OrderConfirmationRepository provideAsyncOrderProcessingRepository() {
    // A null from the module fails here at once, before any caller receives it.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationModule.INSTANCE.provideAsyncOrderProcessingRepository());
  }

  private static final class InstanceHolder {
    private static final OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory INSTANCE = new OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory();
  }
}
