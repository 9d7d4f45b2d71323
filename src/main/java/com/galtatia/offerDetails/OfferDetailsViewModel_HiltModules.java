/*
 * Registers OfferDetailsViewModel for Hilt view model lookup: BindsModule exposes it as a
 * ViewModel, and KeyModule returns its fully qualified class name as the lookup key.
 */
package com.galtatia.offerDetails;

import androidx.lifecycle.ViewModel;

public final class OfferDetailsViewModel_HiltModules {
  private OfferDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OfferDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.offerDetails.OfferDetailsViewModel";
    }
  }
}
