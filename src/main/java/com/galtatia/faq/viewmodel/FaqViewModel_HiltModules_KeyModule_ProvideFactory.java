/*
 * Supplies the string from FaqViewModel_HiltModules.KeyModule.provide through a Provider, checking
 * it is not null with Dagger's Preconditions. create returns one shared factory, created lazily
 * the first time InstanceHolder is used.
 */
package com.galtatia.faq.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FaqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FaqViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FaqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaqViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
