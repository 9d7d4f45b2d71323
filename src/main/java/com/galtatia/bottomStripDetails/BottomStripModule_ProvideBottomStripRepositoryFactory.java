/*
 * Supplies a BottomStripRepository by calling provideBottomStripRepository on the
 * BottomStripModule singleton, and throws instead of returning null; every create call returns one
 * shared factory.
 */
package com.galtatia.bottomStripDetails;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomStripModule_ProvideBottomStripRepositoryFactory implements Provider<BottomStripRepository> {
  @Override
  public BottomStripRepository get() {
    return provideBottomStripRepository();
  }

  public static BottomStripModule_ProvideBottomStripRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomStripRepository provideBottomStripRepository() {
    return Preconditions.checkNotNullFromProvides(BottomStripModule.INSTANCE.provideBottomStripRepository());
  }

  /**
   * The holder is loaded the first time create runs, so the single factory is built lazily and
   * only once through class initialization.
   */
  private static final class InstanceHolder {
    private static final BottomStripModule_ProvideBottomStripRepositoryFactory INSTANCE = new BottomStripModule_ProvideBottomStripRepositoryFactory();
  }
}
