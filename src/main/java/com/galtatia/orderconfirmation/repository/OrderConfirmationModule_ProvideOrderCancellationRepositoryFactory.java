/*
 * Stateless provider that returns whatever
 * OrderConfirmationModule.INSTANCE.provideOrderCancellationRepository yields and fails fast on
 * null.
 */
package com.galtatia.orderconfirmation.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory implements Provider<OrderCancellationRepository> {
  @Override
  public OrderCancellationRepository get() {
    return provideOrderCancellationRepository();
  }

  public static OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory create() {
    // The holder class creates the single instance on first use, so every create() call shares it.
    return InstanceHolder.INSTANCE;
  }

  public static OrderCancellationRepository provideOrderCancellationRepository() {
    // checkNotNullFromProvides throws rather than let a null repository be injected.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationModule.INSTANCE.provideOrderCancellationRepository());
  }

  private static final class InstanceHolder {
    private static final OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory INSTANCE = new OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory();
  }
}
