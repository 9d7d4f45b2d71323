/*
 * Declares the abstract data-binding class for layout_grey_separator_order_tracking, whose only
 * exposed view is the greySeparator ConstraintLayout. The inflate and bind overloads pass this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the library supplies
 * the concrete subclass. The non-deprecated overloads pass a null component.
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

import com.galtatia.R;

public abstract class LayoutGreySeparatorOrderTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout greySeparator;

  /**
   * Stores the separator view given by the subclass; the local field count goes to
   * ViewDataBinding.
   */
  protected LayoutGreySeparatorOrderTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout greySeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greySeparator = greySeparator;
  }

  @NonNull
  public static LayoutGreySeparatorOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is not used; null is passed on instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutGreySeparatorOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the separator layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutGreySeparatorOrderTrackingBinding>inflateInternal(inflater, R.layout.layout_grey_separator_order_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGreySeparatorOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Routes to the deprecated overload with a null component, which inflates detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutGreySeparatorOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGreySeparatorOrderTrackingBinding>inflateInternal(inflater, R.layout.layout_grey_separator_order_tracking, null, false, component);
  }

  public static LayoutGreySeparatorOrderTrackingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutGreySeparatorOrderTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned for this layout id is cast to this type.
    return (LayoutGreySeparatorOrderTrackingBinding)bind(component, view, R.layout.layout_grey_separator_order_tracking);
  }
}
