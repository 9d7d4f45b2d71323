/*
 * Declares the typed view fields and factory methods for the list_item_recommended_square
 * data-binding layout. ListItemRecommendedSquareBindingImpl subclasses it and passes the resolved
 * views to the protected constructor. The inflate and bind overloads without a component argument
 * forward to the deprecated overloads with a null component. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public abstract class ListItemRecommendedSquareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVegMarker;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * Holds a nested binding for the included add-and-remove buttons layout rather than a plain
   * view.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ListItemRecommendedSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDummy, SimpleDraweeView imageProduct, ImageView imageVegMarker,
      LinearLayout layoutPrice, LayoutAddRemoveButtonsBinding relativeButtons, TextView textName,
      TextView textPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDummy = imageDummy;
    this.imageProduct = imageProduct;
    this.imageVegMarker = imageVegMarker;
    this.layoutPrice = layoutPrice;
    this.relativeButtons = relativeButtons;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @NonNull
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding, typed through the
    // explicit type argument.
    return ViewDataBinding.<ListItemRecommendedSquareBinding>inflateInternal(inflater, R.layout.list_item_recommended_square, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Uses the two-argument form with a null component, so the view is inflated without a parent
    // and not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ListItemRecommendedSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRecommendedSquareBinding>inflateInternal(inflater, R.layout.list_item_recommended_square, null, false, component);
  }

  public static ListItemRecommendedSquareBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ListItemRecommendedSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view against this layout id and casts the result to this
    // type.
    return (ListItemRecommendedSquareBinding)ViewDataBinding.bind(component, view, R.layout.list_item_recommended_square);
  }
}
