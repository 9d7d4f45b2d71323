/*
 * Binds the views of the view_order_details_v2 layout, whose root is a ConstraintLayout, into
 * final typed fields. Both inflate overloads inflate the layout without attaching it and pass its
 * root to bind. bind resolves eleven children by ID in a fixed order. The first one that is absent
 * stops the lookup and raises a NullPointerException naming it; otherwise a single holder is built
 * with the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ViewOrderDetailsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownArrow;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
   * Toggling it shows or hides several views at once without being their parent.
   */
  @NonNull
  public final Group groupBillDetails;

  @NonNull
  public final ImageView imageInfo;

  /**
   * A nested ConstraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout layoutBillDetailsTotalSavings;

  @NonNull
  public final LinearLayout linearBillDetailsList;

  @NonNull
  public final CustomTextView textBillDetailsTitle;

  @NonNull
  public final CustomTextView textBillDetailsTotalSavings;

  /**
   * textSubTotalAmount and textSubtotal are separate views with separate IDs:
   * text_sub_total_amount and text_subtotal.
   */
  @NonNull
  public final CustomTextView textSubTotalAmount;

  @NonNull
  public final CustomTextView textSubtotal;

  @NonNull
  public final CustomTextView textTotalPayable;

  @NonNull
  public final CustomTextView textTotalPayableTitle;

  /**
   * Private: instances come only from bind, after each argument has been checked for null.
   */
  private ViewOrderDetailsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropdownArrow, @NonNull Group groupBillDetails,
      @NonNull ImageView imageInfo, @NonNull ConstraintLayout layoutBillDetailsTotalSavings,
      @NonNull LinearLayout linearBillDetailsList, @NonNull CustomTextView textBillDetailsTitle,
      @NonNull CustomTextView textBillDetailsTotalSavings,
      @NonNull CustomTextView textSubTotalAmount, @NonNull CustomTextView textSubtotal,
      @NonNull CustomTextView textTotalPayable, @NonNull CustomTextView textTotalPayableTitle) {
    this.rootView = rootView;
    this.dropdownArrow = dropdownArrow;
    this.groupBillDetails = groupBillDetails;
    this.imageInfo = imageInfo;
    this.layoutBillDetailsTotalSavings = layoutBillDetailsTotalSavings;
    this.linearBillDetailsList = linearBillDetailsList;
    this.textBillDetailsTitle = textBillDetailsTitle;
    this.textBillDetailsTotalSavings = textBillDetailsTotalSavings;
    this.textSubTotalAmount = textSubTotalAmount;
    this.textSubtotal = textSubtotal;
    this.textTotalPayable = textTotalPayable;
    this.textTotalPayableTitle = textTotalPayableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive layout params of the parent's type while it stays
    // unattached. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.view_order_details_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailsV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the first absent
    // view in this order.
    missingId: {
      id = R.id.dropdown_arrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.group_bill_details;
      // The Group is found like any other child, since it is itself a View in the hierarchy.
      Group groupBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupBillDetails == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.layout_bill_details_total_savings;
      // The lookup finds this nested layout, never the root, because the search covers only
      // descendants of rootView.
      ConstraintLayout layoutBillDetailsTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillDetailsTotalSavings == null) {
        break missingId;
      }

      id = R.id.linear_bill_details_list;
      LinearLayout linearBillDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (linearBillDetailsList == null) {
        break missingId;
      }

      id = R.id.text_bill_details_title;
      CustomTextView textBillDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBillDetailsTitle == null) {
        break missingId;
      }

      id = R.id.text_bill_details_total_savings;
      CustomTextView textBillDetailsTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (textBillDetailsTotalSavings == null) {
        break missingId;
      }

      id = R.id.text_sub_total_amount;
      CustomTextView textSubTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textSubTotalAmount == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      CustomTextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total_payable;
      CustomTextView textTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPayable == null) {
        break missingId;
      }

      id = R.id.text_total_payable_title;
      CustomTextView textTotalPayableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPayableTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast assumes a ConstraintLayout
      // root.
      return new ViewOrderDetailsV2Binding((ConstraintLayout) rootView, dropdownArrow,
          groupBillDetails, imageInfo, layoutBillDetailsTotalSavings, linearBillDetailsList,
          textBillDetailsTitle, textBillDetailsTotalSavings, textSubTotalAmount, textSubtotal,
          textTotalPayable, textTotalPayableTitle);
    }
    // Example: with group_bill_details absent, only dropdown_arrow has been found, id equals
    // R.id.group_bill_details, and the message ends in id/group_bill_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
