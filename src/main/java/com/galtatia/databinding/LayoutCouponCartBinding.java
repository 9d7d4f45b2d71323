/*
 * Binds the cart's coupon section: a ConstraintLayout root holding a heading text view and two
 * included layouts, one for applying a coupon and one for an applied coupon. For each included
 * layout, bind finds its root view by id and wraps it in that layout's own binding. Callers
 * therefore reach the inner views through nested binding objects. Any view not found stops the
 * process and throws with the missing id's name.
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

public final class LayoutCouponCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included apply-coupon layout, built by LayoutApplyCouponBinding.bind.
   */
  @NonNull
  public final LayoutApplyCouponBinding layoutApplyCoupon;

  @NonNull
  public final LayoutCartCouponAppliedBinding layoutCouponApplied;

  @NonNull
  public final CustomTextView textCouponsAndCredits;

  private LayoutCouponCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutApplyCouponBinding layoutApplyCoupon,
      @NonNull LayoutCartCouponAppliedBinding layoutCouponApplied,
      @NonNull CustomTextView textCouponsAndCredits) {
    this.rootView = rootView;
    this.layoutApplyCoupon = layoutApplyCoupon;
    this.layoutCouponApplied = layoutCouponApplied;
    this.textCouponsAndCredits = textCouponsAndCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponCartBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_apply_coupon;
      // Looked up as a plain View because only its id is known here; the nested binding handles
      // what it contains.
      View layoutApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyCoupon == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so any exception from this nested bind
      // is thrown before the later views are looked up.
      LayoutApplyCouponBinding binding_layoutApplyCoupon = LayoutApplyCouponBinding.bind(layoutApplyCoupon);

      id = R.id.layout_coupon_applied;
      View layoutCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponApplied == null) {
        break missingId;
      }
      // Same pattern for the applied-coupon layout: find its root, then wrap it in its own
      // binding.
      LayoutCartCouponAppliedBinding binding_layoutCouponApplied = LayoutCartCouponAppliedBinding.bind(layoutCouponApplied);

      id = R.id.text_coupons_and_credits;
      CustomTextView textCouponsAndCredits = ViewBindings.findChildViewById(rootView, id);
      if (textCouponsAndCredits == null) {
        break missingId;
      }

      // Stores the nested bindings rather than the raw included views.
      return new LayoutCouponCartBinding((ConstraintLayout) rootView, binding_layoutApplyCoupon,
          binding_layoutCouponApplied, textCouponsAndCredits);
    }
    // Reached only after a break; the name comes from whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
