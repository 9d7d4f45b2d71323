/*
 * Declares the data-binding holder for marker_layout, exposing a CustomTextView label and an
 * AppCompatImageView markerBg. Every static factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.marker_layout, which produce the concrete binding for that layout. The
 * non-deprecated overloads pass a null component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class MarkerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView label;

  @NonNull
  public final AppCompatImageView markerBg;

  /**
   * The two views arrive already found by the subclass, and _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected MarkerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView label, AppCompatImageView markerBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.markerBg = markerBg;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates marker_layout under root, attaching it only if attachToRoot is true, and binds the
    // result with the given component.
    return ViewDataBinding.<MarkerLayoutBinding>inflateInternal(inflater, R.layout.marker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and gets no layout params from a parent.
    return ViewDataBinding.<MarkerLayoutBinding>inflateInternal(inflater, R.layout.marker_layout, null, false, component);
  }

  public static MarkerLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static MarkerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing the binding registered for marker_layout, which must be
    // this type or a subclass.
    return (MarkerLayoutBinding)bind(component, view, R.layout.marker_layout);
  }
}
