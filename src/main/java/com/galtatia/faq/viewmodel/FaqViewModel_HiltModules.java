/*
 * Groups two non-instantiable holders for FaqViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule returns the class's fully qualified name as a string.
 */
package com.galtatia.faq.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FaqViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galtatia.faq.viewmodel.FaqViewModel";
    }
  }
}
