/*
 * Builds AccountsViewModel instances from three providers. The providers are stored at
 * construction and queried only when get() runs, and their values go to the constructor in
 * application, bottom-strip and customer order. create wraps given providers in a new factory,
 * while newInstance skips providers for callers that already hold the three dependencies.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.repositories.CustomerRepository;

import javax.inject.Provider;

public final class AccountsViewModel_Factory implements Provider<AccountsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BottomStripRepository> bottomStripRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AccountsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bottomStripRepositoryProvider = bottomStripRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Each call builds a new view model from whatever the providers return at that moment.
    return newInstance(applicationProvider.get(), bottomStripRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static AccountsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AccountsViewModel_Factory(applicationProvider, bottomStripRepositoryProvider, customerRepositoryProvider);
  }

  public static AccountsViewModel newInstance(Application application,
      BottomStripRepository bottomStripRepository, CustomerRepository customerRepository) {
    return new AccountsViewModel(application, bottomStripRepository, customerRepository);
  }
}
