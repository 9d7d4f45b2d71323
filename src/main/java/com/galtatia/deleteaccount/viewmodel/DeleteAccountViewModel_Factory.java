/*
 * Builds a new DeleteAccountViewModel on each get(), using a DeleteAccountRepository taken from
 * the wrapped provider at call time. create() wraps a provider, and newInstance() builds the view
 * model directly from a repository the caller already has.
 */
package com.galtatia.deleteaccount.viewmodel;

import com.galtatia.deleteaccount.repository.DeleteAccountRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteAccountViewModel_Factory implements Provider<DeleteAccountViewModel> {
  private final Provider<DeleteAccountRepository> repositoryProvider;

  public DeleteAccountViewModel_Factory(Provider<DeleteAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Each call fetches the repository anew, so whether callers share one repository depends on
    // the provider passed to create().
    return newInstance(repositoryProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<DeleteAccountRepository> repositoryProvider) {
    return new DeleteAccountViewModel_Factory(repositoryProvider);
  }

  public static DeleteAccountViewModel newInstance(DeleteAccountRepository repository) {
    return new DeleteAccountViewModel(repository);
  }
}
