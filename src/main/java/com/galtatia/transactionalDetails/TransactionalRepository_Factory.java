/*
 * Builds TransactionalRepository objects from a TransactionalService provider. get() asks the
 * provider for a service on every call and wraps it in a new repository, while newInstance does
 * the same with a service the caller already holds.
 */
package com.galtatia.transactionalDetails;

import javax.inject.Provider;

public final class TransactionalRepository_Factory implements Provider<TransactionalRepository> {
  private final Provider<TransactionalService> serviceProvider;

  public TransactionalRepository_Factory(Provider<TransactionalService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransactionalRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static TransactionalRepository_Factory create(Provider<TransactionalService> serviceProvider) {
    return new TransactionalRepository_Factory(serviceProvider);
  }

  public static TransactionalRepository newInstance(TransactionalService service) {
    return new TransactionalRepository(service);
  }
}
