/*
 * Wraps the distance strip layout, whose only required child is one text view, in a typed binding.
 * inflate builds the view tree and passes its root to bind, which resolves the child or throws.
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

public final class LayoutDistanceStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView customerDistanceStrip;

  private LayoutDistanceStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView customerDistanceStrip) {
    this.rootView = rootView;
    this.customerDistanceStrip = customerDistanceStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDistanceStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDistanceStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so the
    // returned root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.layout_distance_strip, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDistanceStripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.customer_distance_strip;
      CustomTextView customerDistanceStrip = ViewBindings.findChildViewById(rootView, id);
      if (customerDistanceStrip == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new LayoutDistanceStripBinding((ConstraintLayout) rootView, customerDistanceStrip);
    }
    // id can only be R.id.customer_distance_strip here, since that is the single lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
