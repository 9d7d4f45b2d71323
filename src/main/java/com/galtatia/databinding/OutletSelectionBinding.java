/*
 * Declares the data-binding class for the outlet selection layout, with seven views as public
 * final fields that a concrete subclass fills. It extends ViewDataBinding, so inflating and
 * binding go through the data binding runtime. The non-deprecated overloads fetch the default
 * component and forward with a null component. The deprecated ones pass R.layout.outlet_selection
 * to inflateInternal or to the base bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class OutletSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView confirmButton;

  @NonNull
  public final CustomTextView heading;

  @NonNull
  public final AppCompatImageView imageNof;

  @NonNull
  public final LinearLayout layoutConfirmButton;

  @NonNull
  public final RecyclerView outletList;

  @NonNull
  public final CustomTextView outsideLink;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Called only by subclasses; _localFieldCount tells the base class how many observable local
   * fields to track, and the views arrive already resolved.
   */
  protected OutletSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView confirmButton, CustomTextView heading, AppCompatImageView imageNof,
      LinearLayout layoutConfirmButton, RecyclerView outletList, CustomTextView outsideLink,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.heading = heading;
    this.imageNof = imageNof;
    this.layoutConfirmButton = layoutConfirmButton;
    this.outletList = outletList;
    this.outsideLink = outsideLink;
    this.scrollView = scrollView;
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is discarded; the forwarded call passes null as the component whatever this
    // returns.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as they do for LayoutInflater.inflate: root supplies the layout
    // parameters and also becomes the parent when attachToRoot is true.
    return ViewDataBinding.<OutletSelectionBinding>inflateInternal(inflater, R.layout.outlet_selection, root, attachToRoot, component);
  }

  @NonNull
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, so the view is inflated with no parent and left
    // detached.
    return inflate(inflater, null);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static OutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OutletSelectionBinding>inflateInternal(inflater, R.layout.outlet_selection, null, false, component);
  }

  @NonNull
  public static OutletSelectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static OutletSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for view against R.layout.outlet_selection, and the cast
    // narrows that ViewDataBinding result to this class.
    return (OutletSelectionBinding)bind(component, view, R.layout.outlet_selection);
  }
}
