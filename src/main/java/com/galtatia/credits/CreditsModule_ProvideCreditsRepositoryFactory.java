/*
 * Supplies a CreditsRepository by passing the Context from the stored provider to
 * CreditsModule.INSTANCE.provideCreditsRepository. A null result is then rejected through Dagger's
 * Preconditions check.
 */
package com.galtatia.credits;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreditsModule_ProvideCreditsRepositoryFactory implements Provider<CreditsRepository> {
  private final Provider<Context> contextProvider;

  public CreditsModule_ProvideCreditsRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CreditsRepository get() {
    // The Context is requested only here, once per get(), never when the factory is created.
    return provideCreditsRepository(contextProvider.get());
  }

  public static CreditsModule_ProvideCreditsRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new CreditsModule_ProvideCreditsRepositoryFactory(contextProvider);
  }

  public static CreditsRepository provideCreditsRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CreditsModule.INSTANCE.provideCreditsRepository(context));
  }
}
