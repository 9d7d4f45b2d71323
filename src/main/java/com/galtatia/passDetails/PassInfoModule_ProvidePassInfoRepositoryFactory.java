/*
 * Supplies a PassInfoRepository by taking a Context from its provider on each get and passing it
 * to PassInfoModule's provide method. A null result from that method is rejected rather than
 * returned.
 */
package com.galtatia.passDetails;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassInfoModule_ProvidePassInfoRepositoryFactory implements Provider<PassInfoRepository> {
  private final Provider<Context> contextProvider;

  public PassInfoModule_ProvidePassInfoRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassInfoRepository get() {
    // Each call resolves the Context again and asks the module anew, and nothing is cached here.
    return providePassInfoRepository(contextProvider.get());
  }

  public static PassInfoModule_ProvidePassInfoRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new PassInfoModule_ProvidePassInfoRepositoryFactory(contextProvider);
  }

  public static PassInfoRepository providePassInfoRepository(Context context) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(PassInfoModule.INSTANCE.providePassInfoRepository(context));
  }
}
