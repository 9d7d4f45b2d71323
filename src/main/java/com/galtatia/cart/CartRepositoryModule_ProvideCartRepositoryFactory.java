/*
 * Supplies CartRepository by resolving a remote source, a local source and a Context from three
 * providers and passing them to CartRepositoryModule's provideCartRepository. On every get() the
 * providers are resolved in the order remote, local, context, and the module is called only after
 * all three are obtained. No repository is stored, so repeated get() calls return whatever the
 * module builds each time.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartRepositoryModule_ProvideCartRepositoryFactory implements Provider<CartRepository> {
  private final Provider<CartRemoteSource> remoteCartDataSourceProvider;

  private final Provider<CartLocalSource> localCartDataSourceProvider;

  private final Provider<Context> contextProvider;

  public CartRepositoryModule_ProvideCartRepositoryFactory(
      Provider<CartRemoteSource> remoteCartDataSourceProvider,
      Provider<CartLocalSource> localCartDataSourceProvider, Provider<Context> contextProvider) {
    this.remoteCartDataSourceProvider = remoteCartDataSourceProvider;
    this.localCartDataSourceProvider = localCartDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRepository get() {
    // Argument order must match provideCartRepository's parameters: remote source, then local
    // source, then context.
    return provideCartRepository(remoteCartDataSourceProvider.get(), localCartDataSourceProvider.get(), contextProvider.get());
  }

  public static CartRepositoryModule_ProvideCartRepositoryFactory create(
      Provider<CartRemoteSource> remoteCartDataSourceProvider,
      Provider<CartLocalSource> localCartDataSourceProvider, Provider<Context> contextProvider) {
    return new CartRepositoryModule_ProvideCartRepositoryFactory(remoteCartDataSourceProvider, localCartDataSourceProvider, contextProvider);
  }

  public static CartRepository provideCartRepository(CartRemoteSource remoteCartDataSource,
      CartLocalSource localCartDataSource, Context context) {
    // Wrapped in a non-null check, so a null repository from the module fails fast with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CartRepositoryModule.INSTANCE.provideCartRepository(remoteCartDataSource, localCartDataSource, context));
  }
}
