/*
 * Stateless provider of the view model key string. Both get() and the static provide() delegate to
 * KeyModule.provide() and throw if it returns null.
 */
package com.galtatia.promotionsubscription.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared, lazily built instance, since the factory carries no state.
   */
  public static PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PromotionSubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
