/*
 * Dagger provider that obtains an AddressRepository from AddressModule.INSTANCE, passing the
 * Context taken from the given provider. The context is fetched anew on every get(), and the
 * module decides whether the repository is new or reused.
 */
package com.galtatia.location.data;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressRepositoryFactory implements Provider<AddressRepository> {
  private final Provider<Context> contextProvider;

  public AddressModule_ProvideAddressRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressRepository get() {
    return provideAddressRepository(contextProvider.get());
  }

  public static AddressModule_ProvideAddressRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AddressModule_ProvideAddressRepositoryFactory(contextProvider);
  }

  public static AddressRepository provideAddressRepository(Context context) {
    // Throws if the module returns null, so a missing repository fails here rather than at the
    // consumer.
    return Preconditions.checkNotNullFromProvides(AddressModule.INSTANCE.provideAddressRepository(context));
  }
}
