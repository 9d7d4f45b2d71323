/*
 * Declares the app's Hilt component tree as abstract classes whose only content is the interfaces
 * they implement. Hilt's runtime reaches each level through the one above. SingletonC hands out
 * builders for ActivityRetainedC and ServiceC, ActivityRetainedC for ActivityC, and ActivityC for
 * FragmentC, ViewC and, through its view-model entry points, ViewModelC. FragmentC in turn hands
 * out ViewWithFragmentC. An Android class is injected by casting its component to that class's
 * injector interface, so an injector missing from the component of its kind fails at runtime with
 * a ClassCastException, not at build time.
 */
package com.galtatia;

import com.galtatia.activities.ActivityAccountDetails_GeneratedInjector;
import com.galtatia.activities.ActivityPass_GeneratedInjector;
import com.galtatia.activities.CartActivity_GeneratedInjector;
import com.galtatia.activities.CustomerChooseAddressListActivity_GeneratedInjector;
import com.galtatia.activities.FaqQuestionActivity_GeneratedInjector;
import com.galtatia.activities.LoginActivity_GeneratedInjector;
import com.galtatia.activities.MainActivity_GeneratedInjector;
import com.galtatia.activities.MapAddressActivity_GeneratedInjector;
import com.galtatia.activities.OrderDetailActivity_GeneratedInjector;
import com.galtatia.activities.OrderPostPaymentActivity_GeneratedInjector;
import com.galtatia.activities.PaymentMethodNavigatorActivity_GeneratedInjector;
import com.galtatia.activities.PersonalInfoActivity_GeneratedInjector;
import com.galtatia.activities.PickLocationActivity_GeneratedInjector;
import com.galtatia.activities.PlacesResultActivity_GeneratedInjector;
import com.galtatia.activities.PreOrderActivity_GeneratedInjector;
import com.galtatia.activities.ProductCustomizeActivity_GeneratedInjector;
import com.galtatia.activities.TermsConditionActivity_GeneratedInjector;
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingActivity_GeneratedInjector;
import com.galtatia.cart.CartFragment_GeneratedInjector;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity_GeneratedInjector;
import com.galtatia.categoryAndMenu.search.MenuSearchFragment_GeneratedInjector;
import com.galtatia.chatbot.ChatBubbleFragment_GeneratedInjector;
import com.galtatia.coupons.CouponsActivity_GeneratedInjector;
import com.galtatia.customization.CustomizationActivity_GeneratedInjector;
import com.galtatia.deleteaccount.DeleteAccountActivity_GeneratedInjector;
import com.galtatia.eatclubMembership.EatClubMembershipFragment_GeneratedInjector;
import com.galtatia.faq.views.activity.FaqActivity_GeneratedInjector;
import com.galtatia.fragments.Authentication.SignInFragment_GeneratedInjector;
import com.galtatia.fragments.BottomNavAccountFragment_GeneratedInjector;
import com.galtatia.fragments.ContactUsFragment_GeneratedInjector;
import com.galtatia.fragments.EatclubBottomSheetFragment_GeneratedInjector;
import com.galtatia.fragments.TermsFragment_GeneratedInjector;
import com.galtatia.launcher.SplashActivity_GeneratedInjector;
import com.galtatia.orderconfirmation.OrderConfirmationActivity_GeneratedInjector;
import com.galtatia.ordertracking.ActivityOrderDetails_GeneratedInjector;
import com.galtatia.ordertracking.ActivityOrderFeedback_GeneratedInjector;
import com.galtatia.ordertracking.TrackOrderActivity_GeneratedInjector;
import com.galtatia.payment.PaymentActivity_GeneratedInjector;
import com.galtatia.payment.PaymentInfoActivity_GeneratedInjector;
import com.galtatia.payment.accounts.LinkedPaymentsActivity_GeneratedInjector;
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity_GeneratedInjector;
import com.galtatia.refunds.RefundsFragment_GeneratedInjector;
import com.galtatia.termsandconditions.TermsAndConditionsFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component types of the Hilt application, as Hilt's root processor generates them. No
 * annotation processor runs in this build, so the Dagger annotations that would drive it are left
 * out: each type keeps only the injector and entry-point interfaces that its implementation in
 * DaggerBox8Application_HiltComponents_SingletonC overrides, and that Hilt's runtime casts to.
 */
public final class Box8Application_HiltComponents {
  /**
   * Only holds nested types; the private constructor keeps the outer class from being
   * instantiated.
   */
  private Box8Application_HiltComponents() {
  }

  /**
   * Application-wide component. Box8Application_GeneratedInjector has no import, so it resolves in
   * this package; it lets the application inject itself. The two builder entry points are how
   * Hilt's managers create the activity-retained and service components from this one.
   * FragmentGetContextFixEntryPoint answers Hilt's query for the fragment context flag. Removing
   * any of these breaks the cast Hilt makes the first time it asks for that entry point.
   */
  public abstract static class SingletonC implements Box8Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Service-level component with no injector interfaces, so it can be built but injects no service
   * class.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Builder handed out by SingletonC's service builder entry point; its seed and build methods
     * come from ServiceComponentBuilder.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Parent of each ActivityC, which is built through ActivityComponentBuilderEntryPoint; the
   * lifecycle entry point gives Hilt the retained-lifecycle object of this scope.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builder obtained from SingletonC's activity-retained entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One component per activity instance, and each _GeneratedInjector here declares the inject
   * method of one activity. The two AddressActivity injectors are fully qualified because their
   * simple names clash across two packages. ProjectActivity's injector has no import, so it
   * resolves in this package. An injected activity missing from this list fails when Hilt casts
   * this component to its injector. The entry points at the end serve the default view-model
   * factory and the builders for FragmentC and ViewC.
   */
  public abstract static class ActivityC implements ActivityAccountDetails_GeneratedInjector,
      ActivityOrderDetails_GeneratedInjector,
      ActivityOrderFeedback_GeneratedInjector,
      ActivityPass_GeneratedInjector,
      com.galtatia.activities.AddressActivity_GeneratedInjector,
      com.galtatia.location.AddressActivity_GeneratedInjector,
      AsyncOrderProcessingActivity_GeneratedInjector,
      CartActivity_GeneratedInjector,
      CategoryNavigatorActivity_GeneratedInjector,
      CouponsActivity_GeneratedInjector,
      CustomerChooseAddressListActivity_GeneratedInjector,
      CustomizationActivity_GeneratedInjector,
      DeleteAccountActivity_GeneratedInjector,
      FaqActivity_GeneratedInjector,
      FaqQuestionActivity_GeneratedInjector,
      LinkedPaymentsActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MapAddressActivity_GeneratedInjector,
      OrderConfirmationActivity_GeneratedInjector,
      OrderDetailActivity_GeneratedInjector,
      OrderPostPaymentActivity_GeneratedInjector,
      PaymentActivity_GeneratedInjector,
      PaymentInfoActivity_GeneratedInjector,
      PaymentMethodNavigatorActivity_GeneratedInjector,
      PersonalInfoActivity_GeneratedInjector,
      PickLocationActivity_GeneratedInjector,
      PlacesResultActivity_GeneratedInjector,
      PreOrderActivity_GeneratedInjector,
      ProductCustomizeActivity_GeneratedInjector,
      ProjectActivity_GeneratedInjector,
      PromotionSubscriptionActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      TermsConditionActivity_GeneratedInjector,
      TrackOrderActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder reached through ActivityRetainedC's ActivityComponentBuilderEntryPoint and seeded
    // with the activity before build.
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the dependencies of one view model; HiltViewModelFactory reads
   * ViewModelFactoriesEntryPoint from it to find the factories it may use.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Builder supplied through ActivityC's view-model creator entry point.
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for views attached straight to an activity; it declares no injectors.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Builder from ActivityC's ViewComponentBuilderEntryPoint.
     */
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One component per fragment instance, built from ActivityC. HelpSupportFragment's injector has
   * no import, so it resolves in this package. As with activities, each injected fragment needs
   * its injector listed here. The view-model entry point serves fragment-level default factories,
   * and the last entry point builds ViewWithFragmentC.
   */
  public abstract static class FragmentC implements BottomNavAccountFragment_GeneratedInjector,
      CartFragment_GeneratedInjector,
      ChatBubbleFragment_GeneratedInjector,
      ContactUsFragment_GeneratedInjector,
      EatClubMembershipFragment_GeneratedInjector,
      EatclubBottomSheetFragment_GeneratedInjector,
      HelpSupportFragment_GeneratedInjector,
      MenuSearchFragment_GeneratedInjector,
      RefundsFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      TermsAndConditionsFragment_GeneratedInjector,
      TermsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder from ActivityC's FragmentComponentBuilderEntryPoint, seeded with the fragment.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views inside a fragment, built as a child of FragmentC; it declares no
   * injectors.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder from FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
