/*
 * Creates an OrderConfirmationRepository from an OrderConfirmationService taken from its provider
 * at each get() call.
 */
package com.galtatia.orderconfirmation.repository;

import com.galtatia.orderconfirmation.network.OrderConfirmationService;

import javax.inject.Provider;

public final class OrderConfirmationRepository_Factory implements Provider<OrderConfirmationRepository> {
  private final Provider<OrderConfirmationService> serviceProvider;

  public OrderConfirmationRepository_Factory(
      Provider<OrderConfirmationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderConfirmationRepository get() {
    // Each call builds a new repository; whether the service is shared depends on the provider
    // given to create().
    return newInstance(serviceProvider.get());
  }

  public static OrderConfirmationRepository_Factory create(
      Provider<OrderConfirmationService> serviceProvider) {
    return new OrderConfirmationRepository_Factory(serviceProvider);
  }

  /**
   * Direct path for callers that already hold a service.
   */
  public static OrderConfirmationRepository newInstance(OrderConfirmationService service) {
    return new OrderConfirmationRepository(service);
  }
}
