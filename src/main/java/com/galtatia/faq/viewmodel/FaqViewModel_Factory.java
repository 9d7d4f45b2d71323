/*
 * Builds a new FaqViewModel from an Application and a FaqRepository each time get is called,
 * pulling both from the providers given to create or the constructor. Because get calls
 * repositoryProvider.get, the view model receives whatever that provider returns, such as a fresh
 * repository per call when it is an FaqRepository_Factory.
 */
package com.galtatia.faq.viewmodel;

import android.app.Application;

import com.galtatia.faq.repository.FaqRepository;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Provider<FaqViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FaqRepository> repositoryProvider;

  public FaqViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FaqRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FaqViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FaqRepository> repositoryProvider) {
    return new FaqViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static FaqViewModel newInstance(Application application, FaqRepository repository) {
    return new FaqViewModel(application, repository);
  }
}
