package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Binding for layout_otp_resend_buttons. Each field is a view from that layout, set once in the
 * constructor and never reassigned.
 */
public abstract class LayoutOtpResendButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutSmsOtpButton;

  @NonNull
  public final ConstraintLayout layoutWhatsappOtpButton;

  @NonNull
  public final ConstraintLayout otpResendButtonsLayout;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final CustomTextView textReferralCode;

  @NonNull
  public final ImageView whatsappIcon;

  /**
   * Field order here must match the argument order used by the Impl constructor, which fills each
   * slot from its index in the bindings array.
   */
  protected LayoutOtpResendButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutSmsOtpButton, ConstraintLayout layoutWhatsappOtpButton,
      ConstraintLayout otpResendButtonsLayout, ImageView smsIcon, CustomTextView textReferralCode,
      ImageView whatsappIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSmsOtpButton = layoutSmsOtpButton;
    this.layoutWhatsappOtpButton = layoutWhatsappOtpButton;
    this.otpResendButtonsLayout = otpResendButtonsLayout;
    this.smsIcon = smsIcon;
    this.textReferralCode = textReferralCode;
    this.whatsappIcon = whatsappIcon;
  }

  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, so null is passed on as the component below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and
   * Activities unless using component other than DefaultBindingComponent
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (LayoutOtpResendButtonsBinding) ViewDataBinding.<LayoutOtpResendButtonsBinding>inflateInternal(inflater, R.layout.layout_otp_resend_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutOtpResendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutOtpResendButtonsBinding) ViewDataBinding.<LayoutOtpResendButtonsBinding>inflateInternal(inflater, R.layout.layout_otp_resend_buttons, null, false, component);
  }

  public static LayoutOtpResendButtonsBinding bind(@NonNull View view) {
    // Delegates with a null component, as the inflate overloads do.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #bind(android.view.View)} for other cases.
   */
  @Deprecated
  public static LayoutOtpResendButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_otp_resend_buttons inflation, or the cast to this
    // binding type will not hold.
    return (LayoutOtpResendButtonsBinding)bind(component, view, R.layout.layout_otp_resend_buttons);
  }
}
