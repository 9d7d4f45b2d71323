/*
 * Declares the data-binding class for list_item_netbanking_option with three typed views:
 * bankName, forwardImage and imageBankView. Every inflate and bind overload ends in a
 * ViewDataBinding call with this layout id, and the library builds
 * ListItemNetbankingOptionBindingImpl, which fills these fields. Overloads without a component
 * pass null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ListItemNetbankingOptionBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView bankName;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final SimpleDraweeView imageBankView;

  /**
   * _localFieldCount counts observable fields the subclass watches;
   * ListItemNetbankingOptionBindingImpl passes 0.
   */
  protected ListItemNetbankingOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView bankName, ImageView forwardImage,
      SimpleDraweeView imageBankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankName = bankName;
    this.forwardImage = forwardImage;
    this.imageBankView = imageBankView;
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflate attaches the view to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemNetbankingOptionBinding>inflateInternal(inflater, R.layout.list_item_netbanking_option, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent is given, so the result is detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, giving a detached view without parent layout
    // params.
    return ViewDataBinding.<ListItemNetbankingOptionBinding>inflateInternal(inflater, R.layout.list_item_netbanking_option, null, false, component);
  }

  /**
   * Wraps an already inflated list_item_netbanking_option view instead of inflating a new one.
   */
  public static ListItemNetbankingOptionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ListItemNetbankingOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding for the view.
    return (ListItemNetbankingOptionBinding)bind(component, view, R.layout.list_item_netbanking_option);
  }
}
