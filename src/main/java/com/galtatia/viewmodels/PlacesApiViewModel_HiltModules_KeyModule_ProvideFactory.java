/*
 * Exposes the PlacesApiViewModel key string as a Provider<String>. get() delegates to provide(),
 * which null-checks KeyModule's value, and create() returns one shared instance.
 */
package com.galtatia.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws if the key method returns null, failing at lookup time.
    return Preconditions.checkNotNullFromProvides(PlacesApiViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization creates INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
