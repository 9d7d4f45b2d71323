/*
 * Builds an OrderConfirmationViewModel around a repository taken from the stored provider. The
 * view model's repository can be supplied by a factory such as
 * OrderConfirmationRepository_Factory.
 */
package com.galtatia.orderconfirmation;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_Factory implements Provider<OrderConfirmationViewModel> {
  private final Provider<OrderConfirmationRepository> repositoryProvider;

  public OrderConfirmationViewModel_Factory(
      Provider<OrderConfirmationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderConfirmationViewModel get() {
    // The repository is fetched on every get(), and each call constructs a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static OrderConfirmationViewModel_Factory create(
      Provider<OrderConfirmationRepository> repositoryProvider) {
    return new OrderConfirmationViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already holds.
   */
  public static OrderConfirmationViewModel newInstance(OrderConfirmationRepository repository) {
    return new OrderConfirmationViewModel(repository);
  }
}
