/*
 * Builds a new OrderTrackingRepository from a Context and an OrderTrackingService, both read from
 * their providers only at get() time.
 */
package com.galtatia.ordertracking;

import android.content.Context;

import javax.inject.Provider;

public final class OrderTrackingRepository_Factory implements Provider<OrderTrackingRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OrderTrackingService> serviceProvider;

  public OrderTrackingRepository_Factory(Provider<Context> contextProvider,
      Provider<OrderTrackingService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderTrackingRepository get() {
    // The providers are queried on every call and nothing is cached here, so two get() calls
    // return two distinct repositories.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static OrderTrackingRepository_Factory create(Provider<Context> contextProvider,
      Provider<OrderTrackingService> serviceProvider) {
    return new OrderTrackingRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold a context and a service.
   */
  public static OrderTrackingRepository newInstance(Context context,
      OrderTrackingService service) {
    return new OrderTrackingRepository(context, service);
  }
}
