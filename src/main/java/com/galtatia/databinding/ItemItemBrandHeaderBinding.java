/*
 * Holds the brand-name text view of the brand header layout behind a typed field. Both inflate
 * overloads end in bind, which finds the view by id below the root, casts the root to
 * ConstraintLayout and throws a NullPointerException naming brand_name if the view is missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemItemBrandHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView brandName;

  private ItemItemBrandHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView brandName) {
    this.rootView = rootView;
    this.brandName = brandName;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent paired with false is the only valid combination without a container, and this
    // overload never attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_item_brand_header, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBrandHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_name;
      CustomTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException.
      return new ItemItemBrandHeaderBinding((ConstraintLayout) rootView, brandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
