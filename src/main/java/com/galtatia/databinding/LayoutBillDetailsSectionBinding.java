/*
 * Binds the layout_bill_details_section resource to nine typed children: eight CustomTextViews and
 * one plain View. bind walks them in a fixed order, aborting on the first missing id with a
 * NullPointerException that names it. Otherwise it hands all nine, along with the ConstraintLayout
 * root, to the private constructor. The inflate overloads only create the view tree, attach it on
 * request and delegate to bind, so every path yields either a complete binding or an exception.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBillDetailsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView amountDueValue;

  @NonNull
  public final CustomTextView amountPaidValue;

  @NonNull
  public final CustomTextView paymentMode;

  /**
   * Declared as a View, so the lookup accepts any widget type under that id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textAmountDue;

  @NonNull
  public final CustomTextView textAmountPaid;

  @NonNull
  public final CustomTextView textPaidVia;

  @NonNull
  public final CustomTextView textTotal;

  @NonNull
  public final CustomTextView totalAmount;

  /**
   * Eight arguments share the CustomTextView type, so only their position ties each one to its
   * field. bind passes them in the same alphabetical order as the fields are declared.
   */
  private LayoutBillDetailsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView amountDueValue, @NonNull CustomTextView amountPaidValue,
      @NonNull CustomTextView paymentMode, @NonNull View separator,
      @NonNull CustomTextView textAmountDue, @NonNull CustomTextView textAmountPaid,
      @NonNull CustomTextView textPaidVia, @NonNull CustomTextView textTotal,
      @NonNull CustomTextView totalAmount) {
    this.rootView = rootView;
    this.amountDueValue = amountDueValue;
    this.amountPaidValue = amountPaidValue;
    this.paymentMode = paymentMode;
    this.separator = separator;
    this.textAmountDue = textAmountDue;
    this.textAmountPaid = textAmountPaid;
    this.textPaidVia = textPaidVia;
    this.textTotal = textTotal;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent type while still returning the section root, not the parent.
    View root = inflater.inflate(R.layout.layout_bill_details_section, parent, false);
    // parent must be non-null when this is true; the inflate(inflater) overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillDetailsSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Nine lookups, each assigning id first so the error path below knows which view broke the
    // chain. A widget of the wrong type raises a ClassCastException at its assignment rather than
    // taking this path.
    missingId: {
      id = R.id.amount_due_value;
      CustomTextView amountDueValue = ViewBindings.findChildViewById(rootView, id);
      if (amountDueValue == null) {
        break missingId;
      }

      id = R.id.amount_paid_value;
      CustomTextView amountPaidValue = ViewBindings.findChildViewById(rootView, id);
      if (amountPaidValue == null) {
        break missingId;
      }

      id = R.id.payment_mode;
      CustomTextView paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_amount_due;
      CustomTextView textAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (textAmountDue == null) {
        break missingId;
      }

      id = R.id.text_amount_paid;
      CustomTextView textAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (textAmountPaid == null) {
        break missingId;
      }

      id = R.id.text_paid_via;
      CustomTextView textPaidVia = ViewBindings.findChildViewById(rootView, id);
      if (textPaidVia == null) {
        break missingId;
      }

      id = R.id.text_total;
      CustomTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.total_amount;
      CustomTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root cast also fails with a ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new LayoutBillDetailsSectionBinding((ConstraintLayout) rootView, amountDueValue,
          amountPaidValue, paymentMode, separator, textAmountDue, textAmountPaid, textPaidVia,
          textTotal, totalAmount);
    }
    // Example: if only text_paid_via is absent, the first six lookups pass, id ends as
    // R.id.text_paid_via, and the message ends in com.galtatia:id/text_paid_via.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
