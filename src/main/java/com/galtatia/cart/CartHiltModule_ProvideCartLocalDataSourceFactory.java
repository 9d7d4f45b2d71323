/*
 * Supplies CartLocalSource by resolving a CartDatabase from its provider on every get() and
 * passing it to CartHiltModule's provideCartLocalDataSource. The static create and
 * provideCartLocalDataSource methods let callers build the factory or the source directly, without
 * going through get().
 */
package com.galtatia.cart;

import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartHiltModule_ProvideCartLocalDataSourceFactory implements Provider<CartLocalSource> {
  private final Provider<CartDatabase> databaseProvider;

  public CartHiltModule_ProvideCartLocalDataSourceFactory(Provider<CartDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CartLocalSource get() {
    return provideCartLocalDataSource(databaseProvider.get());
  }

  public static CartHiltModule_ProvideCartLocalDataSourceFactory create(
      Provider<CartDatabase> databaseProvider) {
    return new CartHiltModule_ProvideCartLocalDataSourceFactory(databaseProvider);
  }

  public static CartLocalSource provideCartLocalDataSource(CartDatabase database) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartLocalDataSource(database));
  }
}
