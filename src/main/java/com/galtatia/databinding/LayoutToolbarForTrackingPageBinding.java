/*
 * Declares typed fields for the tracking page toolbar layout: a back icon, two text views, a
 * header container and the Toolbar itself. Its static overloads either inflate the layout resource
 * or find the binding of an existing view. Those without a component pass null to deprecated
 * overloads, which give this layout's id to the base class. A subclass supplies the views through
 * the protected constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutToolbarForTrackingPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final CustomTextView orderTimeAndTotalPayable;

  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to the base class as the number of observed fields, and each view
   * argument is stored in the matching final field.
   */
  protected LayoutToolbarForTrackingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonBackIcon, CustomTextView orderTimeAndTotalPayable,
      ConstraintLayout relativeHeader, CustomTextView textTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackIcon = buttonBackIcon;
    this.orderTimeAndTotalPayable = orderTimeAndTotalPayable;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout with this id, treating root and attachToRoot as
    // LayoutInflater.inflate does, and returns the binding typed to this class.
    return ViewDataBinding.<LayoutToolbarForTrackingPageBinding>inflateInternal(inflater, R.layout.layout_toolbar_for_tracking_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarForTrackingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return ViewDataBinding.<LayoutToolbarForTrackingPageBinding>inflateInternal(inflater, R.layout.layout_toolbar_for_tracking_page, null, false, component);
  }

  @NonNull
  public static LayoutToolbarForTrackingPageBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutToolbarForTrackingPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class returns a ViewDataBinding for view under this layout id, hence the cast.
    return (LayoutToolbarForTrackingPageBinding)bind(component, view, R.layout.layout_toolbar_for_tracking_page);
  }
}
