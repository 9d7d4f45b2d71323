/*
 * Holds typed references to the four views with ids in the item_bill_detail_tool_tip layout: a
 * Barrier and three CustomTextView fields under a ConstraintLayout root. inflate never attaches
 * during inflation itself; the root is added to the parent only when requested, and then bind
 * finds each view in order and throws on the first missing id. A returned binding therefore has no
 * null field.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemBillDetailToolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but the lookup still requires it, so a layout without
   * barrier_1 makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CustomTextView textAmount;

  @NonNull
  public final CustomTextView textChargeName;

  @NonNull
  public final CustomTextView textMessage;

  /**
   * Private; bind calls it only after all four lookups have returned a view.
   */
  private ItemBillDetailToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull CustomTextView textAmount,
      @NonNull CustomTextView textChargeName, @NonNull CustomTextView textMessage) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.textAmount = textAmount;
    this.textChargeName = textChargeName;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_bill_detail_tool_tip, parent, false);
    // Throws NullPointerException when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailToolTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the message: with barrier_1 and text_amount present but
    // text_charge_name absent, id is R.id.text_charge_name when the block is left.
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
      CustomTextView textChargeName = ViewBindings.findChildViewById(rootView, id);
      if (textChargeName == null) {
        break missingId;
      }

      id = R.id.text_message;
      CustomTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout raises ClassCastException.
      return new ItemBillDetailToolTipBinding((ConstraintLayout) rootView, barrier1, textAmount,
          textChargeName, textMessage);
    }
    // getResourceName gives the package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
