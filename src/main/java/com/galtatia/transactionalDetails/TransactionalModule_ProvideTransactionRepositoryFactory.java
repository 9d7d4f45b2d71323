/*
 * Supplies TransactionalRepository instances by delegating to TransactionalModule.INSTANCE and
 * rejecting a null result through Dagger's null check. create() returns one shared factory held in
 * a nested holder class, which the JVM initialises on first use.
 */
package com.galtatia.transactionalDetails;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionalModule_ProvideTransactionRepositoryFactory implements Provider<TransactionalRepository> {
  @Override
  public TransactionalRepository get() {
    return provideTransactionRepository();
  }

  public static TransactionalModule_ProvideTransactionRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionalRepository provideTransactionRepository() {
    // Preconditions.checkNotNullFromProvides wraps the module's return value before it is handed out.
    return (TransactionalRepository) Preconditions.checkNotNullFromProvides(TransactionalModule.INSTANCE.provideTransactionRepository());
  }

  /**
   * Holder-class idiom: INSTANCE is built lazily and only once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final TransactionalModule_ProvideTransactionRepositoryFactory INSTANCE = new TransactionalModule_ProvideTransactionRepositoryFactory();
  }
}
