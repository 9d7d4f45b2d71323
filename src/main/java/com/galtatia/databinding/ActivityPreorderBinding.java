/*
 * Declares the abstract data-binding holder for the activity_preorder layout, exposing each
 * identified view of that layout as a public final field. The static inflate and bind overloads
 * pass R.layout.activity_preorder to ViewDataBinding helpers, which return a subclass whose
 * constructor fills these fields. Three fields hold nested bindings for included layouts
 * (no-network, progress loader, toolbar) instead of raw views, so callers reach the views inside
 * those layouts through the nested bindings.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public abstract class ActivityPreorderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final Button buttonDeliver;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final ImageView imageEndArrow;

  @NonNull
  public final ImageView imageStartArrow;

  @NonNull
  public final LinearLayout layoutDateEnd;

  @NonNull
  public final LinearLayout layoutDateStart;

  @NonNull
  public final LinearLayout layoutDeliverNow;

  /**
   * Nested binding for the included no-network layout; its own fields reach the views inside it.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearDateStart;

  @NonNull
  public final LinearLayout linearDeliverNow;

  @NonNull
  public final RecyclerView listViewsEnd;

  @NonNull
  public final RecyclerView listViewsStart;

  /**
   * Binding of the included indeterminate loader layout, not the loader view itself.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding progress;

  @NonNull
  public final TextView textDateEnd;

  @NonNull
  public final TextView textDateStart;

  @NonNull
  public final TextView textDeliverNow;

  @NonNull
  public final TextView textTitleDeliverNow;

  /**
   * Binding of the included toolbar layout; its inner views are reached through its fields.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparatorStartTime;

  /**
   * Only subclasses call this. The base class receives the binding component, the layout root and
   * the count of observed local fields, then each view reference is stored once and never
   * reassigned.
   */
  protected ActivityPreorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton buttonCheckbox, Button buttonDeliver, NestedScrollView cartScrollView,
      ImageView imageEndArrow, ImageView imageStartArrow, LinearLayout layoutDateEnd,
      LinearLayout layoutDateStart, LinearLayout layoutDeliverNow, NonetworkBinding layoutNonetwork,
      LinearLayout linearDateStart, LinearLayout linearDeliverNow, RecyclerView listViewsEnd,
      RecyclerView listViewsStart, LayoutIndeterminateCircularLoaderBinding progress,
      TextView textDateEnd, TextView textDateStart, TextView textDeliverNow,
      TextView textTitleDeliverNow, ToolbarWithBackButtonBinding toolBar,
      View viewSeparatorStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckbox = buttonCheckbox;
    this.buttonDeliver = buttonDeliver;
    this.cartScrollView = cartScrollView;
    this.imageEndArrow = imageEndArrow;
    this.imageStartArrow = imageStartArrow;
    this.layoutDateEnd = layoutDateEnd;
    this.layoutDateStart = layoutDateStart;
    this.layoutDeliverNow = layoutDeliverNow;
    this.layoutNonetwork = layoutNonetwork;
    this.linearDateStart = linearDateStart;
    this.linearDeliverNow = linearDeliverNow;
    this.listViewsEnd = listViewsEnd;
    this.listViewsStart = listViewsStart;
    this.progress = progress;
    this.textDateEnd = textDateEnd;
    this.textDateStart = textDateStart;
    this.textDeliverNow = textDeliverNow;
    this.textTitleDeliverNow = textTitleDeliverNow;
    this.toolBar = toolBar;
    this.viewSeparatorStartTime = viewSeparatorStartTime;
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not passed on; this overload delegates with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed activity_preorder layout and returns its binding; when attachToRoot is
    // true the inflated tree is added to root.
    return ViewDataBinding.<ActivityPreorderBinding>inflateInternal(inflater, R.layout.activity_preorder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component, reaching the overload that inflates with no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned binding's root stays detached for the caller
    // to place, for example with setContentView.
    return ViewDataBinding.<ActivityPreorderBinding>inflateInternal(inflater, R.layout.activity_preorder, null, false, component);
  }

  public static ActivityPreorderBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // A null component selects the deprecated overload, which does the actual binding.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityPreorderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree against the activity_preorder layout id and casts the
    // result to this type.
    return (ActivityPreorderBinding)bind(component, view, R.layout.activity_preorder);
  }
}
