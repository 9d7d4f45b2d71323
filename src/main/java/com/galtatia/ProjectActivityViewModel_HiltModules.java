/*
 * Registers ProjectActivityViewModel with Hilt's view model lookup: BindsModule puts the instance
 * into the view model map under its class-name key, and KeyModule adds that same key to the key
 * set. The two strings must match exactly, or the view model cannot be resolved by key.
 */
package com.galtatia;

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

@OriginatingElement(
    topLevelClass = ProjectActivityViewModel.class
)
public final class ProjectActivityViewModel_HiltModules {
  private ProjectActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtatia.ProjectActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProjectActivityViewModel vm);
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
      // Must stay equal to the @StringKey on binds above.
      return "com.galtatia.ProjectActivityViewModel";
    }
  }
}
