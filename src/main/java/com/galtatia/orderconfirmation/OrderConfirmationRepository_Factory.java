/*
 * Builds an OrderConfirmationRepository around an OrderConfirmationService taken from the stored
 * provider.
 */
package com.galtatia.orderconfirmation;

import javax.inject.Provider;

public final class OrderConfirmationRepository_Factory implements Provider<OrderConfirmationRepository> {
  private final Provider<OrderConfirmationService> serviceProvider;

  public OrderConfirmationRepository_Factory(Provider<OrderConfirmationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderConfirmationRepository get() {
    // The service is fetched on every get(), and every call constructs a new repository. Whether
    // the service instance is shared depends on the provider passed to the constructor.
    return newInstance(serviceProvider.get());
  }

  public static OrderConfirmationRepository_Factory create(
      Provider<OrderConfirmationService> serviceProvider) {
    return new OrderConfirmationRepository_Factory(serviceProvider);
  }

  /**
   * Lets callers that already hold a service build a repository without a provider.
   */
  public static OrderConfirmationRepository newInstance(OrderConfirmationService service) {
    return new OrderConfirmationRepository(service);
  }
}
