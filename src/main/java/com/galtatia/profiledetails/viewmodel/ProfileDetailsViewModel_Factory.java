/*
 * Provider that constructs ProfileDetailsViewModel from a ProfileDetailsRepository and a
 * CustomerRepository, each pulled from its own provider. create wraps the two providers, get
 * resolves them, and newInstance passes both to the constructor in that argument order.
 */
package com.galtatia.profiledetails.viewmodel;

import com.galtatia.profiledetails.repository.ProfileDetailsRepository;
import com.galtatia.repositories.CustomerRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileDetailsViewModel_Factory implements Provider<ProfileDetailsViewModel> {
  // Held as providers, not instances, so dependencies are resolved only when a view model is
  // built.
  private final Provider<ProfileDetailsRepository> profileDetailsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProfileDetailsViewModel_Factory(
      Provider<ProfileDetailsRepository> profileDetailsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.profileDetailsRepositoryProvider = profileDetailsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public ProfileDetailsViewModel get() {
    // Each call returns a new view model. The profile repository is resolved before the customer
    // repository, so any side effects of resolving them happen in that order.
    return newInstance(profileDetailsRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static ProfileDetailsViewModel_Factory create(
      Provider<ProfileDetailsRepository> profileDetailsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ProfileDetailsViewModel_Factory(profileDetailsRepositoryProvider, customerRepositoryProvider);
  }

  public static ProfileDetailsViewModel newInstance(ProfileDetailsRepository profileDetailsRepository,
      CustomerRepository customerRepository) {
    return new ProfileDetailsViewModel(profileDetailsRepository, customerRepository);
  }
}
