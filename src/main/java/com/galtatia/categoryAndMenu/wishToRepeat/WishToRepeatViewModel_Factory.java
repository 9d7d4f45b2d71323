/*
 * Builds WishToRepeatViewModel instances for the injection graph. The two stored providers are
 * asked for an Application and a CustomerRepository each time get() runs, and that pair goes to
 * newInstance, which calls the constructor. create() only wraps the providers, so no dependency is
 * resolved until get() is called.
 */
package com.galtatia.categoryAndMenu.wishToRepeat;

import android.app.Application;

import com.galtatia.repositories.CustomerRepository;

import javax.inject.Provider;

public final class WishToRepeatViewModel_Factory implements Provider<WishToRepeatViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public WishToRepeatViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public WishToRepeatViewModel get() {
    // Each call asks both providers again, application first, and constructs a new view model.
    // Whether the same repository comes back depends on how that provider is scoped, not on this
    // class.
    return newInstance(applicationProvider.get(), customerRepositoryProvider.get());
  }

  public static WishToRepeatViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new WishToRepeatViewModel_Factory(applicationProvider, customerRepositoryProvider);
  }

  public static WishToRepeatViewModel newInstance(Application application,
      CustomerRepository customerRepository) {
    return new WishToRepeatViewModel(application, customerRepository);
  }
}
