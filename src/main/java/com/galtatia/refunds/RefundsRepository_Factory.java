/*
 * Constructs a new RefundsRepository on each get() from a Context and a RefundsService, both
 * fetched from their providers at call time.
 */
package com.galtatia.refunds;

import android.content.Context;

import javax.inject.Provider;

public final class RefundsRepository_Factory implements Provider<RefundsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RefundsService> serviceProvider;

  public RefundsRepository_Factory(Provider<Context> contextProvider,
      Provider<RefundsService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RefundsRepository get() {
    // Java evaluates arguments left to right, so the Context is resolved before the service.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static RefundsRepository_Factory create(Provider<Context> contextProvider,
      Provider<RefundsService> serviceProvider) {
    return new RefundsRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; get() also uses it.
   */
  public static RefundsRepository newInstance(Context context, RefundsService service) {
    return new RefundsRepository(context, service);
  }
}
