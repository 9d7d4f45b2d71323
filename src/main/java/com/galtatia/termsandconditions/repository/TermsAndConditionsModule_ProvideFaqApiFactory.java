/*
 * Supplies a TermsAndConditionsRepository by calling provideFaqApi on the shared
 * TermsAndConditionsModule instance, and throws if that returns null. One factory object lives in
 * a nested holder class. It is built the first time create is called, and create returns that same
 * object every time.
 */
package com.galtatia.termsandconditions.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsAndConditionsModule_ProvideFaqApiFactory implements Provider<TermsAndConditionsRepository> {
  @Override
  public TermsAndConditionsRepository get() {
    return provideFaqApi();
  }

  public static TermsAndConditionsModule_ProvideFaqApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TermsAndConditionsRepository provideFaqApi() {
    return Preconditions.checkNotNullFromProvides(TermsAndConditionsModule.INSTANCE.provideFaqApi());
  }

  private static final class InstanceHolder {
    private static final TermsAndConditionsModule_ProvideFaqApiFactory INSTANCE = new TermsAndConditionsModule_ProvideFaqApiFactory();
  }
}
