/*
 * Creates a PassInfoViewModel from a PassInfoRepository drawn from the given provider. create
 * wraps that provider, and get resolves it and hands the repository to newInstance.
 */
package com.galtatia.passDetails;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassInfoViewModel_Factory implements Provider<PassInfoViewModel> {
  private final Provider<PassInfoRepository> repositoryProvider;

  public PassInfoViewModel_Factory(Provider<PassInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassInfoViewModel get() {
    // Asks the provider on each call, so whether view models share a repository depends on that
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static PassInfoViewModel_Factory create(
      Provider<PassInfoRepository> repositoryProvider) {
    return new PassInfoViewModel_Factory(repositoryProvider);
  }

  public static PassInfoViewModel newInstance(PassInfoRepository repository) {
    return new PassInfoViewModel(repository);
  }
}
