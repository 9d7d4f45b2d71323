/*
 * Wraps the coupon-success layout so callers reach its three text views, two Lottie animation
 * views and two guidelines as typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind resolves every child by id in a fixed order, then either builds the binding
 * through the private constructor or throws. An instance holds only these final references, set
 * once at construction.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCouponSuccessAnimationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot hands it back so callers can add it
   * to a hierarchy or set it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView couponAppliedMessage;

  @NonNull
  public final LottieAnimationView couponSuccessAnimation;

  @NonNull
  public final LottieAnimationView couponTickAnimation;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CustomTextView onThisOrder;

  @NonNull
  public final CustomTextView textCouponSavings;

  private LayoutCouponSuccessAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView couponAppliedMessage,
      @NonNull LottieAnimationView couponSuccessAnimation,
      @NonNull LottieAnimationView couponTickAnimation, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull CustomTextView onThisOrder,
      @NonNull CustomTextView textCouponSavings) {
    this.rootView = rootView;
    this.couponAppliedMessage = couponAppliedMessage;
    this.couponSuccessAnimation = couponSuccessAnimation;
    this.couponTickAnimation = couponTickAnimation;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.onThisOrder = onThisOrder;
    this.textCouponSavings = textCouponSavings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(R.layout.layout_coupon_success_animation, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponSuccessAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // holding that view's id for the message below. The first missing view in this order is the
    // one reported, even if later ones are missing too.
    missingId: {
      id = R.id.coupon_applied_message;
      CustomTextView couponAppliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedMessage == null) {
        break missingId;
      }

      id = R.id.coupon_success_animation;
      LottieAnimationView couponSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (couponSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.coupon_tick_animation;
      LottieAnimationView couponTickAnimation = ViewBindings.findChildViewById(rootView, id);
      if (couponTickAnimation == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.on_this_order;
      CustomTextView onThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (onThisOrder == null) {
        break missingId;
      }

      id = R.id.text_coupon_savings;
      CustomTextView textCouponSavings = ViewBindings.findChildViewById(rootView, id);
      if (textCouponSavings == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a view that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new LayoutCouponSuccessAnimationBinding((ConstraintLayout) rootView,
          couponAppliedMessage, couponSuccessAnimation, couponTickAnimation, guidelineLeft,
          guidelineRight, onThisOrder, textCouponSavings);
    }
    // Reached only when a required view is missing; the message carries the full resource name,
    // such as "com.galtatia:id/coupon_tick_animation".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any of the seven ids fails at bind time, not later at
    // first field use, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
