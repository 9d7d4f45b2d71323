/*
 * Builds an OrderDetailsViewModel around an OrderTrackingRepository drawn from its provider each
 * time get() runs, so every call gives a new view model.
 */
package com.galtatia.ordertracking;

import javax.inject.Provider;

public final class OrderDetailsViewModel_Factory implements Provider<OrderDetailsViewModel> {
  private final Provider<OrderTrackingRepository> repositoryProvider;

  public OrderDetailsViewModel_Factory(Provider<OrderTrackingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static OrderDetailsViewModel_Factory create(
      Provider<OrderTrackingRepository> repositoryProvider) {
    return new OrderDetailsViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold a repository, with no provider involved.
   */
  public static OrderDetailsViewModel newInstance(OrderTrackingRepository repository) {
    return new OrderDetailsViewModel(repository);
  }
}
