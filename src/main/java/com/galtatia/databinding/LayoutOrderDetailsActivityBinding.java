/*
 * Declares typed references for the order details screen layout as an abstract ViewDataBinding;
 * the data binding library picks the concrete subclass from the layout id. Some fields are
 * ordinary views, while others hold the binding object of a nested layout, so an inner view is
 * reached in two steps, first the nested binding and then one of its fields. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_order_details_activity. The non-deprecated overloads call
 * DataBindingUtil.getDefaultComponent() and forward a null component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galtatia.R;
import com.galtatia.ordertracking.SavingsStripView;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.OrderDetailsView;

public abstract class LayoutOrderDetailsActivityBinding extends ViewDataBinding {
  /**
   * Only the container view is referenced here; any fragment shown in it has to be reached through
   * a FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView chatBubble;

  /**
   * Holds the binding of a nested layout, not a view; reach the address views through its fields.
   */
  @NonNull
  public final LayoutCustomerAddressBinding deliveryOrOutletAddress;

  @NonNull
  public final ImageView downloadButtonIcon;

  @NonNull
  public final CustomTextView downloadInvoiceButton;

  @NonNull
  public final ConstraintLayout downloadInvoiceSection;

  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  /**
   * Typed as the ViewBinding class LayoutOrderDeliveryConfirmationBinding, so its getRoot returns
   * that layout's ConstraintLayout and its buttons are reached as
   * layoutDeliveryConfirmationSection.orderReceivedYesButton and orderReceivedNoButton.
   */
  @NonNull
  public final LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection;

  @NonNull
  public final LayoutDmSectionBinding layoutDmSection;

  @NonNull
  public final LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView;

  @NonNull
  public final CustomTextView orderDateAndTime;

  @NonNull
  public final OrderDetailsView orderDetailView;

  @NonNull
  public final CustomTextView orderStatus;

  @NonNull
  public final View orderStatusSeparator;

  @NonNull
  public final LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progressLoader;

  /**
   * Same binding type as restoreCartSection. The two arrive as separate constructor arguments, so
   * code must use the field for the section it means to change.
   */
  @NonNull
  public final LayoutRateOrderSectionBinding rateOrderDetails;

  @NonNull
  public final ConstraintLayout rateOrderSection;

  @NonNull
  public final LayoutRefundSectionBinding refundSection;

  @NonNull
  public final LayoutRateOrderSectionBinding restoreCartSection;

  @NonNull
  public final SavingsStripView savingStripLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separatorBelowAddressSection;

  @NonNull
  public final View separatorBelowPayOnlineSection;

  @NonNull
  public final View separatorBelowRestoreSection;

  @NonNull
  public final View shadowAboveRateSection;

  @NonNull
  public final View shadowAboveTrackButton;

  @NonNull
  public final CustomTextView textOrderCancelled;

  @NonNull
  public final LayoutToolbarForTrackingPageBinding toolBar;

  /**
   * A ConstraintLayout Barrier takes its position from the edge of the views it references; it is
   * a layout helper rather than visible content.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ConstraintLayout trackOrderButton;

  @NonNull
  public final View viewOverlay;

  /**
   * The arguments come in alphabetical field order after the three values for ViewDataBinding. A
   * subclass must match this order exactly, because neighbours often share a type, such as View,
   * CustomTextView or ConstraintLayout, and a swap would still compile while binding the wrong
   * views.
   */
  protected LayoutOrderDetailsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView chatBubble,
      LayoutCustomerAddressBinding deliveryOrOutletAddress, ImageView downloadButtonIcon,
      CustomTextView downloadInvoiceButton, ConstraintLayout downloadInvoiceSection,
      LayoutChatSupportBinding layoutChatSupport,
      LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
      LayoutDmSectionBinding layoutDmSection,
      LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
      CustomTextView orderDateAndTime, OrderDetailsView orderDetailView, CustomTextView orderStatus,
      View orderStatusSeparator, LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection,
      LayoutIndeterminateCircularLoaderBinding progressLoader,
      LayoutRateOrderSectionBinding rateOrderDetails, ConstraintLayout rateOrderSection,
      LayoutRefundSectionBinding refundSection, LayoutRateOrderSectionBinding restoreCartSection,
      SavingsStripView savingStripLayout, NestedScrollView scrollView,
      View separatorBelowAddressSection, View separatorBelowPayOnlineSection,
      View separatorBelowRestoreSection, View shadowAboveRateSection, View shadowAboveTrackButton,
      CustomTextView textOrderCancelled, LayoutToolbarForTrackingPageBinding toolBar,
      Barrier topBarrier, ConstraintLayout trackOrderButton, View viewOverlay) {
    // Hands the binding component, root view and count of observable fields to the base class
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBubble = chatBubble;
    this.deliveryOrOutletAddress = deliveryOrOutletAddress;
    this.downloadButtonIcon = downloadButtonIcon;
    this.downloadInvoiceButton = downloadInvoiceButton;
    this.downloadInvoiceSection = downloadInvoiceSection;
    this.layoutChatSupport = layoutChatSupport;
    this.layoutDeliveryConfirmationSection = layoutDeliveryConfirmationSection;
    this.layoutDmSection = layoutDmSection;
    this.layoutPostDeliveryConfirmationView = layoutPostDeliveryConfirmationView;
    this.orderDateAndTime = orderDateAndTime;
    this.orderDetailView = orderDetailView;
    this.orderStatus = orderStatus;
    this.orderStatusSeparator = orderStatusSeparator;
    this.payOnlineSection = payOnlineSection;
    this.progressLoader = progressLoader;
    this.rateOrderDetails = rateOrderDetails;
    this.rateOrderSection = rateOrderSection;
    this.refundSection = refundSection;
    this.restoreCartSection = restoreCartSection;
    this.savingStripLayout = savingStripLayout;
    this.scrollView = scrollView;
    this.separatorBelowAddressSection = separatorBelowAddressSection;
    this.separatorBelowPayOnlineSection = separatorBelowPayOnlineSection;
    this.separatorBelowRestoreSection = separatorBelowRestoreSection;
    this.shadowAboveRateSection = shadowAboveRateSection;
    this.shadowAboveTrackButton = shadowAboveTrackButton;
    this.textOrderCancelled = textOrderCancelled;
    this.toolBar = toolBar;
    this.topBarrier = topBarrier;
    this.trackOrderButton = trackOrderButton;
    this.viewOverlay = viewOverlay;
  }

  @NonNull
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes directly to the library, so with true and a non-null root the library
    // attaches the inflated view itself.
    return ViewDataBinding.<LayoutOrderDetailsActivityBinding>inflateInternal(inflater, R.layout.layout_order_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's XML layout params are not resolved against a container.
    return ViewDataBinding.<LayoutOrderDetailsActivityBinding>inflateInternal(inflater, R.layout.layout_order_details_activity, null, false, component);
  }

  public static LayoutOrderDetailsActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // view should be the root of an inflated copy of this layout for the cast in the overload
    // below to hold.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutOrderDetailsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this type for the layout id it is given.
    return (LayoutOrderDetailsActivityBinding)bind(component, view, R.layout.layout_order_details_activity);
  }
}
