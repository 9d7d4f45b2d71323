/*
 * Gives typed access to the layout_cart_coupon_applied layout: a ConstraintLayout root holding a
 * barrier, a separator view and four CustomTextViews, one of which is the remove control. inflate
 * always passes its fresh root to bind. bind looks up the six children in a fixed order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartCouponAppliedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier has no drawing of its own, yet it is a View and is required like the visible
   * children.
   */
  @NonNull
  public final Barrier couponMessageBarrier;

  @NonNull
  public final CustomTextView couponRemoveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textApplied;

  @NonNull
  public final CustomTextView textCouponMessage;

  @NonNull
  public final CustomTextView textCouponName;

  private LayoutCartCouponAppliedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier couponMessageBarrier, @NonNull CustomTextView couponRemoveButton,
      @NonNull View separator, @NonNull CustomTextView textApplied,
      @NonNull CustomTextView textCouponMessage, @NonNull CustomTextView textCouponName) {
    this.rootView = rootView;
    this.couponMessageBarrier = couponMessageBarrier;
    this.couponRemoveButton = couponRemoveButton;
    this.separator = separator;
    this.textApplied = textApplied;
    this.textCouponMessage = textCouponMessage;
    this.textCouponName = textCouponName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. A true attachToParent requires a
    // non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.layout_cart_coupon_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartCouponAppliedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for reporting: barrier, remove button, separator, applied text, message,
      // then name. Only the first absent id is named.
      id = R.id.coupon_message_barrier;
      Barrier couponMessageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (couponMessageBarrier == null) {
        break missingId;
      }

      id = R.id.coupon_remove_button;
      CustomTextView couponRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (couponRemoveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator field is a plain View, so any view type with this id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_applied;
      CustomTextView textApplied = ViewBindings.findChildViewById(rootView, id);
      if (textApplied == null) {
        break missingId;
      }

      id = R.id.text_coupon_message;
      CustomTextView textCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCouponMessage == null) {
        break missingId;
      }

      id = R.id.text_coupon_name;
      CustomTextView textCouponName = ViewBindings.findChildViewById(rootView, id);
      if (textCouponName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of the layout is not a
      // ConstraintLayout.
      return new LayoutCartCouponAppliedBinding((ConstraintLayout) rootView, couponMessageBarrier,
          couponRemoveButton, separator, textApplied, textCouponMessage, textCouponName);
    }
    // id holds the value from the failed lookup. A missing coupon_remove_button, for example,
    // yields a name of the form package:id/coupon_remove_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
