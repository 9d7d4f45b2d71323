/*
 * Gives typed references to the views of the OTP verification layout, which is rooted in a
 * ConstraintLayout. The inflate methods create the tree from R.layout.fragment_otp_verify and hand
 * the root to bind. bind checks nine ids in a fixed order and converts the banner and
 * resend-button includes into their own bindings. It builds the object only when all nine are
 * present and otherwise throws with the name of the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBannerBinding bannerScreenLayout;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final OtpEditText editOtp;

  @NonNull
  public final LayoutOtpResendButtonsBinding loginOtpRequestButtons;

  @NonNull
  public final CustomTextView otpSentText;

  @NonNull
  public final CustomTextView otpTimer;

  /**
   * Kept as a plain View, the declared type of its lookup in bind.
   */
  @NonNull
  public final View textTopAnchor;

  /**
   * Guideline is a ConstraintLayout helper, but it must still exist under the root for bind to
   * succeed.
   */
  @NonNull
  public final Guideline topGuideline;

  private FragmentOtpVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBannerBinding bannerScreenLayout, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonSubmit, @NonNull OtpEditText editOtp,
      @NonNull LayoutOtpResendButtonsBinding loginOtpRequestButtons,
      @NonNull CustomTextView otpSentText, @NonNull CustomTextView otpTimer,
      @NonNull View textTopAnchor, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bannerScreenLayout = bannerScreenLayout;
    this.bgLogin = bgLogin;
    this.buttonSubmit = buttonSubmit;
    this.editOtp = editOtp;
    this.loginOtpRequestButtons = loginOtpRequestButtons;
    this.otpSentText = otpSentText;
    this.otpTimer = otpTimer;
    this.textTopAnchor = textTopAnchor;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the view is added by hand
    // below, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first id checked. Lookups run in field order, so when several views are missing only
      // the earliest in this sequence is reported.
      id = R.id.banner_screen_layout;
      View bannerScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerScreenLayout == null) {
        break missingId;
      }
      // Converted right away, so the stored field is the banner binding and not its root view.
      LayoutBannerBinding binding_bannerScreenLayout = LayoutBannerBinding.bind(bannerScreenLayout);

      id = R.id.bg_login;
      LinearLayout bgLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      OtpEditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.login_otp_request_buttons;
      View loginOtpRequestButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpRequestButtons == null) {
        break missingId;
      }
      // The resend buttons come from an included layout, so the found root is wrapped in
      // LayoutOtpResendButtonsBinding instead of being stored directly.
      LayoutOtpResendButtonsBinding binding_loginOtpRequestButtons = LayoutOtpResendButtonsBinding.bind(loginOtpRequestButtons);

      id = R.id.otp_sent_text;
      CustomTextView otpSentText = ViewBindings.findChildViewById(rootView, id);
      if (otpSentText == null) {
        break missingId;
      }

      id = R.id.otp_timer;
      CustomTextView otpTimer = ViewBindings.findChildViewById(rootView, id);
      if (otpTimer == null) {
        break missingId;
      }

      id = R.id.text_top_anchor;
      View textTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (textTopAnchor == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // All nine lookups succeeded; casting the root requires it to be a ConstraintLayout.
      return new FragmentOtpVerifyBinding((ConstraintLayout) rootView, binding_bannerScreenLayout,
          bgLogin, buttonSubmit, editOtp, binding_loginOtpRequestButtons, otpSentText, otpTimer,
          textTopAnchor, topGuideline);
    }
    // getResourceName turns the numeric id into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
