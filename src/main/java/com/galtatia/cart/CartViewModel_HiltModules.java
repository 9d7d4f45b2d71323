/*
 * Holds the two pieces that register CartViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the key.
 */
package com.galtatia.cart;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CartViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.cart.CartViewModel";
    }
  }
}
