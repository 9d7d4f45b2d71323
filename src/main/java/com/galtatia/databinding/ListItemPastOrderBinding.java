/*
 * Gives typed access to the views of the list_item_past_order layout through public final fields,
 * which the constructor fills from its arguments. The static inflate and bind overloads either
 * inflate that layout or attach to an already inflated view of it. The overloads without a
 * component call DataBindingUtil.getDefaultComponent, then delegate with a null component to the
 * overloads that pass R.layout.list_item_past_order to ViewDataBinding.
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
 * Abstract, so the concrete subclass supplies the views; each field is set once and never changes
 * afterwards.
 */
public abstract class ListItemPastOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageEarlyDelivery;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageTypeOrder;

  @NonNull
  public final LinearLayout linearRateValue;

  @NonNull
  public final RelativeLayout relativeOrderDetail;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final CustomTextView textOrderTime;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final CustomTextView textRateOrder;

  @NonNull
  public final CustomTextView textReorder;

  @NonNull
  public final CustomTextView textTrackingId;

  /**
   * Parameters map to fields by position. Several share a type (TextView or CustomTextView), so a
   * swapped argument compiles and silently stores the wrong view.
   */
  protected ListItemPastOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageEarlyDelivery, ImageView imageRate, ImageView imageTypeOrder,
      LinearLayout linearRateValue, RelativeLayout relativeOrderDetail, TextView textDiscount,
      CustomTextView textItemName, TextView textMore, CustomTextView textOrderTime,
      TextView textPrice, TextView textRate, CustomTextView textRateOrder,
      CustomTextView textReorder, CustomTextView textTrackingId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEarlyDelivery = imageEarlyDelivery;
    this.imageRate = imageRate;
    this.imageTypeOrder = imageTypeOrder;
    this.linearRateValue = linearRateValue;
    this.relativeOrderDetail = relativeOrderDetail;
    this.textDiscount = textDiscount;
    this.textItemName = textItemName;
    this.textMore = textMore;
    this.textOrderTime = textOrderTime;
    this.textPrice = textPrice;
    this.textRate = textRate;
    this.textRateOrder = textRateOrder;
    this.textReorder = textReorder;
    this.textTrackingId = textTrackingId;
  }

  @NonNull
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and null is passed down as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_past_order into root. The view is attached to root only if attachToRoot
    // is true.
    return ViewDataBinding.<ListItemPastOrderBinding>inflateInternal(inflater, R.layout.list_item_past_order, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always uses a null parent and does not attach.
    return ViewDataBinding.<ListItemPastOrderBinding>inflateInternal(inflater, R.layout.list_item_past_order, null, false, component);
  }

  /**
   * view must be the root of an inflated list_item_past_order layout.
   */
  public static ListItemPastOrderBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ListItemPastOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout resource is cast to this type.
    return (ListItemPastOrderBinding)bind(component, view, R.layout.list_item_past_order);
  }
}
