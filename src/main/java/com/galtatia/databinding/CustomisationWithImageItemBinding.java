/*
 * Binds the customisation item-with-image layout, giving typed access to a SimpleDraweeView for
 * the product image, a tick ImageView, and the name and price texts. The inflate overloads create
 * the tree and call bind. bind checks the four IDs in order and throws with the first absent one's
 * resource name. If all four are present, it wraps them together with the root ConstraintLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationWithImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final CustomTextView itemName;

  @NonNull
  public final CustomTextView itemPrice;

  private CustomisationWithImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageTick,
      @NonNull CustomTextView itemName, @NonNull CustomTextView itemPrice) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.imageTick = imageTick;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationWithImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationWithImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customisation_with_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationWithImageItemBinding bind(@NonNull View rootView) {
    // id is shared by all four steps. Its value on leaving the block tells which child was
    // missing: for example, image_tick when the drawee view exists but the tick does not.
    int id;
    missingId: {
      id = R.id.image_product;
      SimpleDraweeView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_tick;
      ImageView imageTick = ViewBindings.findChildViewById(rootView, id);
      if (imageTick == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      CustomTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // Runs only when all four lookups returned non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new CustomisationWithImageItemBinding((ConstraintLayout) rootView, imageProduct,
          imageTick, itemName, itemPrice);
    }
    // getResourceName needs the ID to exist in the resources; it turns the int into a readable
    // name such as package:id/item_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
