/*
 * Groups the Hilt modules for SplashViewModel: one binds it as a ViewModel, the other supplies its
 * fully qualified class name as a key.
 */
package com.galtatia.launcher;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.launcher.SplashViewModel";
    }
  }
}
