/*
 * Declares the data-binding view holder for the customer address layout: four text views and an
 * arrow image, exposed as final fields filled in by a subclass constructor. The static inflate and
 * bind overloads all funnel into ViewDataBinding's inflateInternal or bind with this layout's id.
 * The non-deprecated paths pass a null component. Callers work with this abstract type while the
 * library builds the concrete binding for that layout id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutCustomerAddressBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView textAddressTitle;

  @NonNull
  public final CustomTextView textAddressType;

  @NonNull
  public final CustomTextView textCompleteAddress;

  @NonNull
  public final CustomTextView textDeliver;

  @NonNull
  public final ImageView upArrowIcon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding along with the root.
   */
  protected LayoutCustomerAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView textAddressTitle, CustomTextView textAddressType,
      CustomTextView textCompleteAddress, CustomTextView textDeliver, ImageView upArrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAddressTitle = textAddressTitle;
    this.textAddressType = textAddressType;
    this.textCompleteAddress = textCompleteAddress;
    this.textDeliver = textDeliver;
    this.upArrowIcon = upArrowIcon;
  }

  @NonNull
  public static LayoutCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component to the four-argument overload, which hands everything to
    // inflateInternal with this layout's id.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the root must be non-null for the view to be
    // attached.
    return ViewDataBinding.<LayoutCustomerAddressBinding>inflateInternal(inflater, R.layout.layout_customer_address, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument Object overload, so the result is inflated with no parent and
    // not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomerAddressBinding>inflateInternal(inflater, R.layout.layout_customer_address, null, false, component);
  }

  public static LayoutCustomerAddressBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutCustomerAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; its result is cast
    // to this type.
    return (LayoutCustomerAddressBinding)bind(component, view, R.layout.layout_customer_address);
  }
}
