/*
 * Ties OrderConfirmationViewModel into Hilt view model lookup: BindsModule exposes it as a
 * ViewModel, while KeyModule returns its fully qualified class name as the key.
 */
package com.galtatia.orderconfirmation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OrderConfirmationViewModel_HiltModules {
  private OrderConfirmationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderConfirmationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel";
    }
  }
}
