/*
 * Base data-binding type for the early-delivery section of the tracking page. It holds seven typed
 * view fields, including a Lottie animation view, and offers inflate and bind factories. All
 * factories lead to ViewDataBinding with layout_early_delivery_section_in_tracking_page. Overloads
 * without a component call DataBindingUtil.getDefaultComponent, ignore its result, and forward
 * null. The concrete subclass supplies the views through the protected constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutEarlyDeliverySectionInTrackingPageBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LottieAnimationView earlyDeliveryIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ImageView sparkleIcon;

  @NonNull
  public final CustomTextView textFooter;

  @NonNull
  public final CustomTextView textHeader;

  /**
   * The views are assigned directly to the public final fields; _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding.
   */
  protected LayoutEarlyDeliverySectionInTrackingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView description, LottieAnimationView earlyDeliveryIcon,
      ConstraintLayout layout, ConstraintLayout layoutHeader, ImageView sparkleIcon,
      CustomTextView textFooter, CustomTextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.earlyDeliveryIcon = earlyDeliveryIcon;
    this.layout = layout;
    this.layoutHeader = layoutHeader;
    this.sparkleIcon = sparkleIcon;
    this.textFooter = textFooter;
    this.textHeader = textHeader;
  }

  @NonNull
  public static LayoutEarlyDeliverySectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched but not kept; null is what reaches inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static LayoutEarlyDeliverySectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates this layout and returns its binding, adding the root to parent only when
    // attachToParent is true.
    return ViewDataBinding.<LayoutEarlyDeliverySectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_early_delivery_section_in_tracking_page, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutEarlyDeliverySectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Chooses the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutEarlyDeliverySectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEarlyDeliverySectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_early_delivery_section_in_tracking_page, null, false, component);
  }

  public static LayoutEarlyDeliverySectionInTrackingPageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutEarlyDeliverySectionInTrackingPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout matches this layout id.
    return (LayoutEarlyDeliverySectionInTrackingPageBinding)bind(component, view, R.layout.layout_early_delivery_section_in_tracking_page);
  }
}
