/*
 * Holds the two entries Hilt's ViewModel support uses for WishToRepeatViewModel. KeyModule returns
 * the class's fully qualified name as a string key, and BindsModule binds the class to ViewModel.
 */
package com.galtatia.categoryAndMenu.wishToRepeat;

import androidx.lifecycle.ViewModel;

public final class WishToRepeatViewModel_HiltModules {
  private WishToRepeatViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WishToRepeatViewModel viewModel);
  }
}
