/*
 * Abstract data binding for the layout bottom_layout, holding its four views as final fields. Its
 * static inflate and bind methods pass the layout id to the data binding library, which supplies
 * the generated subclass. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.ponchopayments.views.CustomTextView;

/**
 * Binding for the bottom layout of the unipay PayPal sheet: the normal and the automatic PayPal
 * payment rows with their descriptions.
 */
public abstract class BottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAutoPay;

  @NonNull
  public final LinearLayout layoutPaypal;

  @NonNull
  public final CustomTextView textAutoPayDescription;

  @NonNull
  public final CustomTextView textPaypalDescription;

  /**
   * _localFieldCount is the number of observed fields. The generated subclass passes 0, since the
   * layout has no variables.
   */
  protected BottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAutoPay, LinearLayout layoutPaypal, CustomTextView textAutoPayDescription,
      CustomTextView textPaypalDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAutoPay = layoutAutoPay;
    this.layoutPaypal = layoutPaypal;
    this.textAutoPayDescription = textAutoPayDescription;
    this.textPaypalDescription = textPaypalDescription;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<BottomLayoutBinding>inflateInternal(inflater, R.layout.bottom_layout, root, attachToRoot, component);
  }

  public static BottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bottom_layout inflation, and the cast assumes the library
    // returns this binding type.
    return (BottomLayoutBinding)bind(component, view, R.layout.bottom_layout);
  }
}
