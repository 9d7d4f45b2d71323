/*
 * Dagger Provider that gets an AddressRepository from AddressModule's INSTANCE, passing it the
 * Context from the injected provider. get() fetches the Context and runs the module method again
 * on every call, so nothing is cached here. The static provideAddressRepository lets a caller that
 * already has a Context skip the Provider. If the module returns null, Dagger's check throws
 * instead of passing it on.
 */
package com.galtatia.location;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressRepositoryFactory implements Provider<AddressRepository> {
    private final Provider<Context> contextProvider;

    public AddressModule_ProvideAddressRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AddressModule_ProvideAddressRepositoryFactory create(
            Provider<Context> contextProvider) {
        return new AddressModule_ProvideAddressRepositoryFactory(contextProvider);
    }

    public static AddressRepository provideAddressRepository(Context context) {
        // The module result passes through Preconditions.checkNotNullFromProvides before being cast to the repository type.
        return (AddressRepository) Preconditions.checkNotNullFromProvides(AddressModule.INSTANCE.provideAddressRepository(context));
    }

    @Override
    public AddressRepository get() {
        return provideAddressRepository(contextProvider.get());
    }
}
