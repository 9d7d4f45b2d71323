/*
 * Binds the delivery_otp_digit_layout layout, exposing only its otp_digit_value text view. bind
 * needs that one child. It throws with the child's resource name when the child is absent;
 * otherwise it pairs the child with the root ConstraintLayout.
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

public final class DeliveryOtpDigitLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView otpDigitValue;

  private DeliveryOtpDigitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView otpDigitValue) {
    this.rootView = rootView;
    this.otpDigitValue = otpDigitValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryOtpDigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryOtpDigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated root; a true parent.addView with a null
    // parent would fail.
    View root = inflater.inflate(R.layout.delivery_otp_digit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryOtpDigitLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only name otp_digit_value when the error path below runs.
    int id;
    missingId: {
      id = R.id.otp_digit_value;
      CustomTextView otpDigitValue = ViewBindings.findChildViewById(rootView, id);
      if (otpDigitValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though the child was found.
      return new DeliveryOtpDigitLayoutBinding((ConstraintLayout) rootView, otpDigitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
