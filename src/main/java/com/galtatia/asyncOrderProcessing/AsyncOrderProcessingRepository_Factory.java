/*
 * Builds an AsyncOrderProcessingRepository from an AsyncOrderService taken from a provider.
 * create() wraps the provider in a new factory, and each get() asks serviceProvider for a service
 * and passes it to newInstance, which calls the repository constructor.
 */
package com.galtatia.asyncOrderProcessing;

import javax.inject.Provider;

public final class AsyncOrderProcessingRepository_Factory implements Provider<AsyncOrderProcessingRepository> {
  private final Provider<AsyncOrderService> serviceProvider;

  public AsyncOrderProcessingRepository_Factory(Provider<AsyncOrderService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AsyncOrderProcessingRepository get() {
    // A new repository is constructed on every call, and whether the service is shared depends
    // only on serviceProvider.
    return newInstance(serviceProvider.get());
  }

  public static AsyncOrderProcessingRepository_Factory create(
      Provider<AsyncOrderService> serviceProvider) {
    return new AsyncOrderProcessingRepository_Factory(serviceProvider);
  }

  public static AsyncOrderProcessingRepository newInstance(AsyncOrderService service) {
    return new AsyncOrderProcessingRepository(service);
  }
}
