/*
 * Injector method that fills a PromotionSubscriptionActivity's injected fields.
 */
package com.galtatia.promotionsubscription;

public interface PromotionSubscriptionActivity_GeneratedInjector {
  void injectPromotionSubscriptionActivity(PromotionSubscriptionActivity promotionSubscriptionActivity);
}
