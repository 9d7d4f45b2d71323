/*
 * Declares the data-binding type for the refund section layout, with four view fields that the
 * subclass constructor fills in, plus static factories that inflate or bind layout_refund_section.
 * The three-argument and one-argument inflate overloads and the single-argument bind pass a null
 * component to their deprecated counterparts. Those counterparts hand the layout id to
 * ViewDataBinding's inflateInternal or bind. Callers get the binding back typed as this abstract
 * class and reach the views through the public fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.refunds.RefundDetailsView;
import com.galtatia.util.CustomTextView;

public abstract class LayoutRefundSectionBinding extends ViewDataBinding {
  @NonNull
  public final RefundDetailsView refundDetailsView;

  @NonNull
  public final ConstraintLayout refundLayout;

  @NonNull
  public final View separatorRefund;

  @NonNull
  public final CustomTextView textRefundRemarkInCancelledCase;

  /**
   * The local field count goes to ViewDataBinding unchanged, and each view argument is stored
   * exactly as passed, so callers must supply them in this order: details view, layout, separator,
   * remark text.
   */
  protected LayoutRefundSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefundDetailsView refundDetailsView, ConstraintLayout refundLayout, View separatorRefund,
      CustomTextView textRefundRemarkInCancelledCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refundDetailsView = refundDetailsView;
    this.refundLayout = refundLayout;
    this.separatorRefund = separatorRefund;
    this.textRefundRemarkInCancelledCase = textRefundRemarkInCancelledCase;
  }

  @NonNull
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through so the library can add the inflated tree to root; when root
    // is null, nothing is attached and no parent layout params apply.
    return ViewDataBinding.<LayoutRefundSectionBinding>inflateInternal(inflater, R.layout.layout_refund_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRefundSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and attachToRoot false, so the new tree is left detached.
    return ViewDataBinding.<LayoutRefundSectionBinding>inflateInternal(inflater, R.layout.layout_refund_section, null, false, component);
  }

  public static LayoutRefundSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutRefundSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRefundSectionBinding)bind(component, view, R.layout.layout_refund_section);
  }
}
