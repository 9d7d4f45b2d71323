/*
 * Wraps the credits row of the bill details (an icon, a label and a value) as typed fields on a
 * ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind. bind
 * looks up the three children by id in order and either builds the immutable binding or throws,
 * naming the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCreditsInBillDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView creditsIcon;

  @NonNull
  public final CustomTextView creditsLabel;

  @NonNull
  public final CustomTextView creditsValue;

  private LayoutCreditsInBillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView creditsIcon, @NonNull CustomTextView creditsLabel,
      @NonNull CustomTextView creditsValue) {
    this.rootView = rootView;
    this.creditsIcon = creditsIcon;
    this.creditsLabel = creditsLabel;
    this.creditsValue = creditsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsInBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditsInBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only supplies layout params, and
    // attaching happens in the next step if asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_credits_in_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditsInBillDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable tracks the current lookup. For a layout that has credits_icon but lacks
    // credits_label, the break leaves id set to credits_label, and that name is reported.
    missingId: {
      id = R.id.credits_icon;
      ImageView creditsIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditsIcon == null) {
        break missingId;
      }

      id = R.id.credits_label;
      CustomTextView creditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditsLabel == null) {
        break missingId;
      }

      id = R.id.credits_value;
      CustomTextView creditsValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsValue == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; the cast is unchecked and would throw
      // ClassCastException otherwise.
      return new LayoutCreditsInBillDetailsBinding((ConstraintLayout) rootView, creditsIcon,
          creditsLabel, creditsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
