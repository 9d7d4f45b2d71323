/*
 * Declares the data-binding type for layout_item_customization, with fields for a name text view,
 * a dot image and the item container. The static inflate and bind methods delegate to
 * ViewDataBinding and cast the result to this abstract type. The overloads without a component
 * argument pass null as the component, and those that take one are deprecated.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutItemCustomizationBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView customizationName;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final ConstraintLayout layoutCustomizationItem;

  /**
   * The component, root and local field count go straight to ViewDataBinding; the three views
   * arrive already resolved from the layout and are stored as final fields.
   */
  protected LayoutItemCustomizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView customizationName, ImageView dotIcon,
      ConstraintLayout layoutCustomizationItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizationName = customizationName;
    this.dotIcon = dotIcon;
    this.layoutCustomizationItem = layoutCustomizationItem;
  }

  @NonNull
  public static LayoutItemCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the deprecated overload with a null component, so both paths inflate through the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutItemCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_item_customization under root and binds the result;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<LayoutItemCustomizationBinding>inflateInternal(inflater, R.layout.layout_item_customization, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, reaching the overload below that inflates with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutItemCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is detached and takes no layout params
    // from any parent.
    return ViewDataBinding.<LayoutItemCustomizationBinding>inflateInternal(inflater, R.layout.layout_item_customization, null, false, component);
  }

  @NonNull
  public static LayoutItemCustomizationBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the deprecated bind overload below.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutItemCustomizationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding binds the view as this layout; the cast narrows
    // the returned binding to this class.
    return (LayoutItemCustomizationBinding)bind(component, view, R.layout.layout_item_customization);
  }
}
