/*
 * Builds a new PromotionSubscriptionRepository on each get(), pulling the service from the stored
 * provider at that moment.
 */
package com.galtatia.promotionsubscription.repository;

import com.galtatia.promotionsubscription.network.PromotionSubscriptionService;

import javax.inject.Provider;

public final class PromotionSubscriptionRepository_Factory implements Provider<PromotionSubscriptionRepository> {
  private final Provider<PromotionSubscriptionService> serviceProvider;

  public PromotionSubscriptionRepository_Factory(
      Provider<PromotionSubscriptionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PromotionSubscriptionRepository get() {
    // The service is fetched per call rather than in the constructor, so each repository gets
    // whatever the provider returns at that time.
    return newInstance(serviceProvider.get());
  }

  public static PromotionSubscriptionRepository_Factory create(
      Provider<PromotionSubscriptionService> serviceProvider) {
    return new PromotionSubscriptionRepository_Factory(serviceProvider);
  }

  /**
   * Static path for callers that already hold a service; get() also goes through it.
   */
  public static PromotionSubscriptionRepository newInstance(
      PromotionSubscriptionService service) {
    return new PromotionSubscriptionRepository(service);
  }
}
