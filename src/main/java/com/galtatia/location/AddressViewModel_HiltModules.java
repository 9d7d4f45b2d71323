/*
 * Groups the Hilt modules for AddressViewModel: one binds it as a ViewModel, the other supplies
 * its fully qualified class name as a key.
 */
package com.galtatia.location;

import androidx.lifecycle.ViewModel;

public final class AddressViewModel_HiltModules {
  private AddressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.location.AddressViewModel";
    }
  }
}
