/*
 * Creates PromotionSubscriptionViewModel instances from a repository provider: each get() asks the
 * provider for a repository and returns a fresh view model.
 */
package com.galtatia.promotionsubscription.viewmodel;

import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository;

import javax.inject.Provider;

public final class PromotionSubscriptionViewModel_Factory implements Provider<PromotionSubscriptionViewModel> {
  private final Provider<PromotionSubscriptionRepository> repositoryProvider;

  public PromotionSubscriptionViewModel_Factory(
      Provider<PromotionSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PromotionSubscriptionViewModel get() {
    // The repository is resolved on each call, so whether view models share one repository depends
    // on the provider, not on this class.
    return newInstance(repositoryProvider.get());
  }

  public static PromotionSubscriptionViewModel_Factory create(
      Provider<PromotionSubscriptionRepository> repositoryProvider) {
    return new PromotionSubscriptionViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction, used by get() and by callers that already have a repository.
   */
  public static PromotionSubscriptionViewModel newInstance(
      PromotionSubscriptionRepository repository) {
    return new PromotionSubscriptionViewModel(repository);
  }
}
