/*
 * Passes context and networkMonitor unchanged to CustomerModule.INSTANCE.provideCustomerRepository
 * and returns the result. checkNotNullFromProvides throws an exception instead of returning a null
 * result.
 */
package com.galtatia.modules;

import android.content.Context;

import com.galtatia.network.NetworkMonitor;
import com.galtatia.repositories.CustomerRepository;

import dagger.internal.Preconditions;

public final class CustomerModule_ProvideCustomerRepositoryFactory {

  public static CustomerRepository provideCustomerRepository(Context context, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNullFromProvides(CustomerModule.INSTANCE.provideCustomerRepository(context, networkMonitor));
  }
}
