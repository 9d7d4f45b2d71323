/*
 * Declares typed fields for the rate-order section layout on top of the data binding base class.
 * It also provides static entry points that either inflate that layout or bind to a view already
 * inflated from it. Every overload ends in the base class's inflateInternal or bind with this
 * layout's id, and the result is cast to this type. The concrete subclass is what supplies the
 * four views to the protected constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutRateOrderSectionBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ConstraintLayout generalLayout;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final LottieAnimationView iconGif;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The four views arrive
   * already resolved and are stored unchanged.
   */
  protected LayoutRateOrderSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView description, ConstraintLayout generalLayout, CustomTextView header,
      LottieAnimationView iconGif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.generalLayout = generalLayout;
    this.header = header;
    this.iconGif = iconGif;
  }

  @NonNull
  public static LayoutRateOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRateOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so when it is true and root is non-null, the new tree is
    // already a child of root on return.
    return ViewDataBinding.<LayoutRateOrderSectionBinding>inflateInternal(inflater, R.layout.layout_rate_order_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRateOrderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so both public entry styles share the deprecated inflate
    // path.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRateOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRateOrderSectionBinding>inflateInternal(inflater, R.layout.layout_rate_order_section, null, false, component);
  }

  @NonNull
  public static LayoutRateOrderSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRateOrderSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_rate_order_section, whose id is what the base
    // bind is given to choose the binding.
    return (LayoutRateOrderSectionBinding)bind(component, view, R.layout.layout_rate_order_section);
  }
}
