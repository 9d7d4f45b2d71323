/*
 * Supplies the view model key string from KeyModule.provide() through the Provider interface and
 * null-checks it. It holds no state, so callers share a single instance.
 */
package com.galtatia.orderconfirmation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the shared instance is created once,
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once if the key is null.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
