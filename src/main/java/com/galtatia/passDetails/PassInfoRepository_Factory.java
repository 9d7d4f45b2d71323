/*
 * Builds a PassInfoRepository through its constructor from a Context and a PassInfoService, both
 * drawn from providers. get resolves the two providers on every call and delegates to newInstance,
 * which can also be called directly with values already in hand.
 */
package com.galtatia.passDetails;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassInfoRepository_Factory implements Provider<PassInfoRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PassInfoService> serviceProvider;

  public PassInfoRepository_Factory(Provider<Context> contextProvider,
      Provider<PassInfoService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PassInfoRepository get() {
    // The Context is resolved before the service, and each call yields a new repository.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static PassInfoRepository_Factory create(Provider<Context> contextProvider,
      Provider<PassInfoService> serviceProvider) {
    return new PassInfoRepository_Factory(contextProvider, serviceProvider);
  }

  // Static, so the same construction can run without a factory instance.
  public static PassInfoRepository newInstance(Context context, PassInfoService service) {
    return new PassInfoRepository(context, service);
  }
}
