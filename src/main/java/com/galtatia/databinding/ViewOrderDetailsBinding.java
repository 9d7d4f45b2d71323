/*
 * Declares the data-binding holder for the view_order_details layout: six typed view fields plus
 * static factories that inflate or bind the layout through ViewDataBinding. A concrete subclass
 * fills the fields. These factories only pass the layout ID and an optional binding component to
 * the library, then cast its result. The non-deprecated overloads call
 * DataBindingUtil.getDefaultComponent(), discard the value, and then pass null as the component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ViewOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBillDetailsList;

  @NonNull
  public final LinearLayout linearItemsList;

  @NonNull
  public final View separatorBelowItems;

  @NonNull
  public final CustomTextView textOrderDetailsTitle;

  @NonNull
  public final CustomTextView textSubtotal;

  @NonNull
  public final CustomTextView valueSubtotal;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ViewOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearBillDetailsList, LinearLayout linearItemsList, View separatorBelowItems,
      CustomTextView textOrderDetailsTitle, CustomTextView textSubtotal,
      CustomTextView valueSubtotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBillDetailsList = linearBillDetailsList;
    this.linearItemsList = linearItemsList;
    this.separatorBelowItems = separatorBelowItems;
    this.textOrderDetailsTitle = textOrderDetailsTitle;
    this.textSubtotal = textSubtotal;
    this.valueSubtotal = valueSubtotal;
  }

  @NonNull
  public static ViewOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_order_details and lets the data binding library
    // create the matching binding. The cast assumes the library maps this layout to a
    // ViewOrderDetailsBinding.
    return ((ViewOrderDetailsBinding)inflateInternal(inflater, R.layout.view_order_details, root, attachToRoot, component));
  }

  @NonNull
  public static ViewOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and without attaching.
    return ((ViewOrderDetailsBinding)inflateInternal(inflater, R.layout.view_order_details, null, false, component));
  }

  public static ViewOrderDetailsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ViewOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The view must come from view_order_details, because
    // the layout ID passed here selects the binding type.
    return (ViewOrderDetailsBinding)bind(component, view, R.layout.view_order_details);
  }
}
