/*
 * Binds the payment_footer layout and exposes its six required views as final fields, either by
 * inflating the layout or by wrapping a tree that already exists. inflate always passes through
 * bind, which checks each id in turn under the root before it constructs the instance. A missing
 * view therefore ends in a NullPointerException that names its id, never in a binding with empty
 * fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final CustomTextView payButtonTextView;

  @NonNull
  public final CardView payButtonView;

  @NonNull
  public final CustomTextView payVia;

  @NonNull
  public final SimpleDraweeView paymentImageView;

  @NonNull
  public final CustomTextView paymentLabelView;

  private PaymentFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull CustomTextView payButtonTextView, @NonNull CardView payButtonView,
      @NonNull CustomTextView payVia, @NonNull SimpleDraweeView paymentImageView,
      @NonNull CustomTextView paymentLabelView) {
    this.rootView = rootView;
    this.guide = guide;
    this.payButtonTextView = payButtonTextView;
    this.payButtonView = payButtonView;
    this.payVia = payVia;
    this.paymentImageView = paymentImageView;
    this.paymentLabelView = paymentLabelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value as the footer's own root, while the
    // optional add below still uses the LayoutParams the inflater built from parent.
    View root = inflater.inflate(R.layout.payment_footer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup is guarded, and the first one that returns null leaves the block, skipping every
    // later lookup and the constructor.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.payButtonTextView;
      CustomTextView payButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (payButtonTextView == null) {
        break missingId;
      }

      id = R.id.payButtonView;
      CardView payButtonView = ViewBindings.findChildViewById(rootView, id);
      if (payButtonView == null) {
        break missingId;
      }

      id = R.id.pay_via;
      CustomTextView payVia = ViewBindings.findChildViewById(rootView, id);
      if (payVia == null) {
        break missingId;
      }

      id = R.id.paymentImageView;
      // The type of the local sets the cast, so a view with id paymentImageView that is not a
      // SimpleDraweeView throws ClassCastException here instead of the missing-view error.
      SimpleDraweeView paymentImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentImageView == null) {
        break missingId;
      }

      id = R.id.paymentLabelView;
      CustomTextView paymentLabelView = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabelView == null) {
        break missingId;
      }

      // The cast requires the footer root to be a ConstraintLayout; any other root type fails here
      // even after all six lookups succeed.
      return new PaymentFooterBinding((ConstraintLayout) rootView, guide, payButtonTextView,
          payButtonView, payVia, paymentImageView, paymentLabelView);
    }
    // getResourceName returns the full package:type/entry form, so a missing pay_via yields
    // "Missing required view with ID: com.galtatia:id/pay_via".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
