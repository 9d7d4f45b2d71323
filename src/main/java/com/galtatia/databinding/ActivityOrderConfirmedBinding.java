/*
 * Holds typed references to the views of R.layout.activity_order_confirmed, two of which are
 * included layouts exposed as their own bindings. The static inflate and bind methods delegate
 * with a null component to deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or bind and cast the result. ActivityOrderConfirmedBindingImpl
 * supplies the views and nested bindings through the protected constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ActivityOrderConfirmedBinding extends ViewDataBinding {
  public final CustomTextView homePageButton;

  public final LottieAnimationView layoutAnim;

  /**
   * layoutNonetwork and toolBar are bindings for included layouts rather than plain views, and
   * ActivityOrderConfirmedBindingImpl leaves them null when the included view is not found.
   */
  public final NonetworkBinding layoutNonetwork;

  public final CustomTextView textOrderStatus;

  public final ToolbarWithTwoButtonsWithAlphaBinding toolBar;

  /**
   * Each field is final and assigned only in this constructor, so a binding's references never
   * change after it is built.
   */
  protected ActivityOrderConfirmedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView homePageButton, LottieAnimationView layoutAnim,
      NonetworkBinding layoutNonetwork, CustomTextView textOrderStatus,
      ToolbarWithTwoButtonsWithAlphaBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageButton = homePageButton;
    this.layoutAnim = layoutAnim;
    this.layoutNonetwork = layoutNonetwork;
    this.textOrderStatus = textOrderStatus;
    this.toolBar = toolBar;
  }

  public static ActivityOrderConfirmedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() provides the default binding component for the chained call.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityOrderConfirmedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root is the parent used for layout parameters, and the inflated view is added to it only
    // when attachToRoot is true.
    return (ActivityOrderConfirmedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_confirmed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view stays detached until the caller adds it.
   */
  public static ActivityOrderConfirmedBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityOrderConfirmedBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityOrderConfirmedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_confirmed, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_order_confirmed instead of inflating a
   * new one.
   */
  public static ActivityOrderConfirmedBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOrderConfirmedBinding bind(View view, Object component) {
    return (ActivityOrderConfirmedBinding)bind(component, view, R.layout.activity_order_confirmed);
  }
}
