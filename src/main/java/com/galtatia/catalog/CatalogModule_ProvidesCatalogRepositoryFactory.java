/*
 * Static provider that builds CatalogRepository from a context through CatalogModule's INSTANCE
 * and throws on a null result.
 */
package com.galtatia.catalog;

import android.content.Context;

import dagger.internal.Preconditions;

public final class CatalogModule_ProvidesCatalogRepositoryFactory {

  public static CatalogRepository providesCatalogRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CatalogModule.INSTANCE.providesCatalogRepository(context));
  }
}
