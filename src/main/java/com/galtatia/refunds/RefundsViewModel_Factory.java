/*
 * Returns a fresh RefundsViewModel on every get(), built from a repository requested from the
 * stored provider at that moment. newInstance() does the same for a repository already resolved.
 */
package com.galtatia.refunds;

import javax.inject.Provider;

public final class RefundsViewModel_Factory implements Provider<RefundsViewModel> {
  private final Provider<RefundsRepository> repositoryProvider;

  public RefundsViewModel_Factory(Provider<RefundsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefundsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RefundsViewModel_Factory create(Provider<RefundsRepository> repositoryProvider) {
    return new RefundsViewModel_Factory(repositoryProvider);
  }

  public static RefundsViewModel newInstance(RefundsRepository repository) {
    return new RefundsViewModel(repository);
  }
}
