/*
 * Builds an AsyncOrderProcessingViewModel from a repository taken from a provider. create() wraps
 * the provider, and each get() fetches a repository from repositoryProvider and passes it to
 * newInstance, which calls the view model constructor.
 */
package com.galtatia.asyncOrderProcessing;

import javax.inject.Provider;

public final class AsyncOrderProcessingViewModel_Factory implements Provider<AsyncOrderProcessingViewModel> {
  private final Provider<AsyncOrderProcessingRepository> repositoryProvider;

  public AsyncOrderProcessingViewModel_Factory(
      Provider<AsyncOrderProcessingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AsyncOrderProcessingViewModel get() {
    // Every call constructs a new view model around whatever repository repositoryProvider
    // returns.
    return newInstance(repositoryProvider.get());
  }

  public static AsyncOrderProcessingViewModel_Factory create(
      Provider<AsyncOrderProcessingRepository> repositoryProvider) {
    return new AsyncOrderProcessingViewModel_Factory(repositoryProvider);
  }

  public static AsyncOrderProcessingViewModel newInstance(
      AsyncOrderProcessingRepository repository) {
    return new AsyncOrderProcessingViewModel(repository);
  }
}
