/*
 * Declares the data-binding holder for the delivery OTP section. Its description and header text,
 * icon, outer ConstraintLayout and the LinearLayout for the OTP value are final fields set by a
 * subclass constructor. The inflate and bind overloads differ only in parent, attachment and
 * component, and each ends in ViewDataBinding's inflateInternal or bind keyed by this layout's id.
 * The non-deprecated overloads pass a null component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutDeliveryOtpSectionBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout otpValueLayout;

  /**
   * The root ConstraintLayout is also a public field, layout, alongside the root held by
   * ViewDataBinding.
   */
  protected LayoutDeliveryOtpSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView description, CustomTextView header, ImageView icon,
      ConstraintLayout layout, LinearLayout otpValueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.header = header;
    this.icon = icon;
    this.layout = layout;
    this.otpValueLayout = otpValueLayout;
  }

  @NonNull
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the deprecated overload with a null component; parent and attach flag pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDeliveryOtpSectionBinding>inflateInternal(inflater, R.layout.layout_delivery_otp_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutDeliveryOtpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return ViewDataBinding.<LayoutDeliveryOtpSectionBinding>inflateInternal(inflater, R.layout.layout_delivery_otp_section, null, false, component);
  }

  public static LayoutDeliveryOtpSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutDeliveryOtpSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id on the given view, and the result
    // is cast to this abstract type.
    return (LayoutDeliveryOtpSectionBinding)bind(component, view, R.layout.layout_delivery_otp_section);
  }
}
