/*
 * Supplies the view model's key string from KeyModule.provide and throws if it is null. As with
 * the module factory, one instance is kept in a nested holder class, built on the first create
 * call and returned by every later call.
 */
package com.galtatia.termsandconditions.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TermsAndConditionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
