/*
 * Holds the refunds view model's two module holders: BindsModule exposes it as a ViewModel, and
 * KeyModule returns its fully qualified class name as the key.
 */
package com.galtatia.refunds;

import androidx.lifecycle.ViewModel;

public final class RefundsViewModel_HiltModules {
  private RefundsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RefundsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.refunds.RefundsViewModel";
    }
  }
}
