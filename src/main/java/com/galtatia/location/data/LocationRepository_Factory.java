/*
 * Dagger provider that builds LocationRepository by calling its constructor with a Context and a
 * LocationService. Both come from their providers on each get(), so every call yields a new
 * repository. It does not go through LocationModule.
 */
package com.galtatia.location.data;

import android.content.Context;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Provider<LocationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationService> serviceProvider;

  public LocationRepository_Factory(Provider<Context> contextProvider,
      Provider<LocationService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> contextProvider,
      Provider<LocationService> serviceProvider) {
    return new LocationRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static route that skips the providers; the context and service are passed to the constructor
   * in that order.
   */
  public static LocationRepository newInstance(Context context, LocationService service) {
    return new LocationRepository(context, service);
  }
}
