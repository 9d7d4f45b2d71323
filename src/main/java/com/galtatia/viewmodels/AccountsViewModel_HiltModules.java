/*
 * KeyModule gives AccountsViewModel's fully qualified class name as its key string, and
 * BindsModule binds the view model to ViewModel.
 */
package com.galtatia.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Hilt bindings for {@link AccountsViewModel}.
 */
public final class AccountsViewModel_HiltModules {
  /**
   * The private constructors stop these holder classes from being instantiated.
   */
  private AccountsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.viewmodels.AccountsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountsViewModel vm);
  }
}
