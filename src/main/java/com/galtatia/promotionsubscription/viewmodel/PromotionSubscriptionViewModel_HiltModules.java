/*
 * Groups two module holders for the view model: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as a key.
 */
package com.galtatia.promotionsubscription.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PromotionSubscriptionViewModel_HiltModules {
  private PromotionSubscriptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromotionSubscriptionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The name is hardcoded, so it does not follow a rename of the class.
      return "com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel";
    }
  }
}
