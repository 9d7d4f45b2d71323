/*
 * Supplies FaqRepository instances as a Provider by calling
 * FaqRepositoryModule.INSTANCE.provideFaqRepository on every get, with Dagger's Preconditions
 * rejecting a null result. create always returns one shared factory, created lazily through
 * InstanceHolder.
 */
package com.galtatia.faq.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqRepositoryModule_ProvideFaqRepositoryFactory implements Provider<FaqRepository> {
  @Override
  public FaqRepository get() {
    return provideFaqRepository();
  }

  public static FaqRepositoryModule_ProvideFaqRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FaqRepository provideFaqRepository() {
    return Preconditions.checkNotNullFromProvides(FaqRepositoryModule.INSTANCE.provideFaqRepository());
  }

  private static final class InstanceHolder {
    private static final FaqRepositoryModule_ProvideFaqRepositoryFactory INSTANCE = new FaqRepositoryModule_ProvideFaqRepositoryFactory();
  }
}
