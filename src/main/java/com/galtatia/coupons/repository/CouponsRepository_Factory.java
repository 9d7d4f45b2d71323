/*
 * Builds a CouponsRepository by calling its constructor with a CouponsApiService. The service is
 * taken from the stored provider on each get(), while create() only stores that provider.
 */
package com.galtatia.coupons.repository;

import com.galtatia.coupons.network.CouponsApiService;

import javax.inject.Provider;

public final class CouponsRepository_Factory implements Provider<CouponsRepository> {
  private final Provider<CouponsApiService> apiServiceProvider;

  public CouponsRepository_Factory(Provider<CouponsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CouponsRepository get() {
    // Nothing is cached, so each call yields a new repository.
    return newInstance(apiServiceProvider.get());
  }

  public static CouponsRepository_Factory create(Provider<CouponsApiService> apiServiceProvider) {
    return new CouponsRepository_Factory(apiServiceProvider);
  }

  public static CouponsRepository newInstance(CouponsApiService apiService) {
    return new CouponsRepository(apiService);
  }
}
