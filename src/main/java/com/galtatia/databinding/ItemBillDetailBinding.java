/*
 * Gives typed references to the five views with ids in the item_bill_detail layout, whose root is
 * a ConstraintLayout: two icons, a LinearLayout and two CustomTextView labels. The inflate
 * overloads build the tree without attaching it, attach it to the parent only when asked, and pass
 * the root to bind. bind looks up each view in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null field.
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

public final class ItemBillDetailBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseItemIcon;

  @NonNull
  public final ImageView expandItemIcon;

  @NonNull
  public final LinearLayout expandedCharges;

  /**
   * Both text fields are declared as CustomTextView, so the views under text_charge_type and
   * text_charge_value must be of that class or bind fails on the assignment.
   */
  @NonNull
  public final CustomTextView textChargeType;

  @NonNull
  public final CustomTextView textChargeValue;

  /**
   * Private, so instances come only from bind after each lookup has succeeded.
   */
  private ItemBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseItemIcon, @NonNull ImageView expandItemIcon,
      @NonNull LinearLayout expandedCharges, @NonNull CustomTextView textChargeType,
      @NonNull CustomTextView textChargeValue) {
    this.rootView = rootView;
    this.collapseItemIcon = collapseItemIcon;
    this.expandItemIcon = expandItemIcon;
    this.expandedCharges = expandedCharges;
    this.textChargeType = textChargeType;
    this.textChargeValue = textChargeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root even when a parent is
    // given, which then only supplies layout params.
    View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, since parent is not
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If collapse_item_icon is found but expand_item_icon is not, id stays R.id.expand_item_icon
    // and the later lookups are skipped.
    missingId: {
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

      return new ItemBillDetailBinding((ConstraintLayout) rootView, collapseItemIcon,
          expandItemIcon, expandedCharges, textChargeType, textChargeValue);
    }
    // Turns the numeric id into its resource name, in package:id/name form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
