/*
 * Binds the item-details row layout, exposing eight child views: an icon, a close image, name,
 * price, quantity and free-label texts, a nested ConstraintLayout and a LinearLayout. inflate
 * loads the layout, optionally adds it to a parent, and defers to bind. bind searches each id in
 * turn, stops at the first one it cannot find and reports it by resource name. A successful bind
 * needs a ConstraintLayout root, and because the fields are final, one binding refers to one
 * inflated view tree for its whole life.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemItemDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A ConstraintLayout child, distinct from the root ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CustomTextView textFree;

  /**
   * Typed as a LinearLayout, so it is a container for views rather than a text view.
   */
  @NonNull
  public final LinearLayout textItemCustomizations;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textQuantity;

  private ItemItemDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout iconsLayout, @NonNull ImageView imageClose,
      @NonNull CustomTextView textFree, @NonNull LinearLayout textItemCustomizations,
      @NonNull CustomTextView textItemName, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textQuantity) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconsLayout = iconsLayout;
    this.imageClose = imageClose;
    this.textFree = textFree;
    this.textItemCustomizations = textItemCustomizations;
    this.textItemName = textItemName;
    this.textPrice = textPrice;
    this.textQuantity = textQuantity;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // or the addView call below throws.
    View root = inflater.inflate(R.layout.item_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, icons_layout, image_close, text_free, text_item_customizations,
    // text_item_name, text_price, text_quantity. If icon and icons_layout are found but
    // image_close is not, the exception names image_close and the remaining five ids are never
    // searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_free;
      CustomTextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.text_item_customizations;
      LinearLayout textItemCustomizations = ViewBindings.findChildViewById(rootView, id);
      if (textItemCustomizations == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      CustomTextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      CustomTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemItemDetailsBinding((ConstraintLayout) rootView, icon, iconsLayout, imageClose,
          textFree, textItemCustomizations, textItemName, textPrice, textQuantity);
    }
    // The id left over from the failed lookup is converted to its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
