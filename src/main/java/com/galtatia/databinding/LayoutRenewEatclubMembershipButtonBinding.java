/*
 * Wraps the renew-membership button layout. inflate builds the tree from
 * layout_renew_eatclub_membership_button and then calls bind, which looks up the arrow image and
 * the message text by id and returns a holder pointing at them. bind is the single place where
 * views are resolved, so both inflate overloads end there.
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

public final class LayoutRenewEatclubMembershipButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDoubleArrow;

  @NonNull
  public final CustomTextView planRenewalMessage;

  private LayoutRenewEatclubMembershipButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDoubleArrow, @NonNull CustomTextView planRenewalMessage) {
    this.rootView = rootView;
    this.imageDoubleArrow = imageDoubleArrow;
    this.planRenewalMessage = planRenewalMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_renew_eatclub_membership_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenewEatclubMembershipButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of the labelled block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.image_double_arrow;
      ImageView imageDoubleArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageDoubleArrow == null) {
        break missingId;
      }

      id = R.id.plan_renewal_message;
      CustomTextView planRenewalMessage = ViewBindings.findChildViewById(rootView, id);
      if (planRenewalMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new LayoutRenewEatclubMembershipButtonBinding((ConstraintLayout) rootView,
          imageDoubleArrow, planRenewalMessage);
    }
    // getResourceName turns the missing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
