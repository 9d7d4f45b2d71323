/*
 * Binds the payment_of_zero_amount_nocredits layout and exposes its six required views as final
 * fields once bind has found each of them under the root. inflate builds the tree and then hands
 * off to bind. bind checks the ids in the same order as the fields are declared, and it either
 * constructs the instance or throws a NullPointerException naming the first id it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentOfZeroAmountNocreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView creditDescriptionView;

  @NonNull
  public final CustomTextView creditHeadingView;

  @NonNull
  public final ImageView creditImageView;

  /**
   * A ConstraintLayout nested under the root, found by id like the other views; it is a different
   * object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctaFooter;

  @NonNull
  public final CustomTextView payButtonTextView;

  @NonNull
  public final CardView payButtonView;

  private PaymentOfZeroAmountNocreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView creditDescriptionView, @NonNull CustomTextView creditHeadingView,
      @NonNull ImageView creditImageView, @NonNull ConstraintLayout ctaFooter,
      @NonNull CustomTextView payButtonTextView, @NonNull CardView payButtonView) {
    this.rootView = rootView;
    this.creditDescriptionView = creditDescriptionView;
    this.creditHeadingView = creditHeadingView;
    this.creditImageView = creditImageView;
    this.ctaFooter = ctaFooter;
    this.payButtonTextView = payButtonTextView;
    this.payButtonView = payButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOfZeroAmountNocreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOfZeroAmountNocreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.payment_of_zero_amount_nocredits, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOfZeroAmountNocreditsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.creditDescriptionView;
      CustomTextView creditDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (creditDescriptionView == null) {
        break missingId;
      }

      id = R.id.creditHeadingView;
      CustomTextView creditHeadingView = ViewBindings.findChildViewById(rootView, id);
      if (creditHeadingView == null) {
        break missingId;
      }

      id = R.id.creditImageView;
      ImageView creditImageView = ViewBindings.findChildViewById(rootView, id);
      if (creditImageView == null) {
        break missingId;
      }

      id = R.id.ctaFooter;
      ConstraintLayout ctaFooter = ViewBindings.findChildViewById(rootView, id);
      if (ctaFooter == null) {
        break missingId;
      }

      // payButtonTextView and payButtonView share their ids with the payment_footer binding, but
      // each lookup searches only this rootView's descendants, so a matching id elsewhere in the
      // window is not picked up.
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

      // The cast requires the root of this layout to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new PaymentOfZeroAmountNocreditsBinding((ConstraintLayout) rootView,
          creditDescriptionView, creditHeadingView, creditImageView, ctaFooter, payButtonTextView,
          payButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a caller that catches it holds no binding. For
    // example, a missing ctaFooter stops bind before payButtonTextView and payButtonView are
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
