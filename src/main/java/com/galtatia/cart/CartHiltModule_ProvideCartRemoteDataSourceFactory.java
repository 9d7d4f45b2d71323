/*
 * Supplies CartRemoteSource by resolving a Context on every get() and handing it to
 * CartHiltModule's provideCartRemoteDataSource, which builds the source. No instance is kept, so
 * any single-instance rule must come from the scope around this provider.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.datasource.CartRemoteSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartHiltModule_ProvideCartRemoteDataSourceFactory implements Provider<CartRemoteSource> {
  private final Provider<Context> contextProvider;

  public CartHiltModule_ProvideCartRemoteDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRemoteSource get() {
    return provideCartRemoteDataSource(contextProvider.get());
  }

  public static CartHiltModule_ProvideCartRemoteDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new CartHiltModule_ProvideCartRemoteDataSourceFactory(contextProvider);
  }

  public static CartRemoteSource provideCartRemoteDataSource(Context context) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartRemoteDataSource(context));
  }
}
