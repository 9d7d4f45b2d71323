/*
 * Declares the data-binding type for the share options bottom sheet, with two view fields set by
 * the subclass constructor: the sheet's ConstraintLayout and an ExpandableHeightGridView of share
 * items. The static inflate and bind methods lead to deprecated overloads that take a component.
 * Those overloads pass layout_share_options_bottomsheet to ViewDataBinding's inflateInternal or
 * bind and return the result typed as this class.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;

public abstract class LayoutShareOptionsBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final ExpandableHeightGridView shareItemsGridview;

  /**
   * Values are stored exactly as passed, and the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected LayoutShareOptionsBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheetLayout,
      ExpandableHeightGridView shareItemsGridview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.shareItemsGridview = shareItemsGridview;
  }

  @NonNull
  public static LayoutShareOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutShareOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root there are no parent layout params and no attachment, whatever attachToRoot
    // says.
    return ViewDataBinding.<LayoutShareOptionsBottomsheetBinding>inflateInternal(inflater, R.layout.layout_share_options_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates with no parent and never attaches.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutShareOptionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutShareOptionsBottomsheetBinding>inflateInternal(inflater, R.layout.layout_share_options_bottomsheet, null, false, component);
  }

  public static LayoutShareOptionsBottomsheetBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutShareOptionsBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, which this cast narrows to this class.
    return (LayoutShareOptionsBottomsheetBinding)bind(component, view, R.layout.layout_share_options_bottomsheet);
  }
}
