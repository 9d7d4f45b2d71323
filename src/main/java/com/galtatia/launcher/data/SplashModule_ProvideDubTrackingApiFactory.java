/*
 * Dagger provider for SplashService that delegates to SplashModule.INSTANCE and hands every caller
 * of create() one shared, stateless factory.
 */
package com.galtatia.launcher.data;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideDubTrackingApiFactory implements Provider<SplashService> {
  @Override
  public SplashService get() {
    return provideDubTrackingApi();
  }

  public static SplashModule_ProvideDubTrackingApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashService provideDubTrackingApi() {
    // Throws if the module method returns null, so a null service never reaches an injection
    // point.
    return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideDubTrackingApi());
  }

  /**
   * The holder class creates the shared factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final SplashModule_ProvideDubTrackingApiFactory INSTANCE = new SplashModule_ProvideDubTrackingApiFactory();
  }
}
