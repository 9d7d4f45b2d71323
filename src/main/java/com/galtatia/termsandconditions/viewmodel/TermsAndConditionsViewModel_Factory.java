/*
 * Builds a TermsAndConditionsViewModel from a repository. Each get call asks the stored provider
 * for a repository and passes it to newInstance, so every get returns a new view model. If the
 * provider is a TermsAndConditionsRepository_Factory, one get call builds a service, then a
 * repository, then the view model. Each create call returns a new factory.
 */
package com.galtatia.termsandconditions.viewmodel;

import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository;

import javax.inject.Provider;

public final class TermsAndConditionsViewModel_Factory implements Provider<TermsAndConditionsViewModel> {
  private final Provider<TermsAndConditionsRepository> repositoryProvider;

  public TermsAndConditionsViewModel_Factory(
      Provider<TermsAndConditionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TermsAndConditionsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TermsAndConditionsViewModel_Factory create(
      Provider<TermsAndConditionsRepository> repositoryProvider) {
    return new TermsAndConditionsViewModel_Factory(repositoryProvider);
  }

  public static TermsAndConditionsViewModel newInstance(TermsAndConditionsRepository repository) {
    return new TermsAndConditionsViewModel(repository);
  }
}
