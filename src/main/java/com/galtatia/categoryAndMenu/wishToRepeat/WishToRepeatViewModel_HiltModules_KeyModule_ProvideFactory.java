/*
 * Exposes the WishToRepeatViewModel key string as a Provider<String> through one shared instance,
 * which InstanceHolder builds on the first create() call. Both get() and provide() read
 * KeyModule.provide(), and Dagger's Preconditions check fails if that returns null.
 */
package com.galtatia.categoryAndMenu.wishToRepeat;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WishToRepeatViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
