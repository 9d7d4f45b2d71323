/*
 * Supplies CartDatabase instances by taking a Context from its provider and passing it to
 * CartHiltModule's provideCartDataBase. Each get() call asks the module again, and nothing is
 * cached in this class.
 */
package com.galtatia.cart;

import android.content.Context;

import com.galtatia.cart.database.CartDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartHiltModule_ProvideCartDataBaseFactory implements Provider<CartDatabase> {
  private final Provider<Context> contextProvider;

  public CartHiltModule_ProvideCartDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartDatabase get() {
    return provideCartDataBase(contextProvider.get());
  }

  public static CartHiltModule_ProvideCartDataBaseFactory create(Provider<Context> contextProvider) {
    return new CartHiltModule_ProvideCartDataBaseFactory(contextProvider);
  }

  public static CartDatabase provideCartDataBase(Context context) {
    // A null from the module becomes a NullPointerException here instead of being handed to
    // dependents.
    return Preconditions.checkNotNullFromProvides(CartHiltModule.INSTANCE.provideCartDataBase(context));
  }
}
