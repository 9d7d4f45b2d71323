/*
 * Exposes the OrderFeedbackActivityViewModel key string as a Provider<String>. get() and the
 * static provide() both read KeyModule.provide() through Dagger's not-null check, and create()
 * hands out one shared instance.
 */
package com.galtatia.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so a missing key fails immediately rather than
    // later.
    return Preconditions.checkNotNullFromProvides(OrderFeedbackActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built during class initialization on the first create() call. The JVM runs that
   * initialization once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
