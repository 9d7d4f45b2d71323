/*
 * Gives typed access to a bill-details row under a ConstraintLayout root. The row holds a label, a
 * value, expand and collapse icons, and a LinearLayout of expanded charges. Both inflate overloads
 * produce the root view and hand it to bind, which checks the five children by id in order. When
 * all exist it builds an immutable binding; otherwise it throws NullPointerException with the
 * resource name of the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutDiscountInBillDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView billChargeLabel;

  @NonNull
  public final CustomTextView billChargeValue;

  @NonNull
  public final ImageView collapseItemIcon;

  @NonNull
  public final ImageView expandItemIcon;

  @NonNull
  public final LinearLayout expandedCharges;

  private LayoutDiscountInBillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView billChargeLabel, @NonNull CustomTextView billChargeValue,
      @NonNull ImageView collapseItemIcon, @NonNull ImageView expandItemIcon,
      @NonNull LinearLayout expandedCharges) {
    this.rootView = rootView;
    this.billChargeLabel = billChargeLabel;
    this.billChargeValue = billChargeValue;
    this.collapseItemIcon = collapseItemIcon;
    this.expandItemIcon = expandItemIcon;
    this.expandedCharges = expandedCharges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountInBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: null parent, no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountInBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching, when requested, is done by addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_discount_in_bill_details, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountInBillDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Take a layout with bill_charge_label, bill_charge_value and collapse_item_icon but no
    // expand_item_icon. The fourth check breaks out with id set to expand_item_icon, and
    // expanded_charges is never looked up.
    missingId: {
      id = R.id.bill_charge_label;
      CustomTextView billChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (billChargeLabel == null) {
        break missingId;
      }

      id = R.id.bill_charge_value;
      CustomTextView billChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (billChargeValue == null) {
        break missingId;
      }

      id = R.id.collapse_item_icon;
      ImageView collapseItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseItemIcon == null) {
        break missingId;
      }

      id = R.id.expand_item_icon;
      ImageView expandItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandItemIcon == null) {
        break missingId;
      }

      id = R.id.expanded_charges;
      LinearLayout expandedCharges = ViewBindings.findChildViewById(rootView, id);
      if (expandedCharges == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after all five children were found.
      return new LayoutDiscountInBillDetailsBinding((ConstraintLayout) rootView, billChargeLabel,
          billChargeValue, collapseItemIcon, expandItemIcon, expandedCharges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partially filled binding is ever returned; every public field of a
    // returned instance refers to a found view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
