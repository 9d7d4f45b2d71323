/*
 * Calls CctModule.INSTANCE.providePlacesApiRepository and hands back its CctRepository.
 * checkNotNullFromProvides throws if that provider returned null.
 */
package com.galtatia.modules;

import android.content.Context;

import com.galtatia.repositories.CctRepository;

import dagger.internal.Preconditions;

public final class CctModule_ProvidePlacesApiRepositoryFactory {

  public static CctRepository providePlacesApiRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CctModule.INSTANCE.providePlacesApiRepository(context));
  }
}
