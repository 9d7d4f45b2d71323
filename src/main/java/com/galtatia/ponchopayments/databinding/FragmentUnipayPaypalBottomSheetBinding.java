/*
 * Gives typed access to the views of the fragment_unipay_paypal_bottom_sheet layout, and static
 * ways to inflate that layout or bind a view already inflated from it. The overloads without a
 * component pass the library's default component on. Every path therefore ends in inflateInternal
 * or bind with the same layout id. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

public abstract class FragmentUnipayPaypalBottomSheetBinding extends ViewDataBinding {
  /**
   * Nested binding that holds the rows and description texts the sheet fragment works with.
   */
  @NonNull
  public final BottomLayoutBinding bottomLayout;

  @NonNull
  public final IndeterminateLinearProgress linearProgress;

  @NonNull
  public final View viewBlocker;

  protected FragmentUnipayPaypalBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomLayoutBinding bottomLayout,
      IndeterminateLinearProgress linearProgress, View viewBlocker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    // Registers the nested binding as contained, so that work this binding does for its children,
    // such as running pending bindings, also reaches it.
    setContainedBinding(this.bottomLayout);
    this.linearProgress = linearProgress;
    this.viewBlocker = viewBlocker;
  }

  @NonNull
  public static FragmentUnipayPaypalBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnipayPaypalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnipayPaypalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout parameters, and the
    // view is added to it only when attachToRoot is true.
    return (FragmentUnipayPaypalBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unipay_paypal_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnipayPaypalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return (FragmentUnipayPaypalBottomSheetBinding)ViewDataBinding.<FragmentUnipayPaypalBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_unipay_paypal_bottom_sheet, null, false, component);
  }

  public static FragmentUnipayPaypalBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnipayPaypalBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view under this layout id, so the view must come from that layout.
    return (FragmentUnipayPaypalBottomSheetBinding)bind(component, view, R.layout.fragment_unipay_paypal_bottom_sheet);
  }
}
