/*
 * Groups CouponsViewModel's Hilt entries: KeyModule gives its fully qualified class name as a
 * string key, and BindsModule binds the class to ViewModel.
 */
package com.galtatia.coupons.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CouponsViewModel_HiltModules {
  private CouponsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.coupons.viewmodel.CouponsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CouponsViewModel viewModel);
  }
}
