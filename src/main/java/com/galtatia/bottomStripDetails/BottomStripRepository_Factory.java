/*
 * Builds a new BottomStripRepository on each get, taking a BottomStripService from the supplied
 * provider at that moment.
 */
package com.galtatia.bottomStripDetails;

import javax.inject.Provider;

public final class BottomStripRepository_Factory implements Provider<BottomStripRepository> {
  private final Provider<BottomStripService> serviceProvider;

  public BottomStripRepository_Factory(Provider<BottomStripService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BottomStripRepository get() {
    // The service is requested on every call, so the provider decides whether repositories share
    // one service or each get their own.
    return newInstance(serviceProvider.get());
  }

  public static BottomStripRepository_Factory create(Provider<BottomStripService> serviceProvider) {
    return new BottomStripRepository_Factory(serviceProvider);
  }

  public static BottomStripRepository newInstance(BottomStripService service) {
    return new BottomStripRepository(service);
  }
}
