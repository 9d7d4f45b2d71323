/*
 * Provides RefundsRepository through RefundsModule's singleton, passing a Context fetched from the
 * stored provider on each get(), and throws if the module returns null.
 */
package com.galtatia.refunds;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefundsModule_ProvideRefundsRepositoryFactory implements Provider<RefundsRepository> {
  private final Provider<Context> contextProvider;

  public RefundsModule_ProvideRefundsRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RefundsRepository get() {
    return provideRefundsRepository(contextProvider.get());
  }

  /**
   * Unlike the stateless module factories, this one holds a provider, so create() returns a new
   * factory each time.
   */
  public static RefundsModule_ProvideRefundsRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new RefundsModule_ProvideRefundsRepositoryFactory(contextProvider);
  }

  public static RefundsRepository provideRefundsRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(RefundsModule.INSTANCE.provideRefundsRepository(context));
  }
}
