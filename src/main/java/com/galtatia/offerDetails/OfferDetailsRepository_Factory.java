/*
 * Builds a new OfferDetailsRepository from a Context and an OfferDetailsService, both pulled from
 * their providers only when get() runs.
 */
package com.galtatia.offerDetails;

import android.content.Context;

import javax.inject.Provider;

public final class OfferDetailsRepository_Factory implements Provider<OfferDetailsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferDetailsService> serviceProvider;

  public OfferDetailsRepository_Factory(Provider<Context> contextProvider,
      Provider<OfferDetailsService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OfferDetailsRepository get() {
    // Each get() asks both providers again and constructs a fresh repository; any sharing of the
    // context or service depends on the providers passed to create().
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static OfferDetailsRepository_Factory create(Provider<Context> contextProvider,
      Provider<OfferDetailsService> serviceProvider) {
    return new OfferDetailsRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static OfferDetailsRepository newInstance(Context context,
      OfferDetailsService service) {
    return new OfferDetailsRepository(context, service);
  }
}
