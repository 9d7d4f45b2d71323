/*
 * Declares the data binding base type for the share-and-refer bottom sheet layout, exposing its
 * one grid view as a field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout's id. The bind overloads hand an existing view to the library's bind for the same id
 * and cast the result to this type. The concrete subclass fills the field through the protected
 * constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;

public abstract class FragmentShareAndReferBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableHeightGridView shareItemsGridview;

  protected FragmentShareAndReferBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableHeightGridView shareItemsGridview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareItemsGridview = shareItemsGridview;
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component's value is not kept; the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, which decides whether the inflated view is added
    // to root.
    return ViewDataBinding.<FragmentShareAndReferBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_and_refer_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareAndReferBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_share_and_refer_bottom_sheet, null, false, component);
  }

  public static FragmentShareAndReferBottomSheetBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentShareAndReferBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding created for this same layout id.
    return (FragmentShareAndReferBottomSheetBinding)bind(component, view, R.layout.fragment_share_and_refer_bottom_sheet);
  }
}
