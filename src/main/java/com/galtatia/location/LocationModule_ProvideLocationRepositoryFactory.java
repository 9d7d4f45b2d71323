/*
 * Dagger Provider that gets a LocationRepository from LocationModule's INSTANCE, passing it the
 * Context from the injected provider. get() fetches the Context and runs the module method again
 * on every call, so this class caches nothing. The static provideLocationRepository lets callers
 * with a Context bypass the Provider. If the module returns null, Dagger's check throws instead of
 * handing it back.
 */
package com.galtatia.location;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationRepositoryFactory implements Provider<LocationRepository> {
    private final Provider<Context> contextProvider;

    public LocationModule_ProvideLocationRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationModule_ProvideLocationRepositoryFactory create(
            Provider<Context> contextProvider) {
        return new LocationModule_ProvideLocationRepositoryFactory(contextProvider);
    }

    public static LocationRepository provideLocationRepository(Context context) {
        // The module result passes through Preconditions.checkNotNullFromProvides before being cast to the repository type.
        return (LocationRepository) Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRepository(context));
    }

    @Override
    public LocationRepository get() {
        return provideLocationRepository(contextProvider.get());
    }
}
