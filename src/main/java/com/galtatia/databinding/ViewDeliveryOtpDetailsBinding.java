/*
 * Binds the three text views of the view_delivery_otp_details layout, whose root is a
 * ConstraintLayout, into one immutable holder. inflate creates the layout and delegates to bind.
 * bind finds each view by ID in the order text_view_otp, text_view_otp_info, text_view_otp_value,
 * and throws naming the first one it cannot find.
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

public final class ViewDeliveryOtpDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textViewOtp;

  @NonNull
  public final CustomTextView textViewOtpInfo;

  @NonNull
  public final CustomTextView textViewOtpValue;

  /**
   * Private: bind is the only path that builds instances, so every field is non-null.
   */
  private ViewDeliveryOtpDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textViewOtp, @NonNull CustomTextView textViewOtpInfo,
      @NonNull CustomTextView textViewOtpValue) {
    this.rootView = rootView;
    this.textViewOtp = textViewOtp;
    this.textViewOtpInfo = textViewOtpInfo;
    this.textViewOtpValue = textViewOtpValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryOtpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryOtpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.view_delivery_otp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryOtpDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID just looked up, so breaking out of this block leaves it pointing at the
    // absent view.
    missingId: {
      id = R.id.text_view_otp;
      CustomTextView textViewOtp = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtp == null) {
        break missingId;
      }

      id = R.id.text_view_otp_info;
      CustomTextView textViewOtpInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtpInfo == null) {
        break missingId;
      }

      id = R.id.text_view_otp_value;
      CustomTextView textViewOtpValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOtpValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed.
      return new ViewDeliveryOtpDetailsBinding((ConstraintLayout) rootView, textViewOtp,
          textViewOtpInfo, textViewOtpValue);
    }
    // A missing view surfaces as a NullPointerException carrying its resource name, for example
    // ending in id/text_view_otp_value, never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
