/*
 * Wraps the payment_section_expandable_list_item layout, whose root is a ConstraintLayout holding
 * one required ExpandExpandableListView. Both inflate overloads end in bind, and callers that
 * already have an inflated view can call bind directly. bind finds the child under the root and
 * throws if it is absent, so a returned binding holds only non-null views.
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

import com.fr.view.widget.ExpandExpandableListView;
import com.galtatia.R;

public final class PaymentSectionExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandExpandableListView otherOptionsListViewGroup;

  private PaymentSectionExpandableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandExpandableListView otherOptionsListViewGroup) {
    this.rootView = rootView;
    this.otherOptionsListViewGroup = otherOptionsListViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSectionExpandableListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSectionExpandableListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach stays
    // false. With true, the inflater would return the parent instead of the layout's own root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.payment_section_expandable_list_item, parent, false);
    // When attachToParent is true, parent must be non-null or the next line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSectionExpandableListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      ExpandExpandableListView otherOptionsListViewGroup = ViewBindings.findChildViewById(rootView, R.id.otherOptionsListViewGroup);
      if (otherOptionsListViewGroup == null) {
        id = R.id.otherOptionsListViewGroup;
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new PaymentSectionExpandableListItemBinding((ConstraintLayout) rootView,
          otherOptionsListViewGroup);
    }
    // Reached only through a break. It turns the numeric id into its full resource name for the
    // message, in the form com.galtatia:id/otherOptionsListViewGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
