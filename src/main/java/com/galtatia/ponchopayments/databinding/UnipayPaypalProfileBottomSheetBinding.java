/*
 * Data binding base type for the PayPal profile bottom sheet layout. Its static inflate and bind
 * methods resolve a binding from the layout resource, and the implementation subclass fills the
 * three final view fields. The forms without a component pass the default binding component to the
 * deprecated forms, which do the actual work.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

/**
 * Binding for the unipay PayPal profile sheet layout; holds the included content layout's binding,
 * the progress bar and the touch blocker view.
 */
public abstract class UnipayPaypalProfileBottomSheetBinding extends ViewDataBinding {
  /**
   * Binding of the included content layout; the views inside the include are reached through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutUnipayPaypalProfileContentBinding contentLayout;

  @NonNull
  public final IndeterminateLinearProgress linearProgress;

  @NonNull
  public final View viewBlocker;

  /**
   * Called only by the subclass, with views already found by id; _localFieldCount is the number of
   * observable fields the base class tracks, which is zero for this layout.
   */
  protected UnipayPaypalProfileBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutUnipayPaypalProfileContentBinding contentLayout,
      IndeterminateLinearProgress linearProgress, View viewBlocker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.linearProgress = linearProgress;
    this.viewBlocker = viewBlocker;
  }

  @NonNull
  public static UnipayPaypalProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnipayPaypalProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds its root; when attachToRoot is false, root
    // only supplies layout params.
    return ViewDataBinding.<UnipayPaypalProfileBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_unipay_paypal_profile_bottom_sheet, root, attachToRoot, component);
  }

  public static UnipayPaypalProfileBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnipayPaypalProfileBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the base class resolves for this view and layout id, so the view must
    // be the root of this layout.
    return (UnipayPaypalProfileBottomSheetBinding)bind(component, view, R.layout.fragment_unipay_paypal_profile_bottom_sheet);
  }
}
