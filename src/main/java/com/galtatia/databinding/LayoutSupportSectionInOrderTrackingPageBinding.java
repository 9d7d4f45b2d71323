/*
 * Declares typed fields for the support section of the order tracking page: two image views, two
 * text views, a header container and the root container. Static inflate and bind overloads without
 * a component pass null to deprecated overloads. Those overloads give this layout's id to the base
 * class, which inflates the layout or finds the existing binding. The concrete subclass fills the
 * fields from its mapped view array.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutSupportSectionInOrderTrackingPageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView deliveryRatingIcon;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ConstraintLayout layoutHeaderSection;

  @NonNull
  public final CustomTextView subheading;

  @NonNull
  public final SimpleDraweeView supportOptionIcon;

  /**
   * The root container of the layout; the subclass passes mapped slot 0 here.
   */
  @NonNull
  public final ConstraintLayout supportSectionLayout;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected LayoutSupportSectionInOrderTrackingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView deliveryRatingIcon, CustomTextView header,
      ConstraintLayout layoutHeaderSection, CustomTextView subheading,
      SimpleDraweeView supportOptionIcon, ConstraintLayout supportSectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryRatingIcon = deliveryRatingIcon;
    this.header = header;
    this.layoutHeaderSection = layoutHeaderSection;
    this.subheading = subheading;
    this.supportOptionIcon = supportOptionIcon;
    this.supportSectionLayout = supportSectionLayout;
  }

  @NonNull
  public static LayoutSupportSectionInOrderTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutSupportSectionInOrderTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout, with root and attachToRoot meaning what they mean in LayoutInflater,
    // and returns the binding typed to this class.
    return ViewDataBinding.<LayoutSupportSectionInOrderTrackingPageBinding>inflateInternal(inflater, R.layout.layout_support_section_in_order_tracking_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSupportSectionInOrderTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutSupportSectionInOrderTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSupportSectionInOrderTrackingPageBinding>inflateInternal(inflater, R.layout.layout_support_section_in_order_tracking_page, null, false, component);
  }

  @NonNull
  public static LayoutSupportSectionInOrderTrackingPageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component, and the base class then finds or creates the binding for view.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutSupportSectionInOrderTrackingPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class returns a ViewDataBinding for this layout id, hence the cast.
    return (LayoutSupportSectionInOrderTrackingPageBinding)bind(component, view, R.layout.layout_support_section_in_order_tracking_page);
  }
}
