/*
 * Pairs OrderFeedbackActivityViewModel with a string key, its fully qualified class name, and an
 * abstract binding that exposes it as a ViewModel. Private constructors prevent outside
 * instantiation.
 */
package com.galtatia.viewmodels;

import androidx.lifecycle.ViewModel;

public final class OrderFeedbackActivityViewModel_HiltModules {
  private OrderFeedbackActivityViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.viewmodels.OrderFeedbackActivityViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderFeedbackActivityViewModel vm);
  }
}
