/*
 * Dagger provider that builds CatalogRepository by calling its constructor with a Context and a
 * CatalogService. Both come from their providers on each get(), so every call yields a new
 * repository. It does not go through CatalogModule.
 */
package com.galtatia.location.data;

import android.content.Context;

import javax.inject.Provider;

public final class CatalogRepository_Factory implements Provider<CatalogRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CatalogService> serviceProvider;

  public CatalogRepository_Factory(Provider<Context> contextProvider,
      Provider<CatalogService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CatalogRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static CatalogRepository_Factory create(Provider<Context> contextProvider,
      Provider<CatalogService> serviceProvider) {
    return new CatalogRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static route that skips the providers; the context and service are passed to the constructor
   * in that order.
   */
  public static CatalogRepository newInstance(Context context, CatalogService service) {
    return new CatalogRepository(context, service);
  }
}
