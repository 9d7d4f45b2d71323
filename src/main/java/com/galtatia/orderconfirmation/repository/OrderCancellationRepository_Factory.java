/*
 * Creates an OrderCancellationRepository around an OrderCancellationService fetched from its
 * provider; create() wraps a provider, while newInstance() builds directly from a service.
 */
package com.galtatia.orderconfirmation.repository;

import com.galtatia.orderconfirmation.network.OrderCancellationService;

import javax.inject.Provider;

public final class OrderCancellationRepository_Factory implements Provider<OrderCancellationRepository> {
  private final Provider<OrderCancellationService> serviceProvider;

  public OrderCancellationRepository_Factory(
      Provider<OrderCancellationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderCancellationRepository get() {
    // Nothing is cached here: each call yields a new repository, with the service as the provider
    // supplies it.
    return newInstance(serviceProvider.get());
  }

  public static OrderCancellationRepository_Factory create(
      Provider<OrderCancellationService> serviceProvider) {
    return new OrderCancellationRepository_Factory(serviceProvider);
  }

  public static OrderCancellationRepository newInstance(OrderCancellationService service) {
    return new OrderCancellationRepository(service);
  }
}
