/*
 * Holds two helper classes that cannot be instantiated. KeyModule returns the view model's fully
 * qualified class name as a string key. BindsModule declares an abstract method that exposes
 * TermsAndConditionsViewModel as a plain ViewModel.
 */
package com.galtatia.termsandconditions.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TermsAndConditionsViewModel_HiltModules {
  private TermsAndConditionsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TermsAndConditionsViewModel vm);
  }
}
