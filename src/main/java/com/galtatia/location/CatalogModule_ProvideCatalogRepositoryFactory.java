/*
 * Dagger Provider that gets a CatalogRepository from CatalogModule's INSTANCE, passing it the
 * Context from the injected provider. get() fetches the Context and calls the module again on
 * every call, so no instance is kept here. The static provideCatalogRepository serves callers that
 * already have a Context. If the module returns null, Dagger's check throws instead of returning
 * it.
 */
package com.galtatia.location;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogModule_ProvideCatalogRepositoryFactory implements Provider<CatalogRepository> {
    private final Provider<Context> contextProvider;

    public CatalogModule_ProvideCatalogRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CatalogModule_ProvideCatalogRepositoryFactory create(
            Provider<Context> contextProvider) {
        return new CatalogModule_ProvideCatalogRepositoryFactory(contextProvider);
    }

    public static CatalogRepository provideCatalogRepository(Context context) {
        // The module result passes through Preconditions.checkNotNullFromProvides before being cast to the repository type.
        return (CatalogRepository) Preconditions.checkNotNullFromProvides(CatalogModule.INSTANCE.provideCatalogRepository(context));
    }

    @Override
    public CatalogRepository get() {
        return provideCatalogRepository(contextProvider.get());
    }
}
