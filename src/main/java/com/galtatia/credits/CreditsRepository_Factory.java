/*
 * Constructs a CreditsRepository directly through its constructor, taking a Context and a
 * CreditsService from two stored providers. get() resolves both, context first, and passes them to
 * newInstance, while create() only stores the providers.
 */
package com.galtatia.credits;

import android.content.Context;

import javax.inject.Provider;

public final class CreditsRepository_Factory implements Provider<CreditsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CreditsService> serviceProvider;

  public CreditsRepository_Factory(Provider<Context> contextProvider,
      Provider<CreditsService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CreditsRepository get() {
    // Every call constructs a new CreditsRepository, and this class caches nothing between calls.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static CreditsRepository_Factory create(Provider<Context> contextProvider,
      Provider<CreditsService> serviceProvider) {
    return new CreditsRepository_Factory(contextProvider, serviceProvider);
  }

  public static CreditsRepository newInstance(Context context, CreditsService service) {
    return new CreditsRepository(context, service);
  }
}
