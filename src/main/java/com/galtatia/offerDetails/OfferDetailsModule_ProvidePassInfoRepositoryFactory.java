/*
 * Supplies an OfferDetailsRepository by reading a Context from its provider on each get() call and
 * handing it to OfferDetailsModule.INSTANCE.providePassInfoRepository, whose result must not be
 * null.
 */
package com.galtatia.offerDetails;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferDetailsModule_ProvidePassInfoRepositoryFactory implements Provider<OfferDetailsRepository> {
  private final Provider<Context> contextProvider;

  public OfferDetailsModule_ProvidePassInfoRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferDetailsRepository get() {
    return providePassInfoRepository(contextProvider.get());
  }

  public static OfferDetailsModule_ProvidePassInfoRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new OfferDetailsModule_ProvidePassInfoRepositoryFactory(contextProvider);
  }

  public static OfferDetailsRepository providePassInfoRepository(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(OfferDetailsModule.INSTANCE.providePassInfoRepository(context));
  }
}
