/*
 * Builds a new FaqRepository from an FaqApiService and an OrderTrackingService each time get is
 * called. The two services come from the Providers passed to create or the constructor and are
 * fetched at get time rather than kept, so every get asks both providers again. newInstance lets
 * callers that already hold both services skip the providers.
 */
package com.galtatia.faq.repository;

import com.galtatia.faq.network.FaqApiService;
import com.galtatia.ordertracking.OrderTrackingService;

import javax.inject.Provider;

public final class FaqRepository_Factory implements Provider<FaqRepository> {
  private final Provider<FaqApiService> faqApiServiceProvider;

  private final Provider<OrderTrackingService> orderTrackingServiceProvider;

  public FaqRepository_Factory(Provider<FaqApiService> faqApiServiceProvider,
      Provider<OrderTrackingService> orderTrackingServiceProvider) {
    this.faqApiServiceProvider = faqApiServiceProvider;
    this.orderTrackingServiceProvider = orderTrackingServiceProvider;
  }

  @Override
  public FaqRepository get() {
    return newInstance(faqApiServiceProvider.get(), orderTrackingServiceProvider.get());
  }

  public static FaqRepository_Factory create(Provider<FaqApiService> faqApiServiceProvider,
      Provider<OrderTrackingService> orderTrackingServiceProvider) {
    return new FaqRepository_Factory(faqApiServiceProvider, orderTrackingServiceProvider);
  }

  public static FaqRepository newInstance(FaqApiService faqApiService,
      OrderTrackingService orderTrackingService) {
    return new FaqRepository(faqApiService, orderTrackingService);
  }
}
