/*
 * Declares the typed view references for the order cancellation section layout as an abstract
 * ViewDataBinding; LayoutOrderCancellationSectionBindingImpl fills them from the inflated views.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.layout_order_cancellation_section, and the data binding library maps that layout
 * id to the concrete class. The overloads without a component first call
 * DataBindingUtil.getDefaultComponent() and then pass null as the component to the matching
 * deprecated overload.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutOrderCancellationSectionBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator circularProgressBar;

  @NonNull
  public final View dividerAboveOrderCancelTimer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CustomTextView secondsLeft;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textCancel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * LayoutOrderCancellationSectionBindingImpl passes 0. The view arguments come in alphabetical
   * field order, and a subclass must keep that order because several share the View or
   * CustomTextView type.
   */
  protected LayoutOrderCancellationSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator circularProgressBar,
      View dividerAboveOrderCancelTimer, ConstraintLayout layout, CustomTextView secondsLeft,
      View separator, CustomTextView textCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProgressBar = circularProgressBar;
    this.dividerAboveOrderCancelTimer = dividerAboveOrderCancelTimer;
    this.layout = layout;
    this.secondsLeft = secondsLeft;
    this.separator = separator;
    this.textCancel = textCancel;
  }

  @NonNull
  public static LayoutOrderCancellationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component, so the library's default component is in effect.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderCancellationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, which attaches the inflated view to root itself
    // when it is true.
    return ViewDataBinding.<LayoutOrderCancellationSectionBinding>inflateInternal(inflater, R.layout.layout_order_cancellation_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderCancellationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutOrderCancellationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<LayoutOrderCancellationSectionBinding>inflateInternal(inflater, R.layout.layout_order_cancellation_section, null, false, component);
  }

  public static LayoutOrderCancellationSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component; view should be the root of an inflated copy of this layout.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutOrderCancellationSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns this type for the given layout id.
    return (LayoutOrderCancellationSectionBinding)bind(component, view, R.layout.layout_order_cancellation_section);
  }
}
