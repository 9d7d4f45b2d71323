/*
 * Declares the views of the brands_on_board_item data-binding layout (a logo image, a card and a
 * frame layout) and the factory methods that create bindings for it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.brands_on_board_item, and both bind overloads
 * end in ViewDataBinding.bind with the same id. The constructor just stores the views a subclass
 * resolved.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

@SuppressWarnings("ConstantConditions")
public abstract class BrandsOnBoardItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView brandLogo;

  @NonNull
  public final CardView container;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * In the implementation, frameLayout is the inflated root and brandLogo and container are looked
   * up beneath it.
   */
  protected BrandsOnBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull SimpleDraweeView brandLogo, @NonNull CardView container,
      @NonNull FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandLogo = brandLogo;
    this.container = container;
    this.frameLayout = frameLayout;
  }

  @NonNull
  @Deprecated
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<BrandsOnBoardItemBinding>inflateInternal(inflater, R.layout.brands_on_board_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrandsOnBoardItemBinding>inflateInternal(inflater, R.layout.brands_on_board_item, null, false, component);
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static BrandsOnBoardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BrandsOnBoardItemBinding)bind(component, view, R.layout.brands_on_board_item);
  }

  /**
   * Reuses an already inflated brands_on_board_item view instead of creating one, passing a null
   * component.
   */
  public static BrandsOnBoardItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
}
