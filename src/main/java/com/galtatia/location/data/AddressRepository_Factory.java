/*
 * Dagger provider that builds AddressRepository by calling its constructor with a Context and an
 * AddressService. Both come from their providers on each get(), so every call yields a new
 * repository. It does not go through AddressModule.
 */
package com.galtatia.location.data;

import android.content.Context;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Provider<AddressRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AddressService> serviceProvider;

  public AddressRepository_Factory(Provider<Context> contextProvider,
      Provider<AddressService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AddressRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static AddressRepository_Factory create(Provider<Context> contextProvider,
      Provider<AddressService> serviceProvider) {
    return new AddressRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static route that skips the providers; the context and service are passed to the constructor
   * in that order.
   */
  public static AddressRepository newInstance(Context context, AddressService service) {
    return new AddressRepository(context, service);
  }
}
