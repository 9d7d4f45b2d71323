/*
 * Groups two nested holders for Hilt's view model lookup. KeyModule returns PassInfoViewModel's
 * qualified class name as a string key, and BindsModule declares PassInfoViewModel as a ViewModel.
 */
package com.galtatia.passDetails;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassInfoViewModel_HiltModules  {
  private PassInfoViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.galtatia.passDetails.PassInfoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PassInfoViewModel vm);
  }
}
