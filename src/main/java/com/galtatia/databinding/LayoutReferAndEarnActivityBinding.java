/*
 * Exposes typed references to the views of layout_refer_and_earn_activity and to the binding of
 * its included share-and-refer bottom sheet. Instances come only from the static inflate and bind
 * methods. These hand the layout resource to ViewDataBinding and get back the subclass that fills
 * these final fields once. layoutCircularLoader and layoutOrderNow are marked nullable; the other
 * four fields are marked non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class LayoutReferAndEarnActivityBinding extends ViewDataBinding {
  @NonNull
  public final View bgDim;

  @NonNull
  public final LinearLayout componentsList;

  /**
   * The subclass wraps a plain view found by id and passes null when that view is absent, so check
   * for null before use; the same holds for layoutOrderNow.
   */
  @Nullable
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @Nullable
  public final LayoutOrderNowBinding layoutOrderNow;

  @NonNull
  public final ScrollView scrollViewReferral;

  /**
   * Binding of the included bottom sheet layout; its own fields give access to the sheet's views.
   */
  @NonNull
  public final FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet;

  /**
   * LayoutReferAndEarnActivityBindingImpl passes 1 for _localFieldCount, because the bottom sheet
   * binding is its only observed field.
   */
  protected LayoutReferAndEarnActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgDim, LinearLayout componentsList,
      LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      LayoutOrderNowBinding layoutOrderNow, ScrollView scrollViewReferral,
      FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDim = bgDim;
    this.componentsList = componentsList;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutOrderNow = layoutOrderNow;
    this.scrollViewReferral = scrollViewReferral;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, and null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_refer_and_earn_activity under root, adding it to root only when
    // attachToRoot is true, and returns the binding for its root view.
    return ViewDataBinding.<LayoutReferAndEarnActivityBinding>inflateInternal(inflater, R.layout.layout_refer_and_earn_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The literal null resolves to the inflate(LayoutInflater, Object) overload, so the layout is
    // inflated with no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReferAndEarnActivityBinding>inflateInternal(inflater, R.layout.layout_refer_and_earn_activity, null, false, component);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutReferAndEarnActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout; the inherited helper's ViewDataBinding result is
    // cast to this type.
    return (LayoutReferAndEarnActivityBinding)bind(component, view, R.layout.layout_refer_and_earn_activity);
  }
}
