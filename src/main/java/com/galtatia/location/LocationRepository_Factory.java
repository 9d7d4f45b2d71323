/*
 * Dagger Provider that builds a LocationRepository through its constructor, taking a Context and a
 * LocationService from two separate providers. get() resolves both providers and builds a new
 * repository on every call, with no caching here. newInstance does the same construction for a
 * caller that already holds both dependencies.
 */
package com.galtatia.location;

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

    public static LocationRepository_Factory create(Provider<Context> contextProvider,
            Provider<LocationService> serviceProvider) {
        return new LocationRepository_Factory(contextProvider, serviceProvider);
    }

    public static LocationRepository newInstance(Context context, LocationService service) {
        return new LocationRepository(context, service);
    }

    @Override
    public LocationRepository get() {
        return newInstance(contextProvider.get(), serviceProvider.get());
    }
}
