/*
 * Calls PlacesApiModule.INSTANCE.providePlacesApiRepository and returns the repository.
 * checkNotNullFromProvides throws rather than pass on a null.
 */
package com.galtatia.modules;

import android.content.Context;

import com.galtatia.repositories.PlacesApiRepository;

import dagger.internal.Preconditions;

public final class PlacesApiModule_ProvidePlacesApiRepositoryFactory {

  public static PlacesApiRepository providePlacesApiRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(PlacesApiModule.INSTANCE.providePlacesApiRepository(context));
  }
}
