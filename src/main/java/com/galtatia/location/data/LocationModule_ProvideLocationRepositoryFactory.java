/*
 * Dagger provider that obtains a LocationRepository from LocationModule.INSTANCE, passing the
 * Context taken from the given provider. The context is fetched anew on every get(), and the
 * module decides whether the repository is new or reused.
 */
package com.galtatia.location.data;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationRepositoryFactory implements Provider<LocationRepository> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(contextProvider.get());
  }

  public static LocationModule_ProvideLocationRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new LocationModule_ProvideLocationRepositoryFactory(contextProvider);
  }

  public static LocationRepository provideLocationRepository(Context context) {
    // Throws if the module returns null, so a missing repository fails here rather than at the
    // consumer.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRepository(context));
  }
}
