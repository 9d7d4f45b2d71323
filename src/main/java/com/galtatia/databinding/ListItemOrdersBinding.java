/*
 * Gives typed access to the views of the list_item_orders layout and provides static factories
 * that inflate that layout or bind an existing view of it. A subclass passes each view to the
 * constructor, which stores it in a public final field so callers read views directly instead of
 * looking them up. The overloads without a component call DataBindingUtil.getDefaultComponent and
 * then delegate to the overloads that take one, passing null. Those overloads hand
 * R.layout.list_item_orders to ViewDataBinding's inflateInternal or bind, and cast the returned
 * binding to this type.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Abstract, so the concrete subclass supplies the views found in the layout; every field is
 * assigned exactly once, in the constructor.
 */
public abstract class ListItemOrdersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageTypeOrder;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final LinearLayout linearRateValue;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final RelativeLayout relativeOrderDetail;

  @NonNull
  public final TextView textCancelOrder;

  @NonNull
  public final TextView textDelivery;

  @NonNull
  public final CustomTextView textDiscount;

  @NonNull
  public final TextView textEtaDetail;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textOngoing;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final CustomTextView textRateOrder;

  @NonNull
  public final CustomTextView textTrackOrder;

  @NonNull
  public final CustomTextView textTrackingId;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views must arrive in this parameter
   * order, because each one is stored in the field of the same name. Swapping two arguments of the
   * same type, such as two TextViews, would still compile but put the wrong view in a field.
   */
  protected ListItemOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageAddressType, ImageView imageRate, ImageView imageTypeOrder,
      RelativeLayout layoutAddress, LinearLayout linearRateValue, LinearLayout linearStatus,
      RelativeLayout relativeOrderDetail, TextView textCancelOrder, TextView textDelivery,
      CustomTextView textDiscount, TextView textEtaDetail, CustomTextView textItemName,
      TextView textMore, TextView textOngoing, CustomTextView textPrice, TextView textRate,
      CustomTextView textRateOrder, CustomTextView textTrackOrder, CustomTextView textTrackingId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAddressType = imageAddressType;
    this.imageRate = imageRate;
    this.imageTypeOrder = imageTypeOrder;
    this.layoutAddress = layoutAddress;
    this.linearRateValue = linearRateValue;
    this.linearStatus = linearStatus;
    this.relativeOrderDetail = relativeOrderDetail;
    this.textCancelOrder = textCancelOrder;
    this.textDelivery = textDelivery;
    this.textDiscount = textDiscount;
    this.textEtaDetail = textEtaDetail;
    this.textItemName = textItemName;
    this.textMore = textMore;
    this.textOngoing = textOngoing;
    this.textPrice = textPrice;
    this.textRate = textRate;
    this.textRateOrder = textRateOrder;
    this.textTrackOrder = textTrackOrder;
    this.textTrackingId = textTrackingId;
  }

  /**
   * The value returned by getDefaultComponent is not kept; null is what reaches the four-argument
   * overload.
   */
  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used as the parent, and the view is attached to it only when attachToRoot is true.
    // Either way the result is the binding for the inflated list_item_orders view.
    return ViewDataBinding.<ListItemOrdersBinding>inflateInternal(inflater, R.layout.list_item_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false are fixed here, matching the parentless overload above.
    return ViewDataBinding.<ListItemOrdersBinding>inflateInternal(inflater, R.layout.list_item_orders, null, false, component);
  }

  /**
   * For a view that was already inflated from list_item_orders, for example a recycled list row.
   */
  public static ListItemOrdersBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ListItemOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_orders layout. The result of ViewDataBinding.bind
    // is cast to this type.
    return (ListItemOrdersBinding)bind(component, view, R.layout.list_item_orders);
  }
}
