/*
 * Creates PlacesApiViewModel objects. An Application provider and a PlacesApiRepository provider
 * are stored once, and each get() reads both and forwards them to newInstance, which calls the
 * constructor.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.repositories.PlacesApiRepository;

import javax.inject.Provider;

public final class PlacesApiViewModel_Factory implements Provider<PlacesApiViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PlacesApiRepository> placesApiRepoProvider;

  public PlacesApiViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PlacesApiRepository> placesApiRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.placesApiRepoProvider = placesApiRepoProvider;
  }

  @Override
  public PlacesApiViewModel get() {
    // Both providers are read on each call, so every get() returns a new view model. Whether the
    // repository is shared depends on its provider.
    return newInstance(applicationProvider.get(), placesApiRepoProvider.get());
  }

  public static PlacesApiViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PlacesApiRepository> placesApiRepoProvider) {
    return new PlacesApiViewModel_Factory(applicationProvider, placesApiRepoProvider);
  }

  public static PlacesApiViewModel newInstance(Application application,
      PlacesApiRepository placesApiRepo) {
    return new PlacesApiViewModel(application, placesApiRepo);
  }
}
