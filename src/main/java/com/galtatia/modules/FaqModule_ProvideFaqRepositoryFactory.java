/*
 * Calls FaqModule.INSTANCE.provideFaqRepository with the context and returns its result.
 * checkNotNullFromProvides throws when that result is null.
 */
package com.galtatia.modules;

import android.content.Context;

import com.galtatia.repositories.FaqRepository;

import dagger.internal.Preconditions;

public final class FaqModule_ProvideFaqRepositoryFactory {

  public static FaqRepository provideFaqRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(FaqModule.INSTANCE.provideFaqRepository(context));
  }
}
