/*
 * Base data-binding type for the delivery-section layout, exposing eleven typed view fields and
 * static factories. Every inflate and bind overload routes to ViewDataBinding with this layout id
 * and either a null or a caller-given component. The concrete subclass fills the fields through
 * this class's constructor. Inflate overloads without a component call
 * DataBindingUtil.getDefaultComponent, discard the result, and pass null on.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutDmSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final CustomTextView deliveryCount;

  @NonNull
  public final ImageView dmDummyIcon;

  @NonNull
  public final Barrier guideline;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutFiveStarDeliverySection;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final View separatorBelowSupportSection;

  @NonNull
  public final CustomTextView subheader;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored as-is into the final fields, in the order the subclass passes them.
   */
  protected LayoutDmSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callIcon, CustomTextView deliveryCount, ImageView dmDummyIcon, Barrier guideline,
      CustomTextView header, ImageView icon, ConstraintLayout layout,
      ConstraintLayout layoutFiveStarDeliverySection, ConstraintLayout layoutMessage,
      View separatorBelowSupportSection, CustomTextView subheader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.deliveryCount = deliveryCount;
    this.dmDummyIcon = dmDummyIcon;
    this.guideline = guideline;
    this.header = header;
    this.icon = icon;
    this.layout = layout;
    this.layoutFiveStarDeliverySection = layoutFiveStarDeliverySection;
    this.layoutMessage = layoutMessage;
    this.separatorBelowSupportSection = separatorBelowSupportSection;
    this.subheader = subheader;
  }

  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value is not used; the component forwarded below is always null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_dm_section and builds the binding for it, attaching
    // to parent only when attachToParent is true.
    return ViewDataBinding.<LayoutDmSectionBinding>inflateInternal(inflater, R.layout.layout_dm_section, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutDmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the root has no container layout params.
    return ViewDataBinding.<LayoutDmSectionBinding>inflateInternal(inflater, R.layout.layout_dm_section, null, false, component);
  }

  public static LayoutDmSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutDmSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind picks the binding for the given layout id; the cast assumes
    // the view came from layout_dm_section.
    return (LayoutDmSectionBinding)bind(component, view, R.layout.layout_dm_section);
  }
}
