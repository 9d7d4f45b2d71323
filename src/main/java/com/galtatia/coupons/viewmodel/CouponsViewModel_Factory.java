/*
 * Builds a CouponsViewModel from a CouponsRepository. get() asks the stored provider for the
 * repository and hands it to newInstance, which calls the constructor, while create() only stores
 * the provider.
 */
package com.galtatia.coupons.viewmodel;

import com.galtatia.coupons.repository.CouponsRepository;

import javax.inject.Provider;

public final class CouponsViewModel_Factory implements Provider<CouponsViewModel> {
  private final Provider<CouponsRepository> repositoryProvider;

  public CouponsViewModel_Factory(Provider<CouponsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CouponsViewModel get() {
    // Each call creates a new view model, and nothing is kept between calls.
    return newInstance(repositoryProvider.get());
  }

  public static CouponsViewModel_Factory create(Provider<CouponsRepository> repositoryProvider) {
    return new CouponsViewModel_Factory(repositoryProvider);
  }

  public static CouponsViewModel newInstance(CouponsRepository repository) {
    return new CouponsViewModel(repository);
  }
}
