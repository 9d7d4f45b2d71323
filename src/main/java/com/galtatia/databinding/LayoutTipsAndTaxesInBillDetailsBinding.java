/*
 * Wraps the tips-and-taxes row of the bill details: a label and a value, expand and collapse
 * icons, and a container for the expanded charges. inflate builds the tree from the layout
 * resource. bind looks up the five child views in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. The ConstraintLayout root is kept as rootView
 * and returned by getRoot.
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

public final class LayoutTipsAndTaxesInBillDetailsBinding implements ViewBinding {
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

  private LayoutTipsAndTaxesInBillDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTipsAndTaxesInBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsAndTaxesInBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and attaching is done next, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tips_and_taxes_in_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsAndTaxesInBillDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that failed.
    int id;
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

      // This id is checked last, so it is reported only if the four views above were found.
      id = R.id.expanded_charges;
      LinearLayout expandedCharges = ViewBindings.findChildViewById(rootView, id);
      if (expandedCharges == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new LayoutTipsAndTaxesInBillDetailsBinding((ConstraintLayout) rootView,
          billChargeLabel, billChargeValue, collapseItemIcon, expandItemIcon, expandedCharges);
    }
    // Example: if collapse_item_icon is absent but the label and value were found, id holds the
    // collapse icon's id, and the message ends with its package:id/collapse_item_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
