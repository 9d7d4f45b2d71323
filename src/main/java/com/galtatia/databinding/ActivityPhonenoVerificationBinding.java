/*
 * Binds the activity_phoneno_verification layout to one holder with twenty-seven public fields:
 * twenty-five views found below the root, a nested toolbar binding, and the root itself under
 * coordinateLayout. inflate creates the tree and passes its root to bind, which checks the ids one
 * by one in a fixed order and leaves the labeled block at the first null lookup. That id's
 * resource name goes into a NullPointerException, so no partly filled holder is returned. The view
 * found under toolBar is handed to ToolbarWithBackButtonBinding.bind before the last id is
 * checked.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;

/**
 * Fields are final and set once by the private constructor, so a holder can only come from bind,
 * directly or through inflate.
 */
public final class ActivityPhonenoVerificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  /**
   * Typed as OtpEditText, so the view under edit_code must be that class or a subclass; another
   * type fails in bind with ClassCastException.
   */
  @NonNull
  public final OtpEditText editCode;

  @NonNull
  public final EditText editMobileNo;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearEnterMobile;

  @NonNull
  public final LinearLayout linearEnterOtp;

  @NonNull
  public final LinearLayout linearMobile;

  @NonNull
  public final LinearLayout linearOtpSent;

  @NonNull
  public final LinearLayout linearOtpSentMessage;

  @NonNull
  public final LinearLayout linearResendOtp;

  @NonNull
  public final LinearLayout linearUpdateMobile;

  @NonNull
  public final LinearLayout linearUpdateNumber;

  @NonNull
  public final RelativeLayout relativeEnterMobileContents;

  @NonNull
  public final RelativeLayout relativeProgressAnother;

  @NonNull
  public final TextView textEnterMobileNumber;

  @NonNull
  public final TextView textErrorOtp;

  @NonNull
  public final TextView textErrorPhone;

  @NonNull
  public final TextView textMobileNo;

  @NonNull
  public final TextView textMobileNumber;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView textSendOtp;

  @NonNull
  public final TextView textTimeRemaining;

  @NonNull
  public final TextView textUpdateMobile;

  @NonNull
  public final TextView textUpdateNumber;

  @NonNull
  public final TextView textVerify;

  /**
   * Holds the nested binding built from the view found under R.id.toolBar, not the view itself.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final TextView txtor;

  /**
   * Takes its arguments in the order bind passes them; any added view needs a matching field,
   * parameter and assignment here.
   */
  private ActivityPhonenoVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull OtpEditText editCode,
      @NonNull EditText editMobileNo, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearEnterMobile, @NonNull LinearLayout linearEnterOtp,
      @NonNull LinearLayout linearMobile, @NonNull LinearLayout linearOtpSent,
      @NonNull LinearLayout linearOtpSentMessage, @NonNull LinearLayout linearResendOtp,
      @NonNull LinearLayout linearUpdateMobile, @NonNull LinearLayout linearUpdateNumber,
      @NonNull RelativeLayout relativeEnterMobileContents,
      @NonNull RelativeLayout relativeProgressAnother, @NonNull TextView textEnterMobileNumber,
      @NonNull TextView textErrorOtp, @NonNull TextView textErrorPhone,
      @NonNull TextView textMobileNo, @NonNull TextView textMobileNumber,
      @NonNull TextView textResend, @NonNull TextView textSendOtp,
      @NonNull TextView textTimeRemaining, @NonNull TextView textUpdateMobile,
      @NonNull TextView textUpdateNumber, @NonNull TextView textVerify,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull TextView txtor) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editCode = editCode;
    this.editMobileNo = editMobileNo;
    this.imageArrow = imageArrow;
    this.linearEnterMobile = linearEnterMobile;
    this.linearEnterOtp = linearEnterOtp;
    this.linearMobile = linearMobile;
    this.linearOtpSent = linearOtpSent;
    this.linearOtpSentMessage = linearOtpSentMessage;
    this.linearResendOtp = linearResendOtp;
    this.linearUpdateMobile = linearUpdateMobile;
    this.linearUpdateNumber = linearUpdateNumber;
    this.relativeEnterMobileContents = relativeEnterMobileContents;
    this.relativeProgressAnother = relativeProgressAnother;
    this.textEnterMobileNumber = textEnterMobileNumber;
    this.textErrorOtp = textErrorOtp;
    this.textErrorPhone = textErrorPhone;
    this.textMobileNo = textMobileNo;
    this.textMobileNumber = textMobileNumber;
    this.textResend = textResend;
    this.textSendOtp = textSendOtp;
    this.textTimeRemaining = textTimeRemaining;
    this.textUpdateMobile = textUpdateMobile;
    this.textUpdateNumber = textUpdateNumber;
    this.textVerify = textVerify;
    this.toolBar = toolBar;
    this.txtor = txtor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent, which is
    // what bind casts and searches; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_phoneno_verification, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since nothing guards this call.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths check the same ids.
    return bind(root);
  }

  @NonNull
  public static ActivityPhonenoVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // ahead of every missing-id check.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_code;
      // Each lookup searches below the root; because the ids are checked in this order, only the
      // earliest missing one is reported, e.g. with both edit_code and txtor absent the message
      // names edit_code.
      OtpEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_mobile_no;
      EditText editMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNo == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.linear_enter_mobile;
      LinearLayout linearEnterMobile = ViewBindings.findChildViewById(rootView, id);
      if (linearEnterMobile == null) {
        break missingId;
      }

      id = R.id.linear_enter_otp;
      LinearLayout linearEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (linearEnterOtp == null) {
        break missingId;
      }

      id = R.id.linear_mobile;
      LinearLayout linearMobile = ViewBindings.findChildViewById(rootView, id);
      if (linearMobile == null) {
        break missingId;
      }

      id = R.id.linear_otp_sent;
      LinearLayout linearOtpSent = ViewBindings.findChildViewById(rootView, id);
      if (linearOtpSent == null) {
        break missingId;
      }

      id = R.id.linear_otp_sent_message;
      LinearLayout linearOtpSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.linear_resend_otp;
      LinearLayout linearResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (linearResendOtp == null) {
        break missingId;
      }

      id = R.id.linear_update_mobile;
      LinearLayout linearUpdateMobile = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdateMobile == null) {
        break missingId;
      }

      id = R.id.linear_update_number;
      LinearLayout linearUpdateNumber = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdateNumber == null) {
        break missingId;
      }

      id = R.id.relative_enter_mobile_contents;
      RelativeLayout relativeEnterMobileContents = ViewBindings.findChildViewById(rootView, id);
      if (relativeEnterMobileContents == null) {
        break missingId;
      }

      id = R.id.relative_progress_another;
      RelativeLayout relativeProgressAnother = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressAnother == null) {
        break missingId;
      }

      id = R.id.text_enter_mobile_number;
      TextView textEnterMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textEnterMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_error_otp;
      TextView textErrorOtp = ViewBindings.findChildViewById(rootView, id);
      if (textErrorOtp == null) {
        break missingId;
      }

      id = R.id.text_error_phone;
      TextView textErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (textErrorPhone == null) {
        break missingId;
      }

      id = R.id.text_mobile_no;
      TextView textMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (textMobileNo == null) {
        break missingId;
      }

      id = R.id.text_mobile_number;
      TextView textMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      id = R.id.text_send_otp;
      TextView textSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (textSendOtp == null) {
        break missingId;
      }

      id = R.id.text_time_remaining;
      TextView textTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRemaining == null) {
        break missingId;
      }

      id = R.id.text_update_mobile;
      TextView textUpdateMobile = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateMobile == null) {
        break missingId;
      }

      id = R.id.text_update_number;
      TextView textUpdateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateNumber == null) {
        break missingId;
      }

      id = R.id.text_verify;
      TextView textVerify = ViewBindings.findChildViewById(rootView, id);
      if (textVerify == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because it is passed on to its own binding
      // instead of being stored.
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before the txtor check, so anything the nested bind throws escapes this method before
      // txtor is looked up.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.txtor;
      // The last required lookup; once it passes, every constructor argument is non-null.
      TextView txtor = ViewBindings.findChildViewById(rootView, id);
      if (txtor == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinateLayout, and binding_toolBar fills
      // the toolBar field.
      return new ActivityPhonenoVerificationBinding((CoordinatorLayout) rootView, coordinateLayout,
          editCode, editMobileNo, imageArrow, linearEnterMobile, linearEnterOtp, linearMobile,
          linearOtpSent, linearOtpSentMessage, linearResendOtp, linearUpdateMobile,
          linearUpdateNumber, relativeEnterMobileContents, relativeProgressAnother,
          textEnterMobileNumber, textErrorOtp, textErrorPhone, textMobileNo, textMobileNumber,
          textResend, textSendOtp, textTimeRemaining, textUpdateMobile, textUpdateNumber, textVerify,
          binding_toolBar, txtor);
    }
    // Reached only by a break, so id holds the resource whose lookup returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing required view as an unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
