/*
 * Builds a new PslaRepository on each get() from a service fetched at that moment from the stored
 * provider. newInstance() does the same for a service already in hand.
 */
package com.galtatia.psla;

import javax.inject.Provider;

public final class PslaRepository_Factory implements Provider<PslaRepository> {
  private final Provider<PslaService> serviceProvider;

  public PslaRepository_Factory(Provider<PslaService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PslaRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static PslaRepository_Factory create(Provider<PslaService> serviceProvider) {
    return new PslaRepository_Factory(serviceProvider);
  }

  public static PslaRepository newInstance(PslaService service) {
    return new PslaRepository(service);
  }
}
