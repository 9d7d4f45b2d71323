/*
 * Supplies CustomerRepository instances for dependency injection from three providers: a Context,
 * a CustomerService and a NetworkMonitor. get() asks each provider for a value on every call and
 * hands the three to newInstance, so no repository is cached here.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.galtatia.network.NetworkMonitor;
import com.galtatia.networkinterface.CustomerService;

import javax.inject.Provider;

public final class CustomerRepository_Factory implements Provider<CustomerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerService> serviceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public CustomerRepository_Factory(Provider<Context> contextProvider,
      Provider<CustomerService> serviceProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public CustomerRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), networkMonitorProvider.get());
  }

  /**
   * Wraps the providers without calling them; values are requested only when get() runs.
   */
  public static CustomerRepository_Factory create(Provider<Context> contextProvider,
      Provider<CustomerService> serviceProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new CustomerRepository_Factory(contextProvider, serviceProvider, networkMonitorProvider);
  }

  /**
   * Builds the repository directly, in the same argument order that get() uses.
   */
  public static CustomerRepository newInstance(Context context, CustomerService service,
      NetworkMonitor networkMonitor) {
    return new CustomerRepository(context, service, networkMonitor);
  }
}
