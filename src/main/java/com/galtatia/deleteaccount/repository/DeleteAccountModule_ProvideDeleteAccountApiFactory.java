/*
 * Supplies the DeleteAccountRepository built by DeleteAccountModule through one shared, stateless
 * factory instance. Both get() and the static provideDeleteAccountApi() call the module and throw
 * if it returns null.
 */
package com.galtatia.deleteaccount.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteAccountModule_ProvideDeleteAccountApiFactory implements Provider<DeleteAccountRepository> {
  @Override
  public DeleteAccountRepository get() {
    return provideDeleteAccountApi();
  }

  public static DeleteAccountModule_ProvideDeleteAccountApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteAccountRepository provideDeleteAccountApi() {
    return Preconditions.checkNotNullFromProvides(DeleteAccountModule.INSTANCE.provideDeleteAccountApi());
  }

  // The nested holder class makes the JVM create the single factory instance lazily, on the first
  // create() call.
  private static final class InstanceHolder {
    private static final DeleteAccountModule_ProvideDeleteAccountApiFactory INSTANCE = new DeleteAccountModule_ProvideDeleteAccountApiFactory();
  }
}
