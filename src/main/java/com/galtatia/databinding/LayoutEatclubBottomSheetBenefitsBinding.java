/*
 * Wraps a bottom-sheet benefit row, an icon and a heading, in a typed binding. Both inflate paths
 * end in bind, which resolves the heading and then the icon, and either returns the binding or
 * throws naming the missing id.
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

public final class LayoutEatclubBottomSheetBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView heading;

  @NonNull
  public final ImageView icon;

  private LayoutEatclubBottomSheetBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView heading, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubBottomSheetBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubBottomSheetBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated row, not the parent, and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.layout_eatclub_bottom_sheet_benefits, parent, false);
    // A null parent with attachToParent set to true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubBottomSheetBenefitsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The heading is checked first, so when both views are absent the message names the heading
      // id.
      id = R.id.heading;
      CustomTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutEatclubBottomSheetBenefitsBinding((ConstraintLayout) rootView, heading,
          icon);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
