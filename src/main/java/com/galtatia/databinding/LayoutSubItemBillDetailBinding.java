/*
 * Wraps the bill-detail sub-item layout, a RelativeLayout that holds a charge-type text view and a
 * charge-value text view. inflate builds the tree, and bind fetches both views by id, throwing
 * with the resource name of the first missing one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSubItemBillDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView textChargeType;

  @NonNull
  public final CustomTextView textChargeValue;

  private LayoutSubItemBillDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView textChargeType, @NonNull CustomTextView textChargeValue) {
    this.rootView = rootView;
    this.textChargeType = textChargeType;
    this.textChargeValue = textChargeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_item_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubItemBillDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure message names the view that was not found.
    int id;
    missingId: {
      id = R.id.text_charge_type;
      CustomTextView textChargeType = ViewBindings.findChildViewById(rootView, id);
      if (textChargeType == null) {
        break missingId;
      }

      id = R.id.text_charge_value;
      CustomTextView textChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (textChargeValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new LayoutSubItemBillDetailBinding((RelativeLayout) rootView, textChargeType, textChargeValue);
    }
    // Example: if text_charge_type is present and text_charge_value is not, id still holds the
    // value id, and its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
