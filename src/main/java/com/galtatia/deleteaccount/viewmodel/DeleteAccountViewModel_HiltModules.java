/*
 * Holds two nested binding modules for DeleteAccountViewModel: KeyModule returns its fully
 * qualified class name as a string key, and BindsModule maps the concrete view model to the
 * ViewModel type.
 */
package com.galtatia.deleteaccount.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }
}
