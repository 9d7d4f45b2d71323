/*
 * Dagger Provider that builds an AddressRepository through its constructor, taking a Context and
 * an AddressService from two separate providers. get() resolves both providers and builds a new
 * repository on every call. newInstance does the same construction for a caller that already holds
 * both dependencies.
 */
package com.galtatia.location;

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

    public static AddressRepository_Factory create(Provider<Context> contextProvider,
            Provider<AddressService> serviceProvider) {
        return new AddressRepository_Factory(contextProvider, serviceProvider);
    }

    public static AddressRepository newInstance(Context context, AddressService service) {
        return new AddressRepository(context, service);
    }

    @Override
    public AddressRepository get() {
        return newInstance(contextProvider.get(), serviceProvider.get());
    }
}
