/*
 * Builds an OrderTrackingViewModel around an OrderTrackingRepository taken from its provider
 * whenever get() runs, yielding a new view model each time.
 */
package com.galtatia.ordertracking;

import javax.inject.Provider;

public final class OrderTrackingViewModel_Factory implements Provider<OrderTrackingViewModel> {
  private final Provider<OrderTrackingRepository> repositoryProvider;

  public OrderTrackingViewModel_Factory(Provider<OrderTrackingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderTrackingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static OrderTrackingViewModel_Factory create(
      Provider<OrderTrackingRepository> repositoryProvider) {
    return new OrderTrackingViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold the repository.
   */
  public static OrderTrackingViewModel newInstance(OrderTrackingRepository repository) {
    return new OrderTrackingViewModel(repository);
  }
}
