/*
 * Builds the app's Hilt dependency graph as a tree of nested components. At the top is a root
 * singleton component. Below it sits an activity-retained component, then activity, fragment and
 * view components, plus separate ViewModel and service components. Each builder checks its one
 * required input and passes its ancestors down, so every child reads shared objects from the same
 * root. The root creates 33 repository, service and analytics objects lazily through one
 * id-switched provider and caches each on first use. The ViewModel component builds 24 ViewModels
 * from those shared objects, looked up by class-name keys.
 */
package com.galtatia;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.activities.ActivityAccountDetails;
import com.galtatia.activities.ActivityPass;
import com.galtatia.activities.AddressActivity;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.activities.FaqQuestionActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.MapAddressActivity;
import com.galtatia.activities.OrderDetailActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.activities.PaymentMethodNavigatorActivity;
import com.galtatia.activities.PersonalInfoActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.activities.PlacesResultActivity;
import com.galtatia.activities.PreOrderActivity;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.activities.TermsConditionActivity;
import com.galtatia.analytics.di.FirebaseModule;
import com.galtatia.analytics.di.FirebaseModule_ProvideFirebaseAnalyticsFactory;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingActivity;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingRepository;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingViewModel;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingViewModel_HiltModules;
import com.galtatia.bottomStripDetails.BottomStripModule;
import com.galtatia.bottomStripDetails.BottomStripModule_ProvideBottomStripRepositoryFactory;
import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartHiltModule;
import com.galtatia.cart.CartHiltModule_ProvideCartDataBaseFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartLocalDataSourceFactory;
import com.galtatia.cart.CartHiltModule_ProvideCartRemoteDataSourceFactory;
import com.galtatia.cart.CartRepository;
import com.galtatia.cart.CartRepositoryModule;
import com.galtatia.cart.CartRepositoryModule_ProvideCartRepositoryFactory;
import com.galtatia.cart.CartViewModel;
import com.galtatia.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.cart.database.CartDatabase;
import com.galtatia.cart.datasource.CartLocalSource;
import com.galtatia.cart.datasource.CartRemoteSource;
import com.galtatia.catalog.CatalogModule;
import com.galtatia.catalog.CatalogModule_ProvidesCatalogRepositoryFactory;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule;
import com.galtatia.categoryAndMenu.MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel;
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.categoryAndMenu.search.MenuSearchRepository;
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel;
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.chatbot.ChatbotModule;
import com.galtatia.chatbot.ChatbotModule_ProvideChatbotRepositoryFactory;
import com.galtatia.chatbot.ChatbotRepository;
import com.galtatia.coupons.CouponsActivity;
import com.galtatia.coupons.repository.CouponsRepository;
import com.galtatia.coupons.repository.CouponsRepositoryModule;
import com.galtatia.coupons.repository.CouponsRepositoryModule_ProvideCouponRepositoryFactory;
import com.galtatia.coupons.viewmodel.CouponsViewModel;
import com.galtatia.coupons.viewmodel.CouponsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.credits.CreditsModule;
import com.galtatia.credits.CreditsModule_ProvideCreditsRepositoryFactory;
import com.galtatia.credits.CreditsRepository;
import com.galtatia.customization.CustomizationActivity;
import com.galtatia.deleteaccount.DeleteAccountActivity;
import com.galtatia.deleteaccount.repository.DeleteAccountModule;
import com.galtatia.deleteaccount.repository.DeleteAccountModule_ProvideDeleteAccountApiFactory;
import com.galtatia.deleteaccount.repository.DeleteAccountRepository;
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel;
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.faq.repository.FaqRepository;
import com.galtatia.faq.repository.FaqRepositoryModule;
import com.galtatia.faq.repository.FaqRepositoryModule_ProvideFaqRepositoryFactory;
import com.galtatia.faq.viewmodel.FaqViewModel;
import com.galtatia.faq.viewmodel.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.faq.views.activity.FaqActivity;
import com.galtatia.fragments.Authentication.SignInFragment;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.ContactUsFragment;
import com.galtatia.fragments.EatclubBottomSheetFragment;
import com.galtatia.launcher.SplashActivity;
import com.galtatia.launcher.SplashViewModel;
import com.galtatia.launcher.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.launcher.data.SplashModule;
import com.galtatia.launcher.data.SplashModule_ProvideDubTrackingApiFactory;
import com.galtatia.launcher.data.SplashRepository;
import com.galtatia.launcher.data.SplashService;
import com.galtatia.location.AddressViewModel;
import com.galtatia.location.AddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.location.data.AddressModule;
import com.galtatia.location.data.AddressModule_ProvideAddressRepositoryFactory;
import com.galtatia.location.data.AddressRepository;
import com.galtatia.location.data.CatalogModule_ProvideCatalogRepositoryFactory;
import com.galtatia.location.data.CatalogRepository;
import com.galtatia.location.data.LocationModule;
import com.galtatia.location.data.LocationModule_ProvideLocationRepositoryFactory;
import com.galtatia.location.data.LocationRepository;
import com.galtatia.modules.CctModule;
import com.galtatia.modules.CctModule_ProvidePlacesApiRepositoryFactory;
import com.galtatia.modules.CustomerModule;
import com.galtatia.modules.CustomerModule_ProvideCustomerRepositoryFactory;
import com.galtatia.modules.FaqModule;
import com.galtatia.modules.FaqModule_ProvideFaqRepositoryFactory;
import com.galtatia.modules.PlacesApiModule;
import com.galtatia.modules.PlacesApiModule_ProvidePlacesApiRepositoryFactory;
import com.galtatia.network.NetworkModule;
import com.galtatia.network.NetworkModule_ProvideNetworkMonitorFactory;
import com.galtatia.network.NetworkMonitor;
import com.galtatia.offerDetails.OfferDetailsModule;
import com.galtatia.offerDetails.OfferDetailsModule_ProvidePassInfoRepositoryFactory;
import com.galtatia.offerDetails.OfferDetailsRepository;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.offerDetails.OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.orderconfirmation.OrderConfirmationActivity;
import com.galtatia.orderconfirmation.repository.OrderCancellationRepository;
import com.galtatia.orderconfirmation.repository.OrderConfirmationModule;
import com.galtatia.orderconfirmation.repository.OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory;
import com.galtatia.orderconfirmation.repository.OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory;
import com.galtatia.orderconfirmation.repository.OrderConfirmationRepository;
import com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel;
import com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.ActivityOrderDetails;
import com.galtatia.ordertracking.ActivityOrderFeedback;
import com.galtatia.ordertracking.OrderDetailsViewModel;
import com.galtatia.ordertracking.OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.OrderTrackingModule;
import com.galtatia.ordertracking.OrderTrackingModule_ProvideOrderTrackingRepositoryFactory;
import com.galtatia.ordertracking.OrderTrackingRepository;
import com.galtatia.ordertracking.OrderTrackingViewModel;
import com.galtatia.ordertracking.OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.payment.PaymentActivity;
import com.galtatia.payment.PaymentModule;
import com.galtatia.payment.PaymentModule_ProvidePaymentRepositoryFactory;
import com.galtatia.payment.PaymentRepository;
import com.galtatia.payment.PaymentViewModel;
import com.galtatia.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.payment.accounts.LinkedPaymentsActivity;
import com.galtatia.profiledetails.repository.ProfileDetailsModule;
import com.galtatia.profiledetails.repository.ProfileDetailsModule_ProvidesProfileDetailsServiceFactory;
import com.galtatia.profiledetails.repository.ProfileDetailsRepository;
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel;
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionModule;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory;
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository;
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel;
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.psla.PslaModule;
import com.galtatia.psla.PslaModule_ProvidePslaRepositoryFactory;
import com.galtatia.psla.PslaRepository;
import com.galtatia.refunds.RefundsFragment;
import com.galtatia.refunds.RefundsModule;
import com.galtatia.refunds.RefundsModule_ProvideRefundsRepositoryFactory;
import com.galtatia.refunds.RefundsRepository;
import com.galtatia.refunds.RefundsViewModel;
import com.galtatia.refunds.RefundsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.repositories.CctRepository;
import com.galtatia.repositories.CustomerRepository;
import com.galtatia.repositories.PlacesApiRepository;
import com.galtatia.termsandconditions.TermsAndConditionsFragment;
import com.galtatia.termsandconditions.repository.TermsAndConditionsModule;
import com.galtatia.termsandconditions.repository.TermsAndConditionsModule_ProvideFaqApiFactory;
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository;
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel;
import com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.AccountsViewModel;
import com.galtatia.viewmodels.AccountsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.MainActivityViewModel;
import com.galtatia.viewmodels.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtatia.viewmodels.PlacesApiViewModel;
import com.galtatia.viewmodels.PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the nested component classes and nothing else. The constructor is private, and the only
 * public ways in are builder() and the nested Builder it returns, so every graph starts from
 * builder() followed by applicationContextModule(...) and build().
 */
public final class DaggerBox8Application_HiltComponents_SingletonC {
  private DaggerBox8Application_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder whose applicationContextModule is still null, so build() on
   * it throws until applicationContextModule(...) has been called on that same builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules for the root component. Only applicationContextModule is stored; every other
   * setter below only checks its argument for null and returns this, so chaining them in any order
   * leaves the result of build() unchanged.
   */
  public static final class Builder {
    /**
     * The one module the finished graph keeps. It stays null until applicationContextModule(...)
     * runs. SingletonCImpl later reads it whenever a provider needs a Context or an Application,
     * so a graph without it could not build most of its bindings.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder addressModule(AddressModule addressModule) {
      // Passing null still throws NullPointerException here, even though a non-null argument is
      // then dropped and the builder's state stays the same. The other deprecated setters in this
      // class follow the same pattern of a null check and return this.
      Preconditions.checkNotNull(addressModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once with NullPointerException rather than waiting for build(). Calling it
      // twice keeps the second module, because the field is simply overwritten, and build() then
      // passes that last module to SingletonCImpl.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder bottomStripModule(BottomStripModule bottomStripModule) {
      Preconditions.checkNotNull(bottomStripModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cartHiltModule(CartHiltModule cartHiltModule) {
      Preconditions.checkNotNull(cartHiltModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cartRepositoryModule(CartRepositoryModule cartRepositoryModule) {
      Preconditions.checkNotNull(cartRepositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder catalogModule(CatalogModule catalogModule) {
      // Two overloads share the name catalogModule. This one takes the imported
      // com.galtatia.catalog.CatalogModule, and the next takes
      // com.galtatia.location.data.CatalogModule. Java chooses between them by the argument's
      // static type, so a bare catalogModule(null) fails to compile as ambiguous, while a null
      // held in a typed variable compiles and then throws NullPointerException here.
      Preconditions.checkNotNull(catalogModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder catalogModule(com.galtatia.location.data.CatalogModule catalogModule) {
      // Takes the location.data module, which is a different type from the overload above. Neither
      // overload stores its argument, so picking the wrong one changes nothing in the built graph
      // beyond the null check.
      Preconditions.checkNotNull(catalogModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cctModule(CctModule cctModule) {
      Preconditions.checkNotNull(cctModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder chatbotModule(ChatbotModule chatbotModule) {
      Preconditions.checkNotNull(chatbotModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder couponsRepositoryModule(CouponsRepositoryModule couponsRepositoryModule) {
      Preconditions.checkNotNull(couponsRepositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder creditsModule(CreditsModule creditsModule) {
      Preconditions.checkNotNull(creditsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder customerModule(CustomerModule customerModule) {
      Preconditions.checkNotNull(customerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder deleteAccountModule(DeleteAccountModule deleteAccountModule) {
      Preconditions.checkNotNull(deleteAccountModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder faqModule(FaqModule faqModule) {
      Preconditions.checkNotNull(faqModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder faqRepositoryModule(FaqRepositoryModule faqRepositoryModule) {
      Preconditions.checkNotNull(faqRepositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule
            hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder menuSearchRepositoryModule(MenuSearchRepositoryModule menuSearchRepositoryModule) {
      Preconditions.checkNotNull(menuSearchRepositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder offerDetailsModule(OfferDetailsModule offerDetailsModule) {
      Preconditions.checkNotNull(offerDetailsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder orderConfirmationModule(OrderConfirmationModule orderConfirmationModule) {
      Preconditions.checkNotNull(orderConfirmationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder orderTrackingModule(OrderTrackingModule orderTrackingModule) {
      Preconditions.checkNotNull(orderTrackingModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder paymentModule(PaymentModule paymentModule) {
      Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder placesApiModule(PlacesApiModule placesApiModule) {
      Preconditions.checkNotNull(placesApiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder profileDetailsModule(ProfileDetailsModule profileDetailsModule) {
      Preconditions.checkNotNull(profileDetailsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder promotionSubscriptionModule(
        PromotionSubscriptionModule promotionSubscriptionModule) {
      Preconditions.checkNotNull(promotionSubscriptionModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder pslaModule(PslaModule pslaModule) {
      Preconditions.checkNotNull(pslaModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder refundsModule(RefundsModule refundsModule) {
      Preconditions.checkNotNull(refundsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder splashModule(SplashModule splashModule) {
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder termsAndConditionsModule(TermsAndConditionsModule termsAndConditionsModule) {
      Preconditions.checkNotNull(termsAndConditionsModule);
      return this;
    }

    public Box8Application_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule(...) was never called. The
      // check runs before anything is constructed, so a failed build leaves no partial graph
      // behind.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() returns a separate SingletonCImpl with its own cached providers. Two builds
      // from one Builder therefore produce two graphs that share no repository, database or
      // analytics instance, though both hold the same module object because the builder is not
      // reset.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Needs no input of its own. The retained component only carries a reference to the root and
   * creates its lifecycle object on demand, so build() can never fail for missing state.
   */
  private static final class ActivityRetainedCBuilder implements Box8Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Box8Application_HiltComponents.ActivityRetainedC build() {
      // Each build makes a new ActivityRetainedCImpl and, inside it, a new cached lifecycle
      // provider. Lifecycles are therefore never shared between two retained components, while
      // both still draw repositories from the same root.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity for an ActivityCImpl. The root and retained references are fixed when
   * the builder is made; only the activity is set afterward through activity(...).
   */
  private static final class ActivityCBuilder implements Box8Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException here. A second call replaces the first, so the
      // last activity set is the one handed to build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called, before any ActivityCImpl
      // is created.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries three ancestors so that the fragment component, and any view-with-fragment component
   * under it, reaches the same root, retained and activity instances as the activity that hosts
   * the fragment.
   */
  private static final class FragmentCBuilder implements Box8Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null throws NullPointerException immediately; calling again overwrites the stored
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when no fragment was set, so a FragmentCImpl always comes
      // from a builder that received one.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * The deepest builder. It threads all four ancestors through, so a view inside a fragment sees
   * the same singletons and the same activity component as the fragment and activity that contain
   * it.
   */
  private static final class ViewWithFragmentCBuilder implements Box8Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ViewWithFragmentC build() {
      // A missing view throws IllegalStateException here; a null view was already refused by
      // view(...).
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same shape as ViewWithFragmentCBuilder but for views attached straight to an activity. It has
   * no fragment ancestor, so the resulting ViewCImpl links only to the root, retained and activity
   * components.
   */
  private static final class ViewCBuilder implements Box8Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-ViewModel component. Its parent is the activity-retained component, not the
   * activity, so no activity component is reachable from a ViewModel. Both a SavedStateHandle and
   * a ViewModelLifecycle must be supplied before build().
   */
  private static final class ViewModelCBuilder implements Box8Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException right here. The two setters can be called in
      // either order, since build() checks both only at the end.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when neither value was set, the IllegalStateException
      // reports the missing SavedStateHandle and the lifecycle check is never reached.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services attach directly to the root. The builder holds only SingletonCImpl, so a service
   * component can reach singleton-scoped objects but no retained or activity component.
   */
  private static final class ServiceCBuilder implements Box8Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Box8Application_HiltComponents.ServiceC build() {
      // A missing service throws IllegalStateException; a null one was already refused by
      // service(...).
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf component for a view inside a fragment. It keeps references to its four ancestors and
   * declares no builders or bindings of its own, so it adds no objects to the graph.
   */
  private static final class ViewWithFragmentCImpl extends Box8Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. It reuses the activity's ViewModel factory setup and is the parent
   * of view-with-fragment components, which receive all three of its ancestors plus itself.
   */
  private static final class FragmentCImpl extends Box8Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the parent in viewWithFragmentComponentBuilder(), so views built under this
     * fragment point back at this exact component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component instead of assembling its own factory. A fragment's
      // ViewModel lookups therefore use the same key set and the same retained component as its
      // host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call; the view itself is supplied later through view(...)
      // before build().
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectBottomNavAccountFragment(BottomNavAccountFragment bottomNavAccountFragment) {
    }

    @Override
    public void injectCartFragment(CartFragment cartFragment) {
    }

    @Override
    public void injectChatBubbleFragment(ChatBubbleFragment chatBubbleFragment) {
    }

    @Override
    public void injectContactUsFragment(ContactUsFragment contactUsFragment) {
    }

    @Override
    public void injectEatClubMembershipFragment(
        EatClubMembershipFragment eatClubMembershipFragment) {
    }

    @Override
    public void injectEatclubBottomSheetFragment(
        EatclubBottomSheetFragment eatclubBottomSheetFragment) {
    }

    @Override
    public void injectHelpSupportFragment(HelpSupportFragment helpSupportFragment) {
    }

    @Override
    public void injectMenuSearchFragment(MenuSearchFragment menuSearchFragment) {
    }

    @Override
    public void injectRefundsFragment(RefundsFragment refundsFragment) {
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
    }

    @Override
    public void injectTermsAndConditionsFragment(
        TermsAndConditionsFragment termsAndConditionsFragment) {
    }

    @Override
    public void injectTermsFragment(com.galtatia.fragments.TermsFragment termsFragment) {
    }
  }

  /**
   * Component for a view attached to an activity without a fragment. It stores its three ancestors
   * and exposes no bindings of its own.
   */
  private static final class ViewCImpl extends Box8Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. It supplies the ViewModel factory, builds ViewModel components under
   * the retained component, and is the parent of fragment and view components, which receive this
   * instance through the activityCImpl self field.
   */
  private static final class ActivityCImpl extends Box8Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the ViewModel key set with a fresh ViewModelCBuilder on each call. That builder is
      // bound to this activity's retained component, so every ViewModel component created through
      // it hangs under the same ActivityRetainedCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // This set must list the same 24 ViewModels as getHiltViewModelMap. A class that is missing
      // here but present in the map, or the reverse, breaks lookup of that ViewModel through the
      // Hilt factory. ImmutableSet.of tolerates duplicate elements, so a repeated entry would not
      // fail at this point.
      return ImmutableSet.<String>of(AccountsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AsyncOrderProcessingViewModel_HiltModules.KeyModule.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CouponsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.galtatia.viewmodels.abs.FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MenuSearchFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderFeedbackActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlacesApiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProjectActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PromotionSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RefundsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WishToRepeatViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call. Whoever uses it must set both the SavedStateHandle and the
      // ViewModelLifecycle before build(), or build() throws IllegalStateException.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCBuilder, but all of them point at this same activity,
      // retained and root instance, so fragments of one activity share their ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views attached without a fragment get a ViewCBuilder tied to this activity and its
      // ancestors.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectActivityAccountDetails(ActivityAccountDetails activityAccountDetails) {
    }

    @Override
    public void injectActivityOrderDetails(ActivityOrderDetails activityOrderDetails) {
    }

    @Override
    public void injectActivityOrderFeedback(ActivityOrderFeedback activityOrderFeedback) {
    }

    @Override
    public void injectActivityPass(ActivityPass activityPass) {
    }

    @Override
    public void injectAddressActivity(AddressActivity addressActivity) {
    }

    @Override
    public void injectAddressActivity(com.galtatia.location.AddressActivity addressActivity) {
    }

    @Override
    public void injectAsyncOrderProcessingActivity(
        AsyncOrderProcessingActivity asyncOrderProcessingActivity) {
    }

    @Override
    public void injectCartActivity(CartActivity cartActivity) {
    }

    @Override
    public void injectCategoryNavigatorActivity(
        CategoryNavigatorActivity categoryNavigatorActivity) {
    }

    @Override
    public void injectCouponsActivity(CouponsActivity couponsActivity) {
    }

    @Override
    public void injectCustomerChooseAddressListActivity(
        CustomerChooseAddressListActivity customerChooseAddressListActivity) {
    }

    @Override
    public void injectCustomizationActivity(CustomizationActivity customizationActivity) {
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity) {
    }

    @Override
    public void injectFaqActivity(FaqActivity faqActivity) {
    }

    @Override
    public void injectFaqQuestionActivity(FaqQuestionActivity faqQuestionActivity) {
    }

    @Override
    public void injectLinkedPaymentsActivity(LinkedPaymentsActivity linkedPaymentsActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMapAddressActivity(MapAddressActivity mapAddressActivity) {
    }

    @Override
    public void injectOrderConfirmationActivity(
        OrderConfirmationActivity orderConfirmationActivity) {
    }

    @Override
    public void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity) {
    }

    @Override
    public void injectOrderPostPaymentActivity(OrderPostPaymentActivity orderPostPaymentActivity) {
    }

    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
    }

    @Override
    public void injectPaymentInfoActivity(com.galtatia.payment.PaymentInfoActivity paymentInfoActivity) {
    }

    @Override
    public void injectPaymentMethodNavigatorActivity(PaymentMethodNavigatorActivity paymentMethodNavigatorActivity) {
    }

    @Override
    public void injectPersonalInfoActivity(PersonalInfoActivity personalInfoActivity) {
    }

    @Override
    public void injectPickLocationActivity(PickLocationActivity pickLocationActivity) {
    }

    @Override
    public void injectPlacesResultActivity(PlacesResultActivity placesResultActivity) {
    }

    @Override
    public void injectPreOrderActivity(PreOrderActivity preOrderActivity) {
    }

    @Override
    public void injectProductCustomizeActivity(ProductCustomizeActivity productCustomizeActivity) {
    }

    @Override
    public void injectProjectActivity(ProjectActivity projectActivity) {
    }

    @Override
    public void injectPromotionSubscriptionActivity(
        PromotionSubscriptionActivity promotionSubscriptionActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectTermsConditionActivity(TermsConditionActivity termsConditionActivity) {
    }

    @Override
    public void injectTrackOrderActivity(TrackOrderActivity trackOrderActivity) {
    }
  }

  /**
   * Builds ViewModels on request. The constructor fills 24 providers, and getHiltViewModelMap
   * exposes them by class name. None of these providers cache, so each get() builds a new
   * ViewModel, while the repositories passed in come from the root's cached fields and are shared
   * by every ViewModel that needs them.
   */
  private static final class ViewModelCImpl extends Box8Application_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<AddressViewModel> addressViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CouponsViewModel> couponsViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<FaqViewModel> faqViewModelProvider;

    /**
     * Holds the com.galtatia.viewmodels.abs FaqViewModel, while faqViewModelProvider above holds
     * the com.galtatia.faq.viewmodel one. The full names used as map keys are what tell the two
     * apart at lookup time.
     */
    private Provider<com.galtatia.viewmodels.abs.FaqViewModel> faqViewModelProvider2;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MenuSearchFragmentViewModel> menuSearchFragmentViewModelProvider;

    private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;

    private Provider<OrderConfirmationViewModel> orderConfirmationViewModelProvider;

    private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    private Provider<OrderFeedbackActivityViewModel> orderFeedbackActivityViewModelProvider;

    private Provider<OrderTrackingViewModel> orderTrackingViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PlacesApiViewModel> placesApiViewModelProvider;

    private Provider<ProfileDetailsViewModel> profileDetailsViewModelProvider;

    private Provider<ProjectActivityViewModel> projectActivityViewModelProvider;

    private Provider<PromotionSubscriptionViewModel> promotionSubscriptionViewModelProvider;

    private Provider<RefundsViewModel> refundsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TermsAndConditionsViewModel> termsAndConditionsViewModelProvider;

    private Provider<WishToRepeatViewModel> wishToRepeatViewModelProvider;

    /**
     * Declared last and given id 23, yet its entry is third in getHiltViewModelMap. Field order,
     * id order and map order are independent; only the id-to-case match and the key-to-field match
     * matter.
     */
    private Provider<AsyncOrderProcessingViewModel> asyncOrderProcessingViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Every provider field is assigned before the constructor returns, so getHiltViewModelMap
      // can be called right after construction without meeting a null provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new SplashRepository on every call around the root's single cached SplashService.
     * Two SplashViewModels therefore get distinct repositories that share one service.
     */
    private SplashRepository splashRepository() {
      return new SplashRepository(singletonCImpl.provideDubTrackingApiProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The numbers 0 to 23 are the switch ids in SwitchingProvider.get() below. Each field's id
      // must match the case that constructs that field's type, or the unchecked cast hands back
      // the wrong class only when get() is called.
      this.accountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.couponsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.faqViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.menuSearchFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.offerDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.orderConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.orderDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.orderFeedbackActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.orderTrackingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.placesApiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.profileDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.projectActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.promotionSubscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.refundsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.termsAndConditionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.wishToRepeatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      // Id 23 is the highest case in SwitchingProvider.get(). A new ViewModel needs a new id here,
      // a matching case there, a key in getViewModelKeys and an entry in getHiltViewModelMap, each
      // kept in step.
      this.asyncOrderProcessingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The map key is the ViewModel's fully qualified class name. A lookup finds a provider only
      // if the key matches that name exactly. The two FaqViewModel entries differ only by package,
      // so a key copied from the wrong one would silently return the other class. The expected
      // size of 24 equals the number of put calls. put throws on a duplicate key, and build() also
      // rejects duplicate keys.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(24).put("com.galtatia.viewmodels.AccountsViewModel", ((Provider) accountsViewModelProvider)).put("com.galtatia.location.AddressViewModel", ((Provider) addressViewModelProvider)).put("com.galtatia.asyncOrderProcessing.AsyncOrderProcessingViewModel", ((Provider) asyncOrderProcessingViewModelProvider)).put("com.galtatia.cart.CartViewModel", ((Provider) cartViewModelProvider)).put("com.galtatia.coupons.viewmodel.CouponsViewModel", ((Provider) couponsViewModelProvider)).put("com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel", ((Provider) deleteAccountViewModelProvider)).put("com.galtatia.faq.viewmodel.FaqViewModel", ((Provider) faqViewModelProvider)).put("com.galtatia.viewmodels.abs.FaqViewModel", ((Provider) faqViewModelProvider2)).put("com.galtatia.viewmodels.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel", ((Provider) menuSearchFragmentViewModelProvider)).put("com.galtatia.offerDetails.OfferDetailsViewModel", ((Provider) offerDetailsViewModelProvider)).put("com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel", ((Provider) orderConfirmationViewModelProvider)).put("com.galtatia.ordertracking.OrderDetailsViewModel", ((Provider) orderDetailsViewModelProvider)).put("com.galtatia.viewmodels.OrderFeedbackActivityViewModel", ((Provider) orderFeedbackActivityViewModelProvider)).put("com.galtatia.ordertracking.OrderTrackingViewModel", ((Provider) orderTrackingViewModelProvider)).put("com.galtatia.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.galtatia.viewmodels.PlacesApiViewModel", ((Provider) placesApiViewModelProvider)).put("com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel", ((Provider) profileDetailsViewModelProvider)).put("com.galtatia.ProjectActivityViewModel", ((Provider) projectActivityViewModelProvider)).put("com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel", ((Provider) promotionSubscriptionViewModelProvider)).put("com.galtatia.refunds.RefundsViewModel", ((Provider) refundsViewModelProvider)).put("com.galtatia.launcher.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel", ((Provider) termsAndConditionsViewModelProvider)).put("com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel", ((Provider) wishToRepeatViewModelProvider)).build();
    }

    /**
     * Turns an int id into the matching ViewModel constructor call. Holding all three components
     * lets each case reach root-scoped repositories and, for id 20, this component's own
     * splashRepository().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatch happens on every get() and nothing is stored, so two get() calls on one
        // provider return two different ViewModel objects.
        switch (id) {
          case 0: // com.galtatia.viewmodels.AccountsViewModel 
          // Example: the first AccountsViewModel triggers the root's bottom strip and customer
          // providers, which create and cache those repositories. A later AccountsViewModel or
          // MainActivityViewModel receives those very same two objects.
          return (T) new AccountsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideBottomStripRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 1: // com.galtatia.location.AddressViewModel 
          return (T) new AddressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAddressRepositoryProvider.get(), singletonCImpl.provideLocationRepositoryProvider.get(), singletonCImpl.provideCatalogRepositoryProvider.get());

          case 2: // com.galtatia.cart.CartViewModel 
          // CartViewModel takes the repository first and the Application second, the reverse of
          // most cases here, so each argument list must follow its own constructor. Getting the
          // repository starts the cart chain at the root: CartRepository (id 6) pulls
          // CartRemoteSource (7) and CartLocalSource (8), and 8 pulls CartDatabase (9).
          return (T) new CartViewModel(singletonCImpl.provideCartRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.galtatia.coupons.viewmodel.CouponsViewModel 
          return (T) new CouponsViewModel(singletonCImpl.provideCouponRepositoryProvider.get());

          case 4: // com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel 
          // provideDeleteAccountApiProvider holds a DeleteAccountRepository, the type this
          // constructor receives.
          return (T) new DeleteAccountViewModel(singletonCImpl.provideDeleteAccountApiProvider.get());

          case 5: // com.galtatia.faq.viewmodel.FaqViewModel 
          // Receives the com.galtatia.faq.repository FaqRepository from root id 12, which is built
          // without a context.
          return (T) new FaqViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFaqRepositoryProvider.get());

          case 6: // com.galtatia.viewmodels.abs.FaqViewModel 
          // This uses provideFaqRepositoryProvider2, the com.galtatia.repositories type, to match
          // the com.galtatia.viewmodels.abs FaqViewModel. Case 5 uses the other FaqRepository.
          return (T) new com.galtatia.viewmodels.abs.FaqViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFaqRepositoryProvider2.get());

          case 7: // com.galtatia.viewmodels.MainActivityViewModel 
          // The widest dependency list here: the Application plus seven root-scoped objects.
          // providesCatalogRepositoryProvider holds the com.galtatia.catalog type, and
          // providePlacesApiRepositoryProvider holds a CctRepository rather than a
          // PlacesApiRepository. When editing this call, check each field's declared type, not its
          // name.
          return (T) new MainActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideBottomStripRepositoryProvider.get(), singletonCImpl.providePslaRepositoryProvider.get(), singletonCImpl.provideCreditsRepositoryProvider.get(), singletonCImpl.providesCatalogRepositoryProvider.get(), singletonCImpl.providePlacesApiRepositoryProvider.get(), singletonCImpl.provideFirebaseAnalyticsProvider.get());

          case 8: // com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel 
          // The menu search repository comes from root id 19 and is built with the context; every
          // MenuSearchFragmentViewModel shares that one cached instance.
          return (T) new MenuSearchFragmentViewModel(singletonCImpl.provideMenuSearchRepositoryProvider.get());

          case 9: // com.galtatia.offerDetails.OfferDetailsViewModel 
          // providePassInfoRepositoryProvider holds the OfferDetailsRepository built at root id
          // 20.
          return (T) new OfferDetailsViewModel(singletonCImpl.providePassInfoRepositoryProvider.get());

          case 10: // com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel 
          // provideAsyncOrderProcessingRepositoryProvider holds an OrderConfirmationRepository
          // from root id 21. The AsyncOrderProcessingRepository is in the Provider2 field that
          // case 23 reads.
          return (T) new OrderConfirmationViewModel(singletonCImpl.provideAsyncOrderProcessingRepositoryProvider.get(), singletonCImpl.provideOrderCancellationRepositoryProvider.get());

          case 11: // com.galtatia.ordertracking.OrderDetailsViewModel 
          return (T) new OrderDetailsViewModel(singletonCImpl.provideOrderTrackingRepositoryProvider.get());

          case 12: // com.galtatia.viewmodels.OrderFeedbackActivityViewModel 
          // Shares the cached bottom strip repository with AccountsViewModel and
          // MainActivityViewModel, so all three see one instance.
          return (T) new OrderFeedbackActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideBottomStripRepositoryProvider.get());

          case 13: // com.galtatia.ordertracking.OrderTrackingViewModel 
          // Uses the same cached OrderTrackingRepository as OrderDetailsViewModel in case 11, so
          // any state held in that repository is seen by both ViewModels.
          return (T) new OrderTrackingViewModel(singletonCImpl.provideOrderTrackingRepositoryProvider.get());

          case 14: // com.galtatia.payment.PaymentViewModel 
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentRepositoryProvider.get());

          case 15: // com.galtatia.viewmodels.PlacesApiViewModel 
          // The 2 field here holds PlacesApiRepository from root id 25. The unsuffixed
          // providePlacesApiRepositoryProvider holds CctRepository and feeds MainActivityViewModel
          // instead.
          return (T) new PlacesApiViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePlacesApiRepositoryProvider2.get());

          case 16: // com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel 
          // providesProfileDetailsServiceProvider holds a ProfileDetailsRepository. The customer
          // repository is the same instance given to AccountsViewModel, MainActivityViewModel and
          // WishToRepeatViewModel.
          return (T) new ProfileDetailsViewModel(singletonCImpl.providesProfileDetailsServiceProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 17: // com.galtatia.ProjectActivityViewModel 
          // The only ViewModel given the chatbot repository. Its map key,
          // com.galtatia.ProjectActivityViewModel, sits directly under the root package, unlike
          // the other keys.
          return (T) new ProjectActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideChatbotRepositoryProvider.get());

          case 18: // com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel 
          return (T) new PromotionSubscriptionViewModel(singletonCImpl.providesPromotionSubscriptionServiceProvider.get());

          case 19: // com.galtatia.refunds.RefundsViewModel 
          return (T) new RefundsViewModel(singletonCImpl.provideRefundsRepositoryProvider.get());

          case 20: // com.galtatia.launcher.SplashViewModel 
          // The only case that goes through viewModelCImpl rather than a root field;
          // splashRepository() explains why each SplashViewModel gets its own repository.
          return (T) new SplashViewModel(viewModelCImpl.splashRepository());

          case 21: // com.galtatia.termsandconditions.viewmodel.TermsAndConditionsViewModel 
          // provideFaqApiProvider holds a TermsAndConditionsRepository from root id 31, the type
          // this constructor receives.
          return (T) new TermsAndConditionsViewModel(singletonCImpl.provideFaqApiProvider.get());

          case 22: // com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel 
          // Gets the shared customer repository, the same object as in cases 0, 7 and 16.
          return (T) new WishToRepeatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomerRepositoryProvider.get());

          case 23: // com.galtatia.asyncOrderProcessing.AsyncOrderProcessingViewModel 
          // Reads the Provider2 field, the AsyncOrderProcessingRepository at root id 32, not the
          // OrderConfirmationRepository used in case 10.
          return (T) new AsyncOrderProcessingViewModel(singletonCImpl.provideAsyncOrderProcessingRepositoryProvider2.get());

          // An id outside 0 to 23 throws AssertionError. Each id set in initialize() must keep a
          // matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The tier between the root and activities. Its one binding is the ActivityRetainedLifecycle,
   * and every activity component built from it shares this instance through the
   * activityRetainedCImpl self field.
   */
  private static final class ActivityRetainedCImpl extends Box8Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the first result, so this component hands out one lifecycle object for
      // its whole life, while another retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle, and later calls return the cached one. Nothing is
      // created at construction time.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single-binding form of the switching pattern: only id 0 has a case, and initialize()
     * passes exactly that id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the library's lifecycle factory. The DoubleCheck wrapping in
          // initialize(), not this call, is what makes the result single per component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It stores only the root reference, so a service reaches singleton-scoped
   * objects but no retained or activity component.
   */
  private static final class ServiceCImpl extends Box8Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * This is the root scope. It owns the application context module and all 33 memoized repository
   * and service providers.
   */
  private static final class SingletonCImpl extends Box8Application_HiltComponents.SingletonC {
    /**
     * Read directly by every switching case that needs a Context, and by the ViewModel cases that
     * need an Application. Builder.build() makes sure it is non-null.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<BottomStripRepository> provideBottomStripRepositoryProvider;

    private Provider<NetworkMonitor> provideNetworkMonitorProvider;

    private Provider<CustomerRepository> provideCustomerRepositoryProvider;

    private Provider<AddressRepository> provideAddressRepositoryProvider;

    private Provider<LocationRepository> provideLocationRepositoryProvider;

    private Provider<CatalogRepository> provideCatalogRepositoryProvider;

    private Provider<CartRemoteSource> provideCartRemoteDataSourceProvider;

    private Provider<CartDatabase> provideCartDataBaseProvider;

    private Provider<CartLocalSource> provideCartLocalDataSourceProvider;

    private Provider<CartRepository> provideCartRepositoryProvider;

    private Provider<CouponsRepository> provideCouponRepositoryProvider;

    private Provider<DeleteAccountRepository> provideDeleteAccountApiProvider;

    private Provider<FaqRepository> provideFaqRepositoryProvider;

    private Provider<com.galtatia.repositories.FaqRepository> provideFaqRepositoryProvider2;

    private Provider<PslaRepository> providePslaRepositoryProvider;

    private Provider<CreditsRepository> provideCreditsRepositoryProvider;

    private Provider<com.galtatia.catalog.CatalogRepository> providesCatalogRepositoryProvider;

    /**
     * Typed CctRepository and filled from CctModule at id 17, despite its name. The
     * PlacesApiRepository lives in providePlacesApiRepositoryProvider2 at id 25.
     */
    private Provider<CctRepository> providePlacesApiRepositoryProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<MenuSearchRepository> provideMenuSearchRepositoryProvider;

    private Provider<OfferDetailsRepository> providePassInfoRepositoryProvider;

    private Provider<OrderConfirmationRepository> provideAsyncOrderProcessingRepositoryProvider;

    private Provider<OrderCancellationRepository> provideOrderCancellationRepositoryProvider;

    private Provider<OrderTrackingRepository> provideOrderTrackingRepositoryProvider;

    private Provider<PaymentRepository> providePaymentRepositoryProvider;

    private Provider<PlacesApiRepository> providePlacesApiRepositoryProvider2;

    private Provider<ProfileDetailsRepository> providesProfileDetailsServiceProvider;

    private Provider<ChatbotRepository> provideChatbotRepositoryProvider;

    private Provider<PromotionSubscriptionRepository> providesPromotionSubscriptionServiceProvider;

    private Provider<RefundsRepository> provideRefundsRepositoryProvider;

    /**
     * Holds the SplashService that ViewModelCImpl.splashRepository() wraps each time it runs.
     */
    private Provider<SplashService> provideDubTrackingApiProvider;

    private Provider<TermsAndConditionsRepository> provideFaqApiProvider;

    private Provider<AsyncOrderProcessingRepository> provideAsyncOrderProcessingRepositoryProvider2;

    /**
     * The module is stored before initialize() runs. Providers read
     * singletonCImpl.applicationContextModule only when get() executes, never during initialize(),
     * so no binding observes a null module.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // initialize() creates wrappers only, and no repository is built here. Each DoubleCheck
      // calls its SwitchingProvider once, on the first get(), and returns that same object
      // afterward, so all bindings are lazy single instances within this component.
      this.provideBottomStripRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BottomStripRepository>(singletonCImpl, 0));
      this.provideNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 2));
      // The customer repository (id 1) depends on the network monitor (id 2), whose field is
      // assigned on the line above. Fields are read at get() time, so what matters is that every
      // field is set before any get(), not this line order.
      this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 1));
      this.provideAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepository>(singletonCImpl, 3));
      this.provideLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, 4));
      this.provideCatalogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogRepository>(singletonCImpl, 5));
      // The cart chain is listed as remote source (7), database (9), local source (8), then
      // repository (6), each before the binding that consumes it. The ids follow the switch cases,
      // not the line order.
      this.provideCartRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CartRemoteSource>(singletonCImpl, 7));
      this.provideCartDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<CartDatabase>(singletonCImpl, 9));
      this.provideCartLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CartLocalSource>(singletonCImpl, 8));
      this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonCImpl, 6));
      this.provideCouponRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CouponsRepository>(singletonCImpl, 10));
      this.provideDeleteAccountApiProvider = DoubleCheck.provider(new SwitchingProvider<DeleteAccountRepository>(singletonCImpl, 11));
      this.provideFaqRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FaqRepository>(singletonCImpl, 12));
      this.provideFaqRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<com.galtatia.repositories.FaqRepository>(singletonCImpl, 13));
      this.providePslaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PslaRepository>(singletonCImpl, 14));
      this.provideCreditsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CreditsRepository>(singletonCImpl, 15));
      this.providesCatalogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<com.galtatia.catalog.CatalogRepository>(singletonCImpl, 16));
      this.providePlacesApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CctRepository>(singletonCImpl, 17));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 18));
      this.provideMenuSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MenuSearchRepository>(singletonCImpl, 19));
      this.providePassInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OfferDetailsRepository>(singletonCImpl, 20));
      this.provideAsyncOrderProcessingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderConfirmationRepository>(singletonCImpl, 21));
      this.provideOrderCancellationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderCancellationRepository>(singletonCImpl, 22));
      this.provideOrderTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderTrackingRepository>(singletonCImpl, 23));
      this.providePaymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonCImpl, 24));
      this.providePlacesApiRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<PlacesApiRepository>(singletonCImpl, 25));
      this.providesProfileDetailsServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDetailsRepository>(singletonCImpl, 26));
      this.provideChatbotRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatbotRepository>(singletonCImpl, 27));
      this.providesPromotionSubscriptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<PromotionSubscriptionRepository>(singletonCImpl, 28));
      this.provideRefundsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RefundsRepository>(singletonCImpl, 29));
      this.provideDubTrackingApiProvider = DoubleCheck.provider(new SwitchingProvider<SplashService>(singletonCImpl, 30));
      this.provideFaqApiProvider = DoubleCheck.provider(new SwitchingProvider<TermsAndConditionsRepository>(singletonCImpl, 31));
      // Last binding, at id 32. Adding a singleton means a new field, a new id assigned here and a
      // matching case in SwitchingProvider.get().
      this.provideAsyncOrderProcessingRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<AsyncOrderProcessingRepository>(singletonCImpl, 32));
    }

    @Override
    public void injectBox8Application(Box8Application box8Application) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so no module in this graph contributes a value for this
      // flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call hands out a new builder bound to this root, so every retained component, and
      // everything below it, shares these cached bindings.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get builders bound to the same root, so a service and an activity in one graph
      // see the same singleton instances.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This is one class for all 33 singleton bindings, dispatched on id. Each case pulls its
     * dependencies through the component's DoubleCheck fields rather than through other
     * SwitchingProviders, so shared dependencies stay single instances.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id with no case throws AssertionError. Every id passed in initialize() must have a
        // case here, in the range 0 to 32.
        switch (id) {
          case 0: // com.galtatia.bottomStripDetails.BottomStripRepository 
          // Factories with no arguments, like this one, need neither the context nor other
          // bindings. Ids 0, 10, 11, 12, 14, 21, 22, 26, 28, 30, 31 and 32 are of this kind.
          return (T) BottomStripModule_ProvideBottomStripRepositoryFactory.provideBottomStripRepository();

          case 1: // com.galtatia.repositories.CustomerRepository 
          // Trace: the first provideCustomerRepositoryProvider.get() runs this case, which calls
          // provideNetworkMonitorProvider.get(). That runs case 2 once and caches the monitor. A
          // second customer lookup returns the cached repository and never reaches this case
          // again.
          return (T) CustomerModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideNetworkMonitorProvider.get());

          case 2: // com.galtatia.network.NetworkMonitor 
          return (T) NetworkModule_ProvideNetworkMonitorFactory.provideNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.galtatia.location.data.AddressRepository 
          return (T) AddressModule_ProvideAddressRepositoryFactory.provideAddressRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.galtatia.location.data.LocationRepository 
          return (T) LocationModule_ProvideLocationRepositoryFactory.provideLocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // This is com.galtatia.location.data.CatalogRepository, held in
          // provideCatalogRepositoryProvider. It is a different type from
          // com.galtatia.catalog.CatalogRepository at id 16, which is held in
          // providesCatalogRepositoryProvider. The two field names differ only by the "s".
          case 5: // com.galtatia.location.data.CatalogRepository 
          return (T) CatalogModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.galtatia.cart.CartRepository 
          // Takes the remote and local sources from their cached fields, so this CartRepository
          // and any other user of CartLocalSource share one local source and, through case 8, one
          // CartDatabase.
          return (T) CartRepositoryModule_ProvideCartRepositoryFactory.provideCartRepository(singletonCImpl.provideCartRemoteDataSourceProvider.get(), singletonCImpl.provideCartLocalDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.galtatia.cart.datasource.CartRemoteSource 
          return (T) CartHiltModule_ProvideCartRemoteDataSourceFactory.provideCartRemoteDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.galtatia.cart.datasource.CartLocalSource 
          // Going through provideCartDataBaseProvider instead of calling the database factory here
          // keeps a single CartDatabase for the whole component.
          return (T) CartHiltModule_ProvideCartLocalDataSourceFactory.provideCartLocalDataSource(singletonCImpl.provideCartDataBaseProvider.get());

          case 9: // com.galtatia.cart.database.CartDatabase 
          return (T) CartHiltModule_ProvideCartDataBaseFactory.provideCartDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.galtatia.coupons.repository.CouponsRepository 
          return (T) CouponsRepositoryModule_ProvideCouponRepositoryFactory.provideCouponRepository();

          case 11: // com.galtatia.deleteaccount.repository.DeleteAccountRepository 
          return (T) DeleteAccountModule_ProvideDeleteAccountApiFactory.provideDeleteAccountApi();

          // There are two FaqRepository types with the same simple name. Id 12 is
          // com.galtatia.faq.repository and takes no context. Id 13 is com.galtatia.repositories and
          // needs the application context.
          case 12: // com.galtatia.faq.repository.FaqRepository 
          return (T) FaqRepositoryModule_ProvideFaqRepositoryFactory.provideFaqRepository();

          case 13: // com.galtatia.repositories.FaqRepository 
          return (T) FaqModule_ProvideFaqRepositoryFactory.provideFaqRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.galtatia.psla.PslaRepository 
          return (T) PslaModule_ProvidePslaRepositoryFactory.providePslaRepository();

          case 15: // com.galtatia.credits.CreditsRepository 
          return (T) CreditsModule_ProvideCreditsRepositoryFactory.provideCreditsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // This is the com.galtatia.catalog repository, and only MainActivityViewModel consumes it.
          // AddressViewModel gets the location.data type from id 5 instead.
          case 16: // com.galtatia.catalog.CatalogRepository 
          return (T) CatalogModule_ProvidesCatalogRepositoryFactory.providesCatalogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.galtatia.repositories.CctRepository 
          return (T) CctModule_ProvidePlacesApiRepositoryFactory.providePlacesApiRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.google.firebase.analytics.FirebaseAnalytics 
          // FirebaseAnalytics is cached like the repositories, so every MainActivityViewModel
          // built from this root receives the same analytics object.
          return (T) FirebaseModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.galtatia.categoryAndMenu.search.MenuSearchRepository 
          return (T) MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory.provideMenuSearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.galtatia.offerDetails.OfferDetailsRepository 
          return (T) OfferDetailsModule_ProvidePassInfoRepositoryFactory.providePassInfoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.galtatia.orderconfirmation.repository.OrderConfirmationRepository 
          // This OrderConfirmationRepository fills provideAsyncOrderProcessingRepositoryProvider;
          // the similarly named factory at id 32 produces the AsyncOrderProcessingRepository.
          return (T) OrderConfirmationModule_ProvideAsyncOrderProcessingRepositoryFactory.provideAsyncOrderProcessingRepository();

          case 22: // com.galtatia.orderconfirmation.repository.OrderCancellationRepository 
          return (T) OrderConfirmationModule_ProvideOrderCancellationRepositoryFactory.provideOrderCancellationRepository();

          case 23: // com.galtatia.ordertracking.OrderTrackingRepository 
          return (T) OrderTrackingModule_ProvideOrderTrackingRepositoryFactory.provideOrderTrackingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.galtatia.payment.PaymentRepository 
          return (T) PaymentModule_ProvidePaymentRepositoryFactory.providePaymentRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.galtatia.repositories.PlacesApiRepository 
          return (T) PlacesApiModule_ProvidePlacesApiRepositoryFactory.providePlacesApiRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // com.galtatia.profiledetails.repository.ProfileDetailsRepository 
          return (T) ProfileDetailsModule_ProvidesProfileDetailsServiceFactory.providesProfileDetailsService();

          case 27: // com.galtatia.chatbot.ChatbotRepository 
          return (T) ChatbotModule_ProvideChatbotRepositoryFactory.provideChatbotRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository 
          return (T) PromotionSubscriptionModule_ProvidesPromotionSubscriptionServiceFactory.providesPromotionSubscriptionService();

          case 29: // com.galtatia.refunds.RefundsRepository 
          return (T) RefundsModule_ProvideRefundsRepositoryFactory.provideRefundsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.galtatia.launcher.data.SplashService 
          // Stored in provideDubTrackingApiProvider and built once.
          // ViewModelCImpl.splashRepository() wraps this cached SplashService in a new
          // SplashRepository each time.
          return (T) SplashModule_ProvideDubTrackingApiFactory.provideDubTrackingApi();

          case 31: // com.galtatia.termsandconditions.repository.TermsAndConditionsRepository 
          // Stored in provideFaqApiProvider and read only by TermsAndConditionsViewModel in the
          // ViewModel component.
          return (T) TermsAndConditionsModule_ProvideFaqApiFactory.provideFaqApi();

          case 32: // com.galtatia.asyncOrderProcessing.AsyncOrderProcessingRepository 
          return (T) AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory.provideAsyncOrderProcessingRepository();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
