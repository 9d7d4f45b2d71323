/*
 * Binds a row for an excluded sampling product: a ConstraintLayout root holding a dot ImageView
 * and a CustomTextView for the product name. The inflate overloads produce the row and pass it to
 * bind, which resolves the dot first, then the name, and throws with the first missing ID's
 * resource name.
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

public final class ListSamplingExcludedItemBinding implements ViewBinding {
  /**
   * An androidx ConstraintLayout, so bind casts the root to that class and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final CustomTextView excludedProductName;

  private ListSamplingExcludedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dotIcon, @NonNull CustomTextView excludedProductName) {
    this.rootView = rootView;
    this.dotIcon = dotIcon;
    this.excludedProductName = excludedProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSamplingExcludedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSamplingExcludedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the flag below decides whether the row is added to
    // it.
    View root = inflater.inflate(R.layout.list_sampling_excluded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSamplingExcludedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a null result breaks straight to the throw with that ID.
    missingId: {
      id = R.id.dot_icon;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.excluded_product_name;
      // Because the lookup is generic, a plain TextView at this ID would throw ClassCastException
      // instead of reporting a missing view.
      CustomTextView excludedProductName = ViewBindings.findChildViewById(rootView, id);
      if (excludedProductName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new ListSamplingExcludedItemBinding((ConstraintLayout) rootView, dotIcon,
          excludedProductName);
    }
    // Reports dot_icon when both views are missing, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
