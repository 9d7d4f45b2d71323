/*
 * Supplies an OrderTrackingRepository by reading a Context on each get() and passing it to
 * OrderTrackingModule.INSTANCE.provideOrderTrackingRepository.
 */
package com.galtatia.ordertracking;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderTrackingModule_ProvideOrderTrackingRepositoryFactory implements Provider<OrderTrackingRepository> {
  private final Provider<Context> contextProvider;

  public OrderTrackingModule_ProvideOrderTrackingRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderTrackingRepository get() {
    return provideOrderTrackingRepository(contextProvider.get());
  }

  /**
   * create() only captures the context provider; no Context is read until get() is called.
   */
  public static OrderTrackingModule_ProvideOrderTrackingRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new OrderTrackingModule_ProvideOrderTrackingRepositoryFactory(contextProvider);
  }

  public static OrderTrackingRepository provideOrderTrackingRepository(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, which keeps null out of
    // injection.
    return Preconditions.checkNotNullFromProvides(OrderTrackingModule.INSTANCE.provideOrderTrackingRepository(context));
  }
}
