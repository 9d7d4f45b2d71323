/*
 * Registers MenuSearchFragmentViewModel with Hilt through two modules that must agree on one
 * string. BindsModule puts the ViewModel into Hilt's ViewModel map inside the ViewModel component.
 * KeyModule adds the same string to the key set in the activity-retained component, and Hilt's
 * factory uses that set to decide which ViewModels it builds.
 */
package com.galtatia.categoryAndMenu.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt wiring that registers MenuSearchFragmentViewModel. The map key must equal the class's fully
 * qualified name.
 */
@OriginatingElement(
    topLevelClass = MenuSearchFragmentViewModel.class
)
public final class MenuSearchFragmentViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private MenuSearchFragmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MenuSearchFragmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule.
      return "com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel";
    }
  }
}
