/*
 * Holds typed references to the five views with ids in the item_bill_detail_v2 layout under a
 * ConstraintLayout root: a Barrier, one CustomTextView and three plain TextViews. The inflate
 * overloads build the tree, add it to the parent only when asked, and pass the root to bind, which
 * finds each view in a fixed order and throws on the first one missing. Only a fully populated
 * binding is ever returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemBillDetailV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  /**
   * Only the amount field is declared as CustomTextView; the view under text_amount must be of
   * that class or bind fails on the assignment.
   */
  @NonNull
  public final CustomTextView textAmount;

  /**
   * Declared as TextView, so the view found under text_charge_name must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView textChargeName;

  @NonNull
  public final TextView textGrossAmount;

  @NonNull
  public final TextView textMessage;

  /**
   * Private; bind calls it only once all five lookups have returned a view.
   */
  private ItemBillDetailV2Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull CustomTextView textAmount, @NonNull TextView textChargeName,
      @NonNull TextView textGrossAmount, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.textAmount = textAmount;
    this.textChargeName = textChargeName;
    this.textGrossAmount = textGrossAmount;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_bill_detail_v2, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With barrier_1, text_amount and text_charge_name found but text_gross_amount absent, id is
    // R.id.text_gross_amount when the block is left, and text_message is never searched.
    missingId: {
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.text_amount;
      CustomTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_charge_name;
      TextView textChargeName = ViewBindings.findChildViewById(rootView, id);
      if (textChargeName == null) {
        break missingId;
      }

      id = R.id.text_gross_amount;
      TextView textGrossAmount = ViewBindings.findChildViewById(rootView, id);
      if (textGrossAmount == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException at this cast.
      return new ItemBillDetailV2Binding((ConstraintLayout) rootView, barrier1, textAmount,
          textChargeName, textGrossAmount, textMessage);
    }
    // Turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
