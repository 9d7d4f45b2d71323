/*
 * Wraps one benefit row, made of an image, a heading, a description and a barrier, in a typed
 * binding. inflate hands the inflated root to bind. bind looks up the four children in a fixed
 * order and builds the binding only when all are present; otherwise it throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final Barrier guideline;

  @NonNull
  public final CustomTextView heading;

  @NonNull
  public final SimpleDraweeView icon;

  private LayoutEatclubBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull Barrier guideline,
      @NonNull CustomTextView heading, @NonNull SimpleDraweeView icon) {
    this.rootView = rootView;
    this.description = description;
    this.guideline = guideline;
    this.heading = heading;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below, so bind always gets
    // the row's own root.
    View root = inflater.inflate(R.layout.layout_eatclub_benefit, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubBenefitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id a failure reports. For example, if description and
      // guideline are found but heading is not, the error names the heading id even when icon is
      // also absent.
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline;
      Barrier guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.heading;
      CustomTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      // The icon is looked up as a SimpleDraweeView; a view of another type under this id would
      // fail the cast.
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException.
      return new LayoutEatclubBenefitBinding((ConstraintLayout) rootView, description, guideline,
          heading, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
