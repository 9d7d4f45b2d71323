/*
 * Pairs PlacesApiViewModel with a string key, its fully qualified class name, and an abstract
 * binding that exposes it as a ViewModel.
 */
package com.galtatia.viewmodels;

import androidx.lifecycle.ViewModel;

public final class PlacesApiViewModel_HiltModules {
  private PlacesApiViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.viewmodels.PlacesApiViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlacesApiViewModel vm);
  }
}
