/*
 * Builds MainActivityViewModel objects from eight dependency providers. Each Provider is stored
 * once, at construction or through create. Every get() call then asks each provider for a value
 * and passes all eight to newInstance, which calls the view model constructor directly. Whether
 * those dependencies are shared or created anew depends on how the supplied providers are scoped,
 * not on this class.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.catalog.CatalogRepository;
import com.galtatia.credits.CreditsRepository;
import com.galtatia.psla.PslaRepository;
import com.galtatia.repositories.CctRepository;
import com.galtatia.repositories.CustomerRepository;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Provider<MainActivityViewModel> {
  /**
   * Providers are stored instead of instances, so no dependency is looked up until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<BottomStripRepository> bottomStripRepositoryProvider;

  private final Provider<PslaRepository> pslaRepositoryProvider;

  private final Provider<CreditsRepository> creditsRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<CctRepository> cctRepositoryProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * The parameter order here, in create and in newInstance must stay aligned with the view model
   * constructor when a dependency is added or removed.
   */
  public MainActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<PslaRepository> pslaRepositoryProvider,
      Provider<CreditsRepository> creditsRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CctRepository> cctRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.bottomStripRepositoryProvider = bottomStripRepositoryProvider;
    this.pslaRepositoryProvider = pslaRepositoryProvider;
    this.creditsRepositoryProvider = creditsRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.cctRepositoryProvider = cctRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Reads all eight providers in constructor order before building anything. If any provider
    // throws, the exception propagates and no view model is created.
    return newInstance(applicationProvider.get(), customerRepositoryProvider.get(), bottomStripRepositoryProvider.get(), pslaRepositoryProvider.get(), creditsRepositoryProvider.get(), catalogRepositoryProvider.get(), cctRepositoryProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor. The providers are stored without checks, so a null
   * provider only shows up as a failure when get() dereferences it.
   */
  public static MainActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<PslaRepository> pslaRepositoryProvider,
      Provider<CreditsRepository> creditsRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CctRepository> cctRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainActivityViewModel_Factory(applicationProvider, customerRepositoryProvider, bottomStripRepositoryProvider, pslaRepositoryProvider, creditsRepositoryProvider, catalogRepositoryProvider, cctRepositoryProvider, firebaseAnalyticsProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds. get() routes through here
   * too, so both paths construct it identically.
   */
  public static MainActivityViewModel newInstance(Application application,
      CustomerRepository customerRepository, BottomStripRepository bottomStripRepository,
      PslaRepository pslaRepository, CreditsRepository creditsRepository,
      CatalogRepository catalogRepository, CctRepository cctRepository,
      FirebaseAnalytics firebaseAnalytics) {
    return new MainActivityViewModel(application, customerRepository, bottomStripRepository, pslaRepository, creditsRepository, catalogRepository, cctRepository, firebaseAnalytics);
  }
}
