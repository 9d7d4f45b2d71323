/*
 * Holds typed references to the views of R.layout.activity_async_order_processing and offers
 * static ways to get them, either by inflating the layout or by binding a view already inflated
 * from it. Each non-deprecated entry point delegates with a null component to a deprecated
 * overload. That overload passes the layout id to ViewDataBinding.inflateInternal or bind and
 * casts the result. ActivityAsyncOrderProcessingBindingImpl fills the fields through the protected
 * constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ActivityAsyncOrderProcessingBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final ConstraintLayout buttonsLayout;

  public final CustomTextView descriptionTextView;

  /**
   * firstCTA is a Button while secondCTA below is a CustomTextView, so code that treats the two
   * alike must allow for the different view types.
   */
  public final Button firstCTA;

  public final ConstraintLayout graphicsLayout;

  public final CustomTextView headerTextView;

  public final ImageView imageView;

  public final CustomTextView secondCTA;

  public final CustomTextView subTextView;

  public final ConstraintLayout textLayout;

  /**
   * The fields are final and set only here, so a binding keeps the same view objects for its whole
   * life; _localFieldCount goes straight to the superclass.
   */
  protected ActivityAsyncOrderProcessingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, ConstraintLayout buttonsLayout,
      CustomTextView descriptionTextView, Button firstCTA, ConstraintLayout graphicsLayout,
      CustomTextView headerTextView, ImageView imageView, CustomTextView secondCTA,
      CustomTextView subTextView, ConstraintLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.buttonsLayout = buttonsLayout;
    this.descriptionTextView = descriptionTextView;
    this.firstCTA = firstCTA;
    this.graphicsLayout = graphicsLayout;
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.secondCTA = secondCTA;
    this.subTextView = subTextView;
    this.textLayout = textLayout;
  }

  public static ActivityAsyncOrderProcessingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the default binding component, which the deprecated overload then receives.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityAsyncOrderProcessingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root is the parent used for layout parameters, and the inflated view is added to it only
    // when attachToRoot is true.
    return (ActivityAsyncOrderProcessingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_async_order_processing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view stays detached until the caller adds it
   * somewhere.
   */
  public static ActivityAsyncOrderProcessingBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAsyncOrderProcessingBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityAsyncOrderProcessingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_async_order_processing, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_async_order_processing instead of
   * inflating a new one, so view is expected to come from that layout.
   */
  public static ActivityAsyncOrderProcessingBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAsyncOrderProcessingBinding bind(View view,
      Object component) {
    return (ActivityAsyncOrderProcessingBinding)bind(component, view, R.layout.activity_async_order_processing);
  }
}
