/*
 * Supplies PlacesApiRepository instances for dependency injection. Each get() call draws a Context
 * and a PlacesApiService from its providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.galtatia.networkinterface.PlacesApiService;

import javax.inject.Provider;

public final class PlacesApiRepository_Factory implements Provider<PlacesApiRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PlacesApiService> serviceProvider;

  public PlacesApiRepository_Factory(Provider<Context> contextProvider,
      Provider<PlacesApiService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * No instance is kept, so every call yields a new repository built from whatever the providers
   * return at that moment.
   */
  @Override
  public PlacesApiRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static PlacesApiRepository_Factory create(Provider<Context> contextProvider,
      Provider<PlacesApiService> serviceProvider) {
    return new PlacesApiRepository_Factory(contextProvider, serviceProvider);
  }

  public static PlacesApiRepository newInstance(Context context, PlacesApiService service) {
    return new PlacesApiRepository(context, service);
  }
}
