/*
 * Declares typed view references for the change-address layout using the data binding library
 * rather than plain view binding. A subclass constructor fills fields for seven views, two of them
 * included layouts held as their own bindings. The static inflate and bind methods delegate to
 * ViewDataBinding, which builds the concrete object for R.layout.fragment_change_address.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

/**
 * Abstract, so instances come from ViewDataBinding's inflate and bind paths rather than from
 * direct construction.
 */
public abstract class FragmentChangeAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final View handle;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding relativeProgress;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textDeliveryNotAllowed;

  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Passes the component, the root and the count of observed fields to ViewDataBinding, then
   * stores the views; it does not check any of them for null.
   */
  protected FragmentChangeAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDone, View handle,
      LayoutIndeterminateCircularLoaderBinding relativeProgress, TabLayout tabs,
      TextView textDeliveryNotAllowed, ToolbarWithTwoButtonsBinding toolBar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.handle = handle;
    this.relativeProgress = relativeProgress;
    this.tabs = tabs;
    this.textDeliveryNotAllowed = textDeliveryNotAllowed;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fetch the default component and then forward null as the
    // component argument to the deprecated overloads.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it in one step.
    return ViewDataBinding.<FragmentChangeAddressBinding>inflateInternal(inflater, R.layout.fragment_change_address, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeAddressBinding>inflateInternal(inflater, R.layout.fragment_change_address, null, false, component);
  }

  public static FragmentChangeAddressBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentChangeAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to this
    // abstract type.
    return (FragmentChangeAddressBinding)bind(component, view, R.layout.fragment_change_address);
  }
}
