/*
 * Dagger provider for AddressViewModel that holds four providers. Each get() pulls the Application
 * and the address, location and catalog repositories from them and passes them to newInstance,
 * which calls the constructor. create() builds the factory from those providers, while newInstance
 * can be called directly with ready instances. Nothing is cached here.
 */
package com.galtatia.location;

import android.app.Application;

import com.galtatia.location.data.AddressRepository;
import com.galtatia.location.data.CatalogRepository;
import com.galtatia.location.data.LocationRepository;

import javax.inject.Provider;

public final class AddressViewModel_Factory implements Provider<AddressViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public AddressViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public AddressViewModel get() {
    // Providers are queried in constructor-argument order on every call, so each get() yields a
    // new view model; whether the repositories are shared depends on their providers.
    return newInstance(applicationProvider.get(), addressRepositoryProvider.get(), locationRepositoryProvider.get(), catalogRepositoryProvider.get());
  }

  public static AddressViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new AddressViewModel_Factory(applicationProvider, addressRepositoryProvider, locationRepositoryProvider, catalogRepositoryProvider);
  }

  /**
   * Static route that skips the providers entirely; arguments go to the constructor unchanged and
   * in the same order.
   */
  public static AddressViewModel newInstance(Application application,
      AddressRepository addressRepository, LocationRepository locationRepository,
      CatalogRepository catalogRepository) {
    return new AddressViewModel(application, addressRepository, locationRepository, catalogRepository);
  }
}
