/*
 * Stateless provider that gets the PslaRepository from the PslaModule singleton on each call and
 * throws if the module returns null.
 */
package com.galtatia.psla;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PslaModule_ProvidePslaRepositoryFactory implements Provider<PslaRepository> {
  @Override
  public PslaRepository get() {
    return providePslaRepository();
  }

  /**
   * Every call returns the same instance, built lazily by InstanceHolder.
   */
  public static PslaModule_ProvidePslaRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PslaRepository providePslaRepository() {
    return Preconditions.checkNotNullFromProvides(PslaModule.INSTANCE.providePslaRepository());
  }

  private static final class InstanceHolder {
    private static final PslaModule_ProvidePslaRepositoryFactory INSTANCE = new PslaModule_ProvidePslaRepositoryFactory();
  }
}
