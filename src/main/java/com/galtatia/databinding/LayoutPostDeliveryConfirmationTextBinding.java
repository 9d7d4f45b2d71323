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
import com.galtatia.util.CustomTextView;

/**
 * Binding for layout_post_delivery_confirmation_text: the root plus one text view.
 */
public abstract class LayoutPostDeliveryConfirmationTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CustomTextView postDeliveryConfirmationText;

  /**
   * The order must match the Impl, which passes bindings[0] then bindings[1].
   */
  protected LayoutPostDeliveryConfirmationTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layout, CustomTextView postDeliveryConfirmationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.postDeliveryConfirmationText = postDeliveryConfirmationText;
  }

  @NonNull
  public static LayoutPostDeliveryConfirmationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is unused, and null is used as the component.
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
  public static LayoutPostDeliveryConfirmationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout params, and the view is attached to it only if attachToRoot is true.
    return (LayoutPostDeliveryConfirmationTextBinding) ViewDataBinding.<LayoutPostDeliveryConfirmationTextBinding>inflateInternal(inflater, R.layout.layout_post_delivery_confirmation_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDeliveryConfirmationTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root layout params are not applied.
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
  public static LayoutPostDeliveryConfirmationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutPostDeliveryConfirmationTextBinding) ViewDataBinding.<LayoutPostDeliveryConfirmationTextBinding>inflateInternal(inflater, R.layout.layout_post_delivery_confirmation_text, null, false, component);
  }

  public static LayoutPostDeliveryConfirmationTextBinding bind(@NonNull View view) {
    // Delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #bind(android.view.View)} for other cases.
   */
  @Deprecated
  public static LayoutPostDeliveryConfirmationTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (LayoutPostDeliveryConfirmationTextBinding)bind(component, view, R.layout.layout_post_delivery_confirmation_text);
  }
}
