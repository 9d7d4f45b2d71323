/*
 * Declares the typed view fields for the strip layout with one image and two texts, and the static
 * ways to obtain an instance. Each inflate or bind overload without a component passes null as the
 * component to a deprecated overload. That overload hands this layout's id to the base class,
 * which inflates the layout or locates the existing binding. The concrete subclass in this package
 * fills the fields from its mapped view array.
 */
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

import com.google.android.material.imageview.ShapeableImageView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutStripWithOneImageAndTwoTextsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ConstraintLayout payOnlineLayout;

  @NonNull
  public final ImageView rightArrowSolid2;

  @NonNull
  public final View separator;

  @NonNull
  public final ShapeableImageView stripIcon;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0. Each view
   * argument is stored in the final field of the same name.
   */
  protected LayoutStripWithOneImageAndTwoTextsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView description, CustomTextView header,
      ConstraintLayout payOnlineLayout, ImageView rightArrowSolid2, View separator,
      ShapeableImageView stripIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.header = header;
    this.payOnlineLayout = payOnlineLayout;
    this.rightArrowSolid2 = rightArrowSolid2;
    this.separator = separator;
    this.stripIcon = stripIcon;
  }

  @NonNull
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout with this id and returns its binding typed to this class;
    // root and attachToRoot act as they do in LayoutInflater.inflate.
    return ViewDataBinding.<LayoutStripWithOneImageAndTwoTextsBinding>inflateInternal(inflater, R.layout.layout_strip_with_one_image_and_two_texts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attaching, so the root gets no
    // layout params from a container.
    return ViewDataBinding.<LayoutStripWithOneImageAndTwoTextsBinding>inflateInternal(inflater, R.layout.layout_strip_with_one_image_and_two_texts, null, false, component);
  }

  @NonNull
  public static LayoutStripWithOneImageAndTwoTextsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutStripWithOneImageAndTwoTextsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class finds or creates the binding of view for this layout id and returns it as
    // ViewDataBinding, hence the cast.
    return (LayoutStripWithOneImageAndTwoTextsBinding)bind(component, view, R.layout.layout_strip_with_one_image_and_two_texts);
  }
}
