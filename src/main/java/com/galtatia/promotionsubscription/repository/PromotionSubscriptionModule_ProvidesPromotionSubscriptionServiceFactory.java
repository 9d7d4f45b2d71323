/*
 * Supplies the repository by delegating to the PromotionSubscriptionModule singleton and throws if
 * that returns null. The factory holds no state, so create() always hands back one shared
 * instance.
 */
package com.galtatia.promotionsubscription.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory implements Provider<PromotionSubscriptionRepository> {
  @Override
  public PromotionSubscriptionRepository get() {
    return providesPromotionSubscriptionService();
  }

  public static PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static PromotionSubscriptionRepository providesPromotionSubscriptionService() {
    return Preconditions.checkNotNullFromProvides(PromotionSubscriptionModule.INSTANCE.providesPromotionSubscriptionService());
  }

  /**
   * Holder idiom: the instance is built on the first call to create(), and class initialisation
   * makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory INSTANCE = new PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory();
  }
}
