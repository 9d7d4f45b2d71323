/*
 * Holds typed references to the views of the up_selling_product_list_view layout, whose root is a
 * RelativeLayout. The inflate overloads create the layout and pass its root to bind. bind resolves
 * twelve children by ID in a fixed order and throws on the first one that is absent. One child,
 * linear_buttons, is found as a plain View and wrapped in its own LayoutButtonSmallBinding, so the
 * views inside it are reached through linearButtons.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class UpSellingProductListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageNonveg;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so the product image goes through
   * Fresco's drawee.
   */
  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout linearAdd;

  /**
   * A nested binding, not a view. The views inside linear_buttons are accessed through this
   * binding's own fields.
   */
  @NonNull
  public final LayoutButtonSmallBinding linearButtons;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textnotcater;

  @NonNull
  public final TextView txtadd;

  /**
   * Private: only bind creates instances, and only after every reference has been found non-null.
   */
  private UpSellingProductListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageNonveg,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout linearAdd,
      @NonNull LayoutButtonSmallBinding linearButtons, @NonNull LinearLayout linearSelector,
      @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView textnotcater,
      @NonNull TextView txtadd) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearAdd = linearAdd;
    this.linearButtons = linearButtons;
    this.linearSelector = linearSelector;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textnotcater = textnotcater;
    this.txtadd = txtadd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpSellingProductListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpSellingProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the explicit addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.up_selling_product_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpSellingProductListViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the missing view. The check
    // order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.image_dummy;
      ImageView imageDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = ViewBindings.findChildViewById(rootView, id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = ViewBindings.findChildViewById(rootView, id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.linear_add;
      LinearLayout linearAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearAdd == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      // Looked up as a generic View and null-checked before it is handed to
      // LayoutButtonSmallBinding.bind.
      View linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }
      // Built right away, before the remaining lookups. If the nested bind throws, it does so
      // ahead of the checks for linear_selector and the later views.
      LayoutButtonSmallBinding binding_linearButtons = LayoutButtonSmallBinding.bind(linearButtons);

      id = R.id.linear_selector;
      LinearLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textnotcater;
      TextView textnotcater = ViewBindings.findChildViewById(rootView, id);
      if (textnotcater == null) {
        break missingId;
      }

      id = R.id.txtadd;
      TextView txtadd = ViewBindings.findChildViewById(rootView, id);
      if (txtadd == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and it runs only after every lookup
      // has passed.
      return new UpSellingProductListViewBinding((RelativeLayout) rootView, imageDummy, imageNonveg,
          imageProduct, imageVeg, layoutPrice, linearAdd, binding_linearButtons, linearSelector,
          textName, textPrice, textnotcater, txtadd);
    }
    // Example: if only text_price is missing, the nine earlier lookups succeed, id holds
    // R.id.text_price, and the message ends with id/text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
