/*
 * Binds the three text views of the order-details cashback section, a label, a message and a
 * value, inside a ConstraintLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind, which resolves each view by id and throws if any is absent. A returned binding
 * therefore always has all three fields set.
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

public final class LayoutCashbackSectionInOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cashbackLabel;

  @NonNull
  public final CustomTextView cashbackMessage;

  @NonNull
  public final CustomTextView cashbackValue;

  private LayoutCashbackSectionInOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cashbackLabel, @NonNull CustomTextView cashbackMessage,
      @NonNull CustomTextView cashbackValue) {
    this.rootView = rootView;
    this.cashbackLabel = cashbackLabel;
    this.cashbackMessage = cashbackMessage;
    this.cashbackValue = cashbackValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashbackSectionInOrderDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashbackSectionInOrderDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the section root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_cashback_section_in_order_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashbackSectionInOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run label, then message, then value; the id of the first one not found is left in id
    // for the error below.
    missingId: {
      id = R.id.cashback_label;
      CustomTextView cashbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashbackLabel == null) {
        break missingId;
      }

      id = R.id.cashback_message;
      CustomTextView cashbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMessage == null) {
        break missingId;
      }

      id = R.id.cashback_value;
      CustomTextView cashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (cashbackValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutCashbackSectionInOrderDetailsBinding((ConstraintLayout) rootView,
          cashbackLabel, cashbackMessage, cashbackValue);
    }
    // Reached only after a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
