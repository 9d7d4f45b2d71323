package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Binding for layout_preorder_section_in_tracking_page: the root, an image and two text views.
 */
public abstract class LayoutPreorderSectionInTrackingPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePreorder;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CustomTextView preorderHeader;

  @NonNull
  public final CustomTextView textPreorderTime;

  /**
   * The parameter order matches the Impl casts of bindings[1], [0], [2] and [3].
   */
  protected LayoutPreorderSectionInTrackingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imagePreorder, ConstraintLayout layout,
      CustomTextView preorderHeader, CustomTextView textPreorderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePreorder = imagePreorder;
    this.layout = layout;
    this.preorderHeader = preorderHeader;
    this.textPreorderTime = textPreorderTime;
  }

  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is discarded, and null is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and
   * Activities unless using component other than DefaultBindingComponent
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Root only supplies layout params unless attachToRoot is true.
    return (LayoutPreorderSectionInTrackingPageBinding) ViewDataBinding.<LayoutPreorderSectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_preorder_section_in_tracking_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutPreorderSectionInTrackingPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutPreorderSectionInTrackingPageBinding) ViewDataBinding.<LayoutPreorderSectionInTrackingPageBinding>inflateInternal(inflater, R.layout.layout_preorder_section_in_tracking_page, null, false, component);
  }

  public static LayoutPreorderSectionInTrackingPageBinding bind(@NonNull View view) {
    // Binds with a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #bind(android.view.View)} for other cases.
   */
  @Deprecated
  public static LayoutPreorderSectionInTrackingPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have come from this layout for the cast to succeed.
    return (LayoutPreorderSectionInTrackingPageBinding)bind(component, view, R.layout.layout_preorder_section_in_tracking_page);
  }
}
