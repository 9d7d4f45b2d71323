package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Binding for layout_outlet_address. It holds final references to the root and six id'd child
 * views.
 */
public abstract class LayoutOutletAddressBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomTextView labelOutletAddress;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutDirectionsIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout textOutletAddress;

  @NonNull
  public final CustomTextView valueOutletAddress;

  /**
   * The parameter order must match the casts in the Impl constructor, where each view comes from a
   * fixed array index.
   */
  protected LayoutOutletAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, CustomTextView labelOutletAddress, ConstraintLayout layout,
      ConstraintLayout layoutDirectionsIcon, View separator, ConstraintLayout textOutletAddress,
      CustomTextView valueOutletAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.labelOutletAddress = labelOutletAddress;
    this.layout = layout;
    this.layoutDirectionsIcon = layoutDirectionsIcon;
    this.separator = separator;
    this.textOutletAddress = textOutletAddress;
    this.valueOutletAddress = valueOutletAddress;
  }

  @NonNull
  public static LayoutOutletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is unused, and the component passed on is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and
   * Activities unless using component other than DefaultBindingComponent
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutOutletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root is used only for layout params unless attachToRoot is true.
    return (LayoutOutletAddressBinding) ViewDataBinding.<LayoutOutletAddressBinding>inflateInternal(inflater, R.layout.layout_outlet_address, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOutletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutOutletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutOutletAddressBinding) ViewDataBinding.<LayoutOutletAddressBinding>inflateInternal(inflater, R.layout.layout_outlet_address, null, false, component);
  }

  public static LayoutOutletAddressBinding bind(@NonNull View view) {
    // Binds with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #bind(android.view.View)} for other cases.
   */
  @Deprecated
  public static LayoutOutletAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_outlet_address for the cast to succeed.
    return (LayoutOutletAddressBinding)bind(component, view, R.layout.layout_outlet_address);
  }
}
