/*
 * Builds OrderConfirmationViewModel from two repositories, one for confirmation and one for
 * cancellation, and resolves both providers only when get() runs. create() captures the providers,
 * and get() pulls from each in turn and forwards to newInstance, which callers holding the
 * repositories can also call directly. No instance is cached, so each get() gives a new view
 * model.
 */
package com.galtatia.orderconfirmation.viewmodel;

import com.galtatia.orderconfirmation.repository.OrderCancellationRepository;
import com.galtatia.orderconfirmation.repository.OrderConfirmationRepository;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_Factory implements Provider<OrderConfirmationViewModel> {
  private final Provider<OrderConfirmationRepository> orderConfirmationRepositoryProvider;

  private final Provider<OrderCancellationRepository> orderCancellationRepositoryProvider;

  public OrderConfirmationViewModel_Factory(
      Provider<OrderConfirmationRepository> orderConfirmationRepositoryProvider,
      Provider<OrderCancellationRepository> orderCancellationRepositoryProvider) {
    this.orderConfirmationRepositoryProvider = orderConfirmationRepositoryProvider;
    this.orderCancellationRepositoryProvider = orderCancellationRepositoryProvider;
  }

  @Override
  public OrderConfirmationViewModel get() {
    // The confirmation repository is fetched before the cancellation one, matching the
    // constructor's argument order; because the two provider types differ, swapping them in
    // create() fails to compile.
    return newInstance(orderConfirmationRepositoryProvider.get(), orderCancellationRepositoryProvider.get());
  }

  public static OrderConfirmationViewModel_Factory create(
      Provider<OrderConfirmationRepository> orderConfirmationRepositoryProvider,
      Provider<OrderCancellationRepository> orderCancellationRepositoryProvider) {
    return new OrderConfirmationViewModel_Factory(orderConfirmationRepositoryProvider, orderCancellationRepositoryProvider);
  }

  public static OrderConfirmationViewModel newInstance(
      OrderConfirmationRepository orderConfirmationRepository,
      OrderCancellationRepository orderCancellationRepository) {
    return new OrderConfirmationViewModel(orderConfirmationRepository, orderCancellationRepository);
  }
}
