/*
 * Exposes the OrderConfirmationViewModel key string through the Provider interface, delegating to
 * KeyModule.provide and checking that the result is not null.
 */
package com.galtatia.orderconfirmation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single shared instance is enough because the factory holds no fields, and the holder class
    // defers creating it until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
