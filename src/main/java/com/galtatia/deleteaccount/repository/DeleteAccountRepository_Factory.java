/*
 * Builds a new DeleteAccountRepository on each get(), using a DeleteAccountService taken from the
 * injected provider at that moment. create() wraps a provider, and newInstance() builds the
 * repository from a service the caller already holds.
 */
package com.galtatia.deleteaccount.repository;

import com.galtatia.deleteaccount.network.DeleteAccountService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteAccountRepository_Factory implements Provider<DeleteAccountRepository> {
  private final Provider<DeleteAccountService> serviceProvider;

  public DeleteAccountRepository_Factory(Provider<DeleteAccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeleteAccountRepository get() {
    // Nothing is cached: each call asks the service provider again and constructs a fresh
    // repository.
    return newInstance(serviceProvider.get());
  }

  public static DeleteAccountRepository_Factory create(Provider<DeleteAccountService> serviceProvider) {
    return new DeleteAccountRepository_Factory(serviceProvider);
  }

  public static DeleteAccountRepository newInstance(DeleteAccountService service) {
    return new DeleteAccountRepository(service);
  }
}
