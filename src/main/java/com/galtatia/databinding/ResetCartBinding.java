/*
 * Declares the data-binding class for the reset_cart layout, with four CustomTextView fields for
 * cancel, description, reset and title. The non-deprecated inflate and bind methods call
 * DataBindingUtil.getDefaultComponent and then delegate to deprecated overloads, passing a null
 * component. Those overloads hand the layout id to the ViewDataBinding helpers, which build the
 * binding instance for reset_cart.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Abstract, so instances come from the data binding library through inflateInternal or bind, never
 * through a direct constructor call.
 */
public abstract class ResetCartBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView resetButton;

  @NonNull
  public final CustomTextView title;

  /**
   * The three leading arguments go to ViewDataBinding unchanged. The view fields are set after
   * super returns.
   */
  protected ResetCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView cancelButton, CustomTextView description, CustomTextView resetButton,
      CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.resetButton = resetButton;
    this.title = title;
  }

  @NonNull
  public static ResetCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ResetCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.reset_cart through the data binding library, which attaches to parent only
    // when attachToParent is true.
    return ViewDataBinding.<ResetCartBinding>inflateInternal(inflater, R.layout.reset_cart, parent, attachToParent, component);
  }

  @NonNull
  public static ResetCartBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ResetCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return ViewDataBinding.<ResetCartBinding>inflateInternal(inflater, R.layout.reset_cart, null, false, component);
  }

  public static ResetCartBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ResetCartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, and the cast requires the library to return a ResetCartBinding
    // for the reset_cart layout id.
    return (ResetCartBinding)bind(component, view, R.layout.reset_cart);
  }
}
