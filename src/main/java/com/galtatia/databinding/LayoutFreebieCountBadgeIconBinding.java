/*
 * Declares the abstract data-binding class for layout_freebie_count_badge_icon, exposing its one
 * CustomTextView for the count. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the data
 * binding library builds the concrete subclass. The non-deprecated overloads pass a null
 * component.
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

public abstract class LayoutFreebieCountBadgeIconBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView freebieCount;

  /**
   * Subclasses pass the number of observed local fields to ViewDataBinding; this class only stores
   * the count view.
   */
  protected LayoutFreebieCountBadgeIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView freebieCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freebieCount = freebieCount;
  }

  @NonNull
  public static LayoutFreebieCountBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutFreebieCountBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the library inflates it and builds the binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutFreebieCountBadgeIconBinding>inflateInternal(inflater, R.layout.layout_freebie_count_badge_icon, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFreebieCountBadgeIconBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutFreebieCountBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFreebieCountBadgeIconBinding>inflateInternal(inflater, R.layout.layout_freebie_count_badge_icon, null, false, component);
  }

  public static LayoutFreebieCountBadgeIconBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutFreebieCountBadgeIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general ViewDataBinding for this layout id, cast here to this type.
    return (LayoutFreebieCountBadgeIconBinding)bind(component, view, R.layout.layout_freebie_count_badge_icon);
  }
}
