/*
 * Declares the data-binding class for the refer-and-earn layout: four final fields for the dim
 * view, the no-network include, a FrameLayout container and the bottom-sheet include, all filled
 * by a subclass constructor. The static inflate and bind methods do no view work themselves. They
 * forward to ViewDataBinding with R.layout.fragment_refer_and_earn, which builds the binding for
 * that layout and returns it typed as this class.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class FragmentReferAndEarnBinding extends ViewDataBinding {
  @NonNull
  public final View bgDim;

  @NonNull
  public final NonetworkBinding noNetworkViewGroup;

  @NonNull
  public final FrameLayout rncontainer;

  /**
   * Binding of the included bottom-sheet layout; the subclass also registers it for change
   * tracking.
   */
  @NonNull
  public final FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet;

  /**
   * Protected so only a subclass supplies the views; _localFieldCount tells ViewDataBinding how
   * many observed fields to track.
   */
  protected FragmentReferAndEarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgDim, NonetworkBinding noNetworkViewGroup, FrameLayout rncontainer,
      FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDim = bgDim;
    this.noNetworkViewGroup = noNetworkViewGroup;
    this.rncontainer = rncontainer;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds; the optional component is passed
    // along with it.
    return ViewDataBinding.<FragmentReferAndEarnBinding>inflateInternal(inflater, R.layout.fragment_refer_and_earn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReferAndEarnBinding>inflateInternal(inflater, R.layout.fragment_refer_and_earn, null, false, component);
  }

  public static FragmentReferAndEarnBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentReferAndEarnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this class.
    return (FragmentReferAndEarnBinding)bind(component, view, R.layout.fragment_refer_and_earn);
  }
}
