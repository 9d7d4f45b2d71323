/*
 * Holds the ConstraintLayout root of navigation_strip_indicator_item with two plain Views,
 * deselectedIndicator and selectedIndicator, found by id. inflate creates the tree, optionally
 * adds it to a parent, and passes it to bind. bind looks up deselected_indicator before
 * selected_indicator and throws, naming the first one missing.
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

public final class NavigationStripIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class at this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View deselectedIndicator;

  @NonNull
  public final View selectedIndicator;

  private NavigationStripIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deselectedIndicator, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.deselectedIndicator = deselectedIndicator;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationStripIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationStripIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. Attachment happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_strip_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationStripIndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so with both views absent the message names deselected_indicator.
      id = R.id.deselected_indicator;
      View deselectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deselectedIndicator == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new NavigationStripIndicatorItemBinding((ConstraintLayout) rootView,
          deselectedIndicator, selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
