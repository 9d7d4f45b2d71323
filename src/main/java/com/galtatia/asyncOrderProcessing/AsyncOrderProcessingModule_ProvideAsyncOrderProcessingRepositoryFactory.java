/*
 * Supplies AsyncOrderProcessingRepository objects by calling provideAsyncOrderProcessingRepository
 * on the AsyncOrderProcessingModule.INSTANCE singleton. The instance method get() and the static
 * provide method follow the same path, and create() returns one shared factory held in a nested
 * holder class.
 */
package com.galtatia.asyncOrderProcessing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory implements Provider<AsyncOrderProcessingRepository> {
  @Override
  public AsyncOrderProcessingRepository get() {
    // The factory keeps no repository of its own, so each get() asks the module again.
    return provideAsyncOrderProcessingRepository();
  }

  public static AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AsyncOrderProcessingRepository provideAsyncOrderProcessingRepository() {
    // The module result is passed through Preconditions.checkNotNullFromProvides before the cast to the repository type.
    return (AsyncOrderProcessingRepository) Preconditions.checkNotNullFromProvides(AsyncOrderProcessingModule.INSTANCE.provideAsyncOrderProcessingRepository());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single factory
   * is built lazily without any locking.
   */
  private static final class InstanceHolder {
    private static final AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory INSTANCE = new AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory();
  }
}
