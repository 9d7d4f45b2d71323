/*
 * Creates FaqViewModel objects. An Application provider and a FaqRepository provider are stored
 * once, and each get() reads both and forwards them to newInstance, which calls the constructor.
 */
package com.galtatia.viewmodels.abs;

import android.app.Application;

import com.galtatia.repositories.FaqRepository;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Provider<FaqViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FaqRepository> faqRepositoryProvider;

  public FaqViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FaqRepository> faqRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public FaqViewModel get() {
    // Both providers are read on every call, so each get() yields a new view model. Repository
    // sharing depends on how its provider is scoped.
    return newInstance(applicationProvider.get(), faqRepositoryProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FaqRepository> faqRepositoryProvider) {
    return new FaqViewModel_Factory(applicationProvider, faqRepositoryProvider);
  }

  /**
   * Construction path for callers that already hold both dependencies. get() also uses it.
   */
  public static FaqViewModel newInstance(Application application,
      FaqRepository faqRepository) {
    return new FaqViewModel(application, faqRepository);
  }
}
