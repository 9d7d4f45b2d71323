/*
 * Holds only the root ConstraintLayout of layout_sampling_items_header_in_cart. No child views are
 * looked up, so bind just checks for null and casts the root.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutSamplingItemsHeaderInCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSamplingItemsHeaderInCartBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSamplingItemsHeaderInCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSamplingItemsHeaderInCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_sampling_items_header_in_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSamplingItemsHeaderInCartBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSamplingItemsHeaderInCartBinding((ConstraintLayout) rootView);
  }
}
