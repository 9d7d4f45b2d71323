/*
 * Dagger provider that obtains a CatalogRepository from CatalogModule.INSTANCE, passing the
 * Context taken from the given provider. The context is fetched anew on every get(), and the
 * module decides whether the repository is new or reused.
 */
package com.galtatia.location.data;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogModule_ProvideCatalogRepositoryFactory implements Provider<CatalogRepository> {
  private final Provider<Context> contextProvider;

  public CatalogModule_ProvideCatalogRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogRepository get() {
    return provideCatalogRepository(contextProvider.get());
  }

  public static CatalogModule_ProvideCatalogRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new CatalogModule_ProvideCatalogRepositoryFactory(contextProvider);
  }

  public static CatalogRepository provideCatalogRepository(Context context) {
    // Throws if the module returns null, so a missing repository fails here rather than at the
    // consumer.
    return Preconditions.checkNotNullFromProvides(CatalogModule.INSTANCE.provideCatalogRepository(context));
  }
}
