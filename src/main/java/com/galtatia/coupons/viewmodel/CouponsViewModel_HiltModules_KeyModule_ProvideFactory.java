/*
 * Offers the CouponsViewModel key string as a Provider<String> through one shared instance, which
 * is built on the first create() call. Both get() and provide() read KeyModule.provide(), and
 * Dagger's Preconditions check fails if that returns null.
 */
package com.galtatia.coupons.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CouponsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CouponsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CouponsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
