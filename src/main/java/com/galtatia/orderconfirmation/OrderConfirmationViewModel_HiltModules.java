/*
 * Groups two binding holders for OrderConfirmationViewModel. BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies its fully qualified class name as a lookup key.
 */
package com.galtatia.orderconfirmation;

import androidx.lifecycle.ViewModel;

public final class OrderConfirmationViewModel_HiltModules {
  private OrderConfirmationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderConfirmationViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Fully qualified class-name text, returned as a plain string.
      return "com.galtatia.orderconfirmation.OrderConfirmationViewModel";
    }
  }
}
