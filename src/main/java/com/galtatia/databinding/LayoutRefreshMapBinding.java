/*
 * Declares typed fields for the refresh-map layout, a container holding an icon and a text, on top
 * of the data binding base class. Its static inflate and bind overloads all pass this layout's id
 * to the base class. The base class builds the concrete subclass, and the overloads return it cast
 * to this type.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutRefreshMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final CustomTextView textRefreshMap;

  /**
   * Stores the three views as given. When built by the concrete subclass, layout is the tree's
   * root container.
   */
  protected LayoutRefreshMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, ImageView refreshIcon, CustomTextView textRefreshMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.refreshIcon = refreshIcon;
    this.textRefreshMap = textRefreshMap;
  }

  @NonNull
  public static LayoutRefreshMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so both entry styles share one inflate path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRefreshMapBinding>inflateInternal(inflater, R.layout.layout_refresh_map, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshMapBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent is given, so the returned root is detached and its XML layout parameters are not
    // applied.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRefreshMapBinding>inflateInternal(inflater, R.layout.layout_refresh_map, null, false, component);
  }

  @NonNull
  public static LayoutRefreshMapBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from layout_refresh_map for this cast to hold.
    return (LayoutRefreshMapBinding)bind(component, view, R.layout.layout_refresh_map);
  }
}
