/*
 * Declares the typed view fields of the floating layout for the data-binding library, along with
 * the static entry points that create an instance or attach one to a view. The concrete subclass
 * does the view lookup. The overloads without a component all pass a null component to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.floating_view_layout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public abstract class FloatingViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activeChatIcon;

  /**
   * Wrapped in the included layout's own binding; the subclass sets it only when that include was
   * found.
   */
  @NonNull
  public final LayoutDismissChatBubbleViewBinding dismissIcon;

  @NonNull
  public final View intersectionView;

  /**
   * Protected, so only a subclass builds it. _localFieldCount goes to ViewDataBinding, and the
   * subclass passes 0.
   */
  protected FloatingViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activeChatIcon, LayoutDismissChatBubbleViewBinding dismissIcon,
      View intersectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChatIcon = activeChatIcon;
    this.dismissIcon = dismissIcon;
    this.intersectionView = intersectionView;
  }

  @NonNull
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component's value is not kept; null is what reaches the four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to the library inflater, so unlike the view-binding classes no manual
    // addView happens here.
    return ViewDataBinding.<FloatingViewLayoutBinding>inflateInternal(inflater, R.layout.floating_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FloatingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatingViewLayoutBinding>inflateInternal(inflater, R.layout.floating_view_layout, null, false, component);
  }

  public static FloatingViewLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FloatingViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from floating_view_layout, the layout ID passed with
    // it.
    return (FloatingViewLayoutBinding)ViewDataBinding.bind(component, view, R.layout.floating_view_layout);
  }
}
