/*
 * Registers OrderTrackingViewModel for Hilt view model lookup: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.galtatia.ordertracking;

import androidx.lifecycle.ViewModel;

public final class OrderTrackingViewModel_HiltModules {
  private OrderTrackingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderTrackingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.ordertracking.OrderTrackingViewModel";
    }
  }
}
