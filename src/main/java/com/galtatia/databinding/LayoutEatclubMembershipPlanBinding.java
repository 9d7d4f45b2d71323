/*
 * Binds the views of one membership plan layout: the pass name, two price texts, a logo, and
 * change and remove buttons. inflate builds the layout and passes the root to bind, which resolves
 * all six children in order and fails on the first one missing. A returned binding therefore never
 * holds a null field. The top savings strip binding also builds this binding from an included
 * view, in which case the root is that included view rather than a freshly inflated one.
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

public final class LayoutEatclubMembershipPlanBinding implements ViewBinding {
  /**
   * getRoot returns this view. When the binding is made through the strip binding, it is the
   * included plan view, not the strip's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView changePassButton;

  @NonNull
  public final ImageView eatclubLogo;

  @NonNull
  public final CustomTextView removePassButton;

  @NonNull
  public final CustomTextView textEatclubPassName;

  @NonNull
  public final CustomTextView textPassMarkedPrice;

  @NonNull
  public final CustomTextView textPassPrice;

  private LayoutEatclubMembershipPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView changePassButton, @NonNull ImageView eatclubLogo,
      @NonNull CustomTextView removePassButton, @NonNull CustomTextView textEatclubPassName,
      @NonNull CustomTextView textPassMarkedPrice, @NonNull CustomTextView textPassPrice) {
    this.rootView = rootView;
    this.changePassButton = changePassButton;
    this.eatclubLogo = eatclubLogo;
    this.removePassButton = removePassButton;
    this.textEatclubPassName = textEatclubPassName;
    this.textPassMarkedPrice = textPassMarkedPrice;
    this.textPassPrice = textPassPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubMembershipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubMembershipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually so that bind receives the layout root;
    // inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.layout_eatclub_membership_plan, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubMembershipPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out with id set to that view's id. Success returns inside the block,
    // so the throw below is reached only on failure.
    missingId: {
      id = R.id.change_pass_button;
      CustomTextView changePassButton = ViewBindings.findChildViewById(rootView, id);
      if (changePassButton == null) {
        break missingId;
      }

      id = R.id.eatclub_logo;
      ImageView eatclubLogo = ViewBindings.findChildViewById(rootView, id);
      if (eatclubLogo == null) {
        break missingId;
      }

      id = R.id.remove_pass_button;
      CustomTextView removePassButton = ViewBindings.findChildViewById(rootView, id);
      if (removePassButton == null) {
        break missingId;
      }

      id = R.id.text_eatclub_pass_name;
      CustomTextView textEatclubPassName = ViewBindings.findChildViewById(rootView, id);
      if (textEatclubPassName == null) {
        break missingId;
      }

      id = R.id.text_pass_marked_price;
      CustomTextView textPassMarkedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPassMarkedPrice == null) {
        break missingId;
      }

      id = R.id.text_pass_price;
      CustomTextView textPassPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPassPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutEatclubMembershipPlanBinding((ConstraintLayout) rootView, changePassButton,
          eatclubLogo, removePassButton, textEatclubPassName, textPassMarkedPrice, textPassPrice);
    }
    // getResourceName turns the numeric id into a name of the form package:id/eatclub_logo, which
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
