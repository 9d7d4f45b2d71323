/*
 * Provider that builds a new ProfileDetailsRepository on each get() call from a
 * ProfileDetailsService taken from the wrapped provider. newInstance lets a caller that already
 * holds a service build the repository directly.
 */
package com.galtatia.profiledetails.repository;

import com.galtatia.profiledetails.network.ProfileDetailsService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileDetailsRepository_Factory implements Provider<ProfileDetailsRepository> {
  private final Provider<ProfileDetailsService> serviceProvider;

  public ProfileDetailsRepository_Factory(Provider<ProfileDetailsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProfileDetailsRepository get() {
    // The service is fetched anew per call, so whether repositories share one service depends on
    // what serviceProvider returns.
    return newInstance(serviceProvider.get());
  }

  public static ProfileDetailsRepository_Factory create(
      Provider<ProfileDetailsService> serviceProvider) {
    return new ProfileDetailsRepository_Factory(serviceProvider);
  }

  public static ProfileDetailsRepository newInstance(ProfileDetailsService service) {
    return new ProfileDetailsRepository(service);
  }
}
