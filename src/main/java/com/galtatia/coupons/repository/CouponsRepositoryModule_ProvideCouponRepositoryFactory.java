/*
 * Supplies a CouponsRepository from CouponsRepositoryModule.INSTANCE with no inputs, so create()
 * can return one shared instance held in InstanceHolder. Both get() and provide() call the module,
 * and a null result is rejected through Dagger's Preconditions check.
 */
package com.galtatia.coupons.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsRepositoryModule_ProvideCouponRepositoryFactory implements Provider<CouponsRepository> {
  @Override
  public CouponsRepository get() {
    return provideCouponRepository();
  }

  public static CouponsRepositoryModule_ProvideCouponRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouponsRepository provideCouponRepository() {
    return Preconditions.checkNotNullFromProvides(CouponsRepositoryModule.INSTANCE.provideCouponRepository());
  }

  private static final class InstanceHolder {
    private static final CouponsRepositoryModule_ProvideCouponRepositoryFactory INSTANCE = new CouponsRepositoryModule_ProvideCouponRepositoryFactory();
  }
}
