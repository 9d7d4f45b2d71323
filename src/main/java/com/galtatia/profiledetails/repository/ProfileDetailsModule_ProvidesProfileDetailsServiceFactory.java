/*
 * Provider that hands out the ProfileDetailsRepository produced by ProfileDetailsModule.INSTANCE.
 * A single factory object is shared and returned through create().
 */
package com.galtatia.profiledetails.repository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileDetailsModule_ProvidesProfileDetailsServiceFactory implements Provider<ProfileDetailsRepository> {
  @Override
  public ProfileDetailsRepository get() {
    return providesProfileDetailsService();
  }

  public static ProfileDetailsModule_ProvidesProfileDetailsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Each call asks the module again. checkNotNullFromProvides throws instead of returning a null
  // repository.
  public static ProfileDetailsRepository providesProfileDetailsService() {
    return Preconditions.checkNotNullFromProvides(ProfileDetailsModule.INSTANCE.providesProfileDetailsService());
  }

  // The holder class defers building the factory until create() first runs, and JVM class
  // initialization builds it only once, even across threads.
  private static final class InstanceHolder {
    private static final ProfileDetailsModule_ProvidesProfileDetailsServiceFactory INSTANCE = new ProfileDetailsModule_ProvidesProfileDetailsServiceFactory();
  }
}
