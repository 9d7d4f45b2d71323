/*
 * Registers OrderDetailsViewModel for Hilt view model lookup: BindsModule exposes it as a
 * ViewModel, and KeyModule returns its fully qualified class name as the key.
 */
package com.galtatia.ordertracking;

import androidx.lifecycle.ViewModel;

public final class OrderDetailsViewModel_HiltModules {
  private OrderDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.ordertracking.OrderDetailsViewModel";
    }
  }
}
