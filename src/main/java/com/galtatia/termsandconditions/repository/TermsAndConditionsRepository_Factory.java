/*
 * Builds a TermsAndConditionsRepository from a FaqService. Each get call asks the stored provider
 * for a service and passes it to newInstance, so every get returns a new repository. Each create
 * call makes a new factory, and newInstance can be called directly when a service is already at
 * hand.
 */
package com.galtatia.termsandconditions.repository;

import com.galtatia.networkinterface.FaqService;

import javax.inject.Provider;

public final class TermsAndConditionsRepository_Factory implements Provider<TermsAndConditionsRepository> {
  private final Provider<FaqService> serviceProvider;

  public TermsAndConditionsRepository_Factory(Provider<FaqService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TermsAndConditionsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static TermsAndConditionsRepository_Factory create(Provider<FaqService> serviceProvider) {
    return new TermsAndConditionsRepository_Factory(serviceProvider);
  }

  public static TermsAndConditionsRepository newInstance(FaqService service) {
    return new TermsAndConditionsRepository(service);
  }
}
