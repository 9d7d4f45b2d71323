/*
 * Supplies AccountsViewModel's key string. get and provide both return KeyModule.provide() after a
 * not-null check, and create always returns one shared instance.
 */
package com.galtatia.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds the instance once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final AccountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
