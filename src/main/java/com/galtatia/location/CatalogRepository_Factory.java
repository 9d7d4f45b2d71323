/*
 * Dagger Provider that builds a CatalogRepository through its constructor, taking a Context and a
 * CatalogService from two separate providers. get() resolves both and builds a fresh repository on
 * every call. newInstance does the same construction when a caller already holds both
 * dependencies.
 */
package com.galtatia.location;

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

    public static CatalogRepository_Factory create(Provider<Context> contextProvider,
            Provider<CatalogService> serviceProvider) {
        return new CatalogRepository_Factory(contextProvider, serviceProvider);
    }

    public static CatalogRepository newInstance(Context context, CatalogService service) {
        return new CatalogRepository(context, service);
    }

    @Override
    public CatalogRepository get() {
        return newInstance(contextProvider.get(), serviceProvider.get());
    }
}
