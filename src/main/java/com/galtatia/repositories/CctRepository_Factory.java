/*
 * Supplies CctRepository instances for dependency injection. get() asks the Context and CctService
 * providers for values on every call and passes them to newInstance, so nothing is cached here.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.galtatia.networkinterface.CctService;

import javax.inject.Provider;

public final class CctRepository_Factory implements Provider<CctRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CctService> serviceProvider;

  public CctRepository_Factory(Provider<Context> contextProvider,
      Provider<CctService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CctRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static CctRepository_Factory create(Provider<Context> contextProvider,
      Provider<CctService> serviceProvider) {
    return new CctRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Direct construction path, usable without providers when both arguments are already at hand.
   */
  public static CctRepository newInstance(Context context, CctService service) {
    return new CctRepository(context, service);
  }
}
