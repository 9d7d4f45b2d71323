/*
 * Holds typed references to the views of the proceed-checkout layout, so callers use fields
 * instead of searching by id. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order, and it either builds the holder or
 * throws with the name of the first id it could not find. The private constructor assigns the
 * fields once and they never change, so a holder stays tied to the view tree it was built from.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutProceedCheckoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cartItemCount;

  @NonNull
  public final CustomTextView cartStripMessage;

  @NonNull
  public final LottieAnimationView confetti1;

  @NonNull
  public final LottieAnimationView confetti2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final View revealView;

  private LayoutProceedCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cartItemCount, @NonNull CustomTextView cartStripMessage,
      @NonNull LottieAnimationView confetti1, @NonNull LottieAnimationView confetti2,
      @NonNull Guideline guidelineCenter, @NonNull View revealView) {
    this.rootView = rootView;
    this.cartItemCount = cartItemCount;
    this.cartStripMessage = cartStripMessage;
    this.confetti1 = confetti1;
    this.confetti2 = confetti2;
    this.guidelineCenter = guidelineCenter;
    this.revealView = revealView;
  }

  /**
   * Returns the same object as getRootLayout, only typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done by hand below, so the result is always the layout's own root and not the parent.
    // With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_proceed_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProceedCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cart_item_count;
      CustomTextView cartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (cartItemCount == null) {
        break missingId;
      }

      id = R.id.cart_strip_message;
      CustomTextView cartStripMessage = ViewBindings.findChildViewById(rootView, id);
      if (cartStripMessage == null) {
        break missingId;
      }

      id = R.id.confetti1;
      LottieAnimationView confetti1 = ViewBindings.findChildViewById(rootView, id);
      if (confetti1 == null) {
        break missingId;
      }

      id = R.id.confetti2;
      LottieAnimationView confetti2 = ViewBindings.findChildViewById(rootView, id);
      if (confetti2 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.reveal_view;
      View revealView = ViewBindings.findChildViewById(rootView, id);
      if (revealView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all six lookups succeed.
      return new LayoutProceedCheckoutBinding((ConstraintLayout) rootView, cartItemCount,
          cartStripMessage, confetti1, confetti2, guidelineCenter, revealView);
    }
    // Reached only through a break, with id still holding the view that was not found. For
    // example, if both confetti views are absent, the message names confetti1, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
