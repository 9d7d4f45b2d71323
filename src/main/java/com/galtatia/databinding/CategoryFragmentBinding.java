/*
 * Declares the single ComposeView of the category_fragment data-binding layout plus the static
 * factories that create bindings for it. Inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.category_fragment, and bind overloads into
 * ViewDataBinding.bind, so every path resolves the view the same way.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

@SuppressWarnings("ConstantConditions")
public abstract class CategoryFragmentBinding extends ViewDataBinding {
  /**
   * A ComposeView lets this view-based layout host Compose content. Nothing in this binding sets
   * that content, so callers must do it.
   */
  @NonNull
  public final ComposeView composeViewCategoryHeader;

  protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ComposeView composeViewCategoryHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeViewCategoryHeader = composeViewCategoryHeader;
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, null, false, component);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static CategoryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CategoryFragmentBinding)bind(component, view, R.layout.category_fragment);
  }

  /**
   * Wraps a view already inflated from category_fragment rather than creating one, passing a null
   * component.
   */
  public static CategoryFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
