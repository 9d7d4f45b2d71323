/*
 * Supplies FaqRepository instances for dependency injection. get() takes a Context and a
 * FaqService from its providers on each call and builds a new repository through newInstance.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.galtatia.networkinterface.FaqService;

import javax.inject.Provider;

public final class FaqRepository_Factory implements Provider<FaqRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FaqService> serviceProvider;

  public FaqRepository_Factory(Provider<Context> contextProvider,
      Provider<FaqService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FaqRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  /**
   * Stores the providers only; nothing is fetched until get() is called.
   */
  public static FaqRepository_Factory create(Provider<Context> contextProvider,
      Provider<FaqService> serviceProvider) {
    return new FaqRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Direct construction without providers.
   */
  public static FaqRepository newInstance(Context context, FaqService service) {
    return new FaqRepository(context, service);
  }
}
