/*
 * Dagger provider that builds a new SplashRepository on each get() from a SplashService drawn from
 * the supplied provider.
 */
package com.galtatia.launcher.data;

import javax.inject.Provider;

public final class SplashRepository_Factory implements Provider<SplashRepository> {
  private final Provider<SplashService> apiProvider;

  public SplashRepository_Factory(Provider<SplashService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SplashRepository get() {
    // The service provider is asked on every call, so whether repositories share one service
    // depends on that provider.
    return newInstance(apiProvider.get());
  }

  public static SplashRepository_Factory create(Provider<SplashService> apiProvider) {
    return new SplashRepository_Factory(apiProvider);
  }

  public static SplashRepository newInstance(SplashService api) {
    return new SplashRepository(api);
  }
}
