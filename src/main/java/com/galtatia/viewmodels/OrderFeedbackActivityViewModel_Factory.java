/*
 * Creates OrderFeedbackActivityViewModel objects. An Application provider and a
 * BottomStripRepository provider are stored once, and each get() reads both and forwards the
 * values to newInstance.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.bottomStripDetails.BottomStripRepository;

import javax.inject.Provider;

public final class OrderFeedbackActivityViewModel_Factory implements Provider<OrderFeedbackActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BottomStripRepository> bottomStripRepositoryProvider;

  public OrderFeedbackActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.bottomStripRepositoryProvider = bottomStripRepositoryProvider;
  }

  @Override
  public OrderFeedbackActivityViewModel get() {
    // Both providers are read on every call, so two get() calls produce two distinct view models.
    // They may share one repository if its provider returns a shared instance.
    return newInstance(applicationProvider.get(), bottomStripRepositoryProvider.get());
  }

  public static OrderFeedbackActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider) {
    return new OrderFeedbackActivityViewModel_Factory(applicationProvider, bottomStripRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. get() uses the same
   * path.
   */
  public static OrderFeedbackActivityViewModel newInstance(Application application,
      BottomStripRepository bottomStripRepository) {
    return new OrderFeedbackActivityViewModel(application, bottomStripRepository);
  }
}
