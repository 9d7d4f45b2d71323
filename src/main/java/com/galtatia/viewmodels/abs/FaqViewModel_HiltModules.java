/*
 * Pairs FaqViewModel with a string key, its fully qualified class name, and an abstract binding
 * that exposes it as a ViewModel.
 */
package com.galtatia.viewmodels.abs;

import androidx.lifecycle.ViewModel;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.viewmodels.abs.FaqViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FaqViewModel vm);
  }
}
