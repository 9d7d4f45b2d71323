/*
 * Pairs MainActivityViewModel with a string key equal to its fully qualified class name, and with
 * an abstract binding that exposes it as a plain ViewModel.
 */
package com.galtatia.viewmodels;

import androidx.lifecycle.ViewModel;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.viewmodels.MainActivityViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainActivityViewModel vm);
  }
}
