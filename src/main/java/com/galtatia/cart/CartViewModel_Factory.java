/*
 * Builds CartViewModel from a CartRepository and an Application, each taken from its provider when
 * get() is called. The static newInstance performs the construction directly, so it can be used
 * with values already in hand. Unlike the module factories, no null check wraps the result, since
 * a constructor cannot return null.
 */
package com.galtatia.cart;

import android.app.Application;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartViewModel_Factory implements Provider<CartViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public CartViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CartViewModel get() {
    return newInstance(cartRepositoryProvider.get(), applicationProvider.get());
  }

  public static CartViewModel_Factory create(Provider<CartRepository> cartRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new CartViewModel_Factory(cartRepositoryProvider, applicationProvider);
  }

  public static CartViewModel newInstance(CartRepository cartRepository, Application application) {
    return new CartViewModel(cartRepository, application);
  }
}
